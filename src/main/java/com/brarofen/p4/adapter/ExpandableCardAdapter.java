package com.brarofen.p4.adapter;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * An expandable list over groups of models (M) with their children (T). A view is made by the
 * new*View methods and filled by the controller that the new*Controller methods give.
 */
public abstract class ExpandableCardAdapter<M extends BaseModel, T extends BaseModel>
    extends BaseExpandableListAdapter {

  private List<Pair<M, List<T>>> data = new ArrayList<Pair<M, List<T>>>();

  protected abstract BaseView newGroupView(int groupPosition, M group, ViewGroup parent);

  protected abstract BaseController newGroupController(int groupPosition, M group);

  protected abstract BaseView newChildView(int groupPosition, int childPosition, T child,
      ViewGroup parent);

  protected abstract BaseController newChildController(int groupPosition, int childPosition,
      T child);

  public void setData(List<Pair<M, List<T>>> data) {
    this.data = data == null ? new ArrayList<Pair<M, List<T>>>()
        : new ArrayList<Pair<M, List<T>>>(data);
    notifyDataSetChanged();
  }

  /** Appends the groups after the current ones. */
  public void addData(List<Pair<M, List<T>>> groups) {
    if (groups != null) {
      data.addAll(groups);
    }
    notifyDataSetChanged();
  }

  public List<Pair<M, List<T>>> getData() {
    return data;
  }

  @Override
  public int getGroupCount() {
    return data.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    List<T> children = data.get(groupPosition).second;
    return children == null ? 0 : children.size();
  }

  @Override
  public M getGroup(int groupPosition) {
    return data.get(groupPosition).first;
  }

  @Override
  public T getChild(int groupPosition, int childPosition) {
    return data.get(groupPosition).second.get(childPosition);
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
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    M group = getGroup(groupPosition);
    BaseView view = convertView instanceof BaseView ? (BaseView) convertView
        : newGroupView(groupPosition, group, parent);
    newGroupController(groupPosition, group).bind(view, group);
    return view.getView();
  }

  @SuppressWarnings("unchecked")
  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    T child = getChild(groupPosition, childPosition);
    BaseView view = convertView instanceof BaseView ? (BaseView) convertView
        : newChildView(groupPosition, childPosition, child, parent);
    newChildController(groupPosition, childPosition, child).bind(view, child);
    return view.getView();
  }
}
