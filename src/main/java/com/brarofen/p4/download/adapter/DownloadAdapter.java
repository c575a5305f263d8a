package com.brarofen.p4.download.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarofen.p4.download.item.model.DownloadItem;
import com.brarofen.p4.download.item.view.DownloadItemViews;
import com.brarofen.p4.fragment.TabHostFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the download list.
 */
public class DownloadAdapter extends BaseAdapter {

  private List<DownloadItem> items = new ArrayList<DownloadItem>();

  public DownloadAdapter(Activity activity, TabHostFragment tabHost) {
  }

  public void setData(List<DownloadItem> items) {
    this.items = new ArrayList<DownloadItem>(items);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public DownloadItem getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return items.get(position).getData().getDownloadInfo().getId();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView == null ? DownloadItemViews.newView(parent) : convertView;
    DownloadItemViews.bind(view, items.get(position));
    return view;
  }
}
