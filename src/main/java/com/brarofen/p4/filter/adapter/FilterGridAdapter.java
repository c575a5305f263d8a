package com.brarofen.p4.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarofen.p4.filter.model.FilterInfo;
import com.brarofen.p4.filter.model.FilterItemInfo;
import com.brarofen.p4.filter.view.FilterPopItemView;

/** The options of one filter; the filter's chosen option is shown selected. */
public class FilterGridAdapter extends BaseAdapter {

  private final Context context;
  private final FilterInfo filterInfo;
  private final FilterPopItemView.OnItemClickListener listener;

  public FilterGridAdapter(Context context, FilterInfo filterInfo,
      FilterPopItemView.OnItemClickListener listener) {
    this.context = context;
    this.filterInfo = filterInfo;
    this.listener = listener;
  }

  @Override
  public int getCount() {
    return filterInfo.items == null ? 0 : filterInfo.items.size();
  }

  @Override
  public FilterItemInfo getItem(int position) {
    return filterInfo.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    FilterPopItemView itemView = convertView instanceof FilterPopItemView
        ? (FilterPopItemView) convertView : FilterPopItemView.create(parent, listener);
    FilterItemInfo item = getItem(position);
    itemView.bind(item);
    itemView.setItemSelected(item == filterInfo.selectedItemInfo);
    return itemView;
  }
}
