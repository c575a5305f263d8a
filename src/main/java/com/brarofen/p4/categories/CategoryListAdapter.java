package com.brarofen.p4.categories;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarofen.p4.view.CommonHeaderLabel;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Shows the rows of an adapter of categories, one row a category, each under a sticky header with
 * the category's name.
 */
public class CategoryListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
  private final BaseAdapter adapter;

  public CategoryListAdapter(BaseAdapter adapter) {
    this.adapter = adapter;
    adapter.registerDataSetObserver(new DataSetObserver() {
      @Override
      public void onChanged() {
        notifyDataSetChanged();
      }

      @Override
      public void onInvalidated() {
        notifyDataSetInvalidated();
      }
    });
  }

  @Override
  public int getCount() {
    return adapter.getCount();
  }

  @Override
  public Object getItem(int position) {
    return adapter.getItem(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return adapter.getView(position, convertView, parent);
  }

  @Override
  public View getHeaderView(int position, View convertView, ViewGroup parent) {
    CommonHeaderLabel label = convertView instanceof CommonHeaderLabel
        ? (CommonHeaderLabel) convertView : CommonHeaderLabel.inflate(parent);
    label.setTitle(((Category) getItem(position)).getName());
    return label;
  }

  @Override
  public long getHeaderId(int position) {
    return position;
  }
}
