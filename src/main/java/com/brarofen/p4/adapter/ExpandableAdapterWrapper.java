package com.brarofen.p4.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts header and footer views around an expandable card adapter, as groups without children:
 * headers before its groups, footers after them.
 */
public class ExpandableAdapterWrapper extends BaseExpandableListAdapter {
  private final List<View> headers;
  private final List<View> footers;
  private final ExpandableCardAdapter<?, ?> wrapped;

  public ExpandableAdapterWrapper(List<View> headers, List<View> footers,
      ExpandableCardAdapter<?, ?> wrapped) {
    this.headers = headers == null ? new ArrayList<View>() : new ArrayList<View>(headers);
    this.footers = footers == null ? new ArrayList<View>() : new ArrayList<View>(footers);
    this.wrapped = wrapped;
    wrapped.registerDataSetObserver(new DataSetObserver() {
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

  public ExpandableCardAdapter<?, ?> getWrappedAdapter() {
    return wrapped;
  }

  /** The wrapped adapter's group at this position, or -1 for a header or footer. */
  private int toWrapped(int groupPosition) {
    int position = groupPosition - headers.size();
    return position >= 0 && position < wrapped.getGroupCount() ? position : -1;
  }

  private View headerOrFooter(int groupPosition) {
    return groupPosition < headers.size() ? headers.get(groupPosition)
        : footers.get(groupPosition - headers.size() - wrapped.getGroupCount());
  }

  @Override
  public int getGroupCount() {
    return headers.size() + wrapped.getGroupCount() + footers.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    int position = toWrapped(groupPosition);
    return position < 0 ? 0 : wrapped.getChildrenCount(position);
  }

  @Override
  public Object getGroup(int groupPosition) {
    int position = toWrapped(groupPosition);
    return position < 0 ? null : wrapped.getGroup(position);
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return wrapped.getChild(toWrapped(groupPosition), childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return wrapped.isChildSelectable(toWrapped(groupPosition), childPosition);
  }

  @Override
  public int getGroupTypeCount() {
    return wrapped.getGroupTypeCount() + 1;
  }

  @Override
  public int getGroupType(int groupPosition) {
    int position = toWrapped(groupPosition);
    return position < 0 ? wrapped.getGroupTypeCount() : wrapped.getGroupType(position);
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    int position = toWrapped(groupPosition);
    return position < 0 ? headerOrFooter(groupPosition)
        : wrapped.getGroupView(position, isExpanded, convertView, parent);
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    return wrapped.getChildView(toWrapped(groupPosition), childPosition, isLastChild,
        convertView, parent);
  }
}
