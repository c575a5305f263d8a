package com.brarofen.p4.tools.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarofen.p4.oem.model.ToolEntry;

/**
 * The rows of the tools list, one per entry of its page.
 */
final class ToolsListAdapter extends BaseAdapter {
  private final ToolsListFragment fragment;

  ToolsListAdapter(ToolsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public int getCount() {
    return fragment.items.size();
  }

  @Override
  public ToolEntry getItem(int position) {
    return fragment.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A row shows the state of its tool when it is made, so rows are made anew.
    return fragment.createItemView(getItem(position), parent);
  }
}
