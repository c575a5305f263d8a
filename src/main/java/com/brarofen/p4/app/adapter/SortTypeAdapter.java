package com.brarofen.p4.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarofen.utils.ViewInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the sort types, for a spinner.
 */
public class SortTypeAdapter extends BaseAdapter
{
  private List<String> items = new ArrayList<String>();

  public void setItems(List<String> items)
  {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return items.size();
  }

  @Override
  public String getItem(int position)
  {
    return items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    TextView view = convertView instanceof TextView ? (TextView) convertView
        : (TextView) ViewInflater.inflate(parent, android.R.layout.simple_spinner_item);
    view.setText(getItem(position));
    return view;
  }
}
