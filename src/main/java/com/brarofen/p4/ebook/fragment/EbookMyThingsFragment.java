package com.brarofen.p4.ebook.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.adapter.DownloadAdapter;
import com.brarofen.p4.download.item.model.DownloadItem;
import com.brarofen.p4.download.item.model.DownloadItemFactory;
import com.brarofen.p4.ebook.manage.EbookManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The my-things tab of books: the downloaded books, each a row of the download list.
 */
public class EbookMyThingsFragment extends ListFragment {

  private DownloadAdapter adapter;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    adapter = new DownloadAdapter(getActivity(), null);
    setListAdapter(adapter);
    new LoadBooksTask(this).execute();
  }

  private static final class LoadBooksTask extends AsyncTask<Void, Void, List<DownloadItem>> {
    private final EbookMyThingsFragment fragment;

    LoadBooksTask(EbookMyThingsFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    protected List<DownloadItem> doInBackground(Void... params) {
      List<DownloadItem> items = new ArrayList<DownloadItem>();
      for (DownloadInfo info : DownloadManager.getInstance().query(EbookManager.booksFilter())) {
        items.add(DownloadItemFactory.create(info));
      }
      return items;
    }

    @Override
    protected void onPostExecute(List<DownloadItem> items) {
      if (fragment.adapter != null) {
        fragment.adapter.setData(items);
      }
    }
  }
}
