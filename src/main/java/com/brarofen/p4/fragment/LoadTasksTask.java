package com.brarofen.p4.fragment;

import android.os.AsyncTask;

import com.brarofen.p4.download.DownloadFilter;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.item.model.DownloadItem;
import com.brarofen.p4.download.item.model.DownloadItemFactory;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Reads the visible downloads off the main thread and shows them, the newest first.
 */
final class LoadTasksTask extends AsyncTask<Void, Void, List<DownloadItem>>
{
  private final DownloadManagerFragment fragment;

  LoadTasksTask(DownloadManagerFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  protected List<DownloadItem> doInBackground(Void... params)
  {
    List<DownloadItem> items = new LinkedList<DownloadItem>();
    List<DownloadInfo> infos = DownloadManager.getInstance().query(
        DownloadFilter.newBuilder().setVisible(true).build());
    if (infos != null)
    {
      for (DownloadInfo info : infos)
      {
        items.add(DownloadItemFactory.create(info));
      }
    }
    Collections.sort(items, new TimeComparator(fragment));
    return items;
  }

  @Override
  protected void onPostExecute(List<DownloadItem> items)
  {
    if (fragment.getContentView() == null)
    {
      return;
    }
    TipsHelper.hideTips(fragment.getContentView(), TipsType.LOADING_TOP);
    fragment.tasks = items;
    fragment.adapter.setData(items);
    fragment.updateEmptyTips(items);
  }
}
