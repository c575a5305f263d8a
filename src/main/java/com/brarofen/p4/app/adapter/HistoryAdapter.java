package com.brarofen.p4.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.p4.app.view.AppHistoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an app's history page: one AppHistoryItem per older version.
 */
public class HistoryAdapter extends BaseAdapter
{
  private final List<AppLiteInfo> versions = new ArrayList<AppLiteInfo>();

  public void setData(List<AppLiteInfo> data)
  {
    versions.clear();
    if (data != null)
    {
      versions.addAll(data);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return versions.size();
  }

  @Override
  public AppLiteInfo getItem(int position)
  {
    return versions.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    AppHistoryItem item = convertView instanceof AppHistoryItem ? (AppHistoryItem)convertView
        : AppHistoryItem.inflate(parent);
    item.bindAppInfo(getItem(position));
    return item;
  }
}
