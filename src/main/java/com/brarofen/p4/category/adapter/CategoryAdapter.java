package com.brarofen.p4.category.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarofen.p4.category.model.CategoryV3;
import com.brarofen.p4.category.view.CategoryGroupView;

import java.util.ArrayList;
import java.util.List;

/** One column of the category page: a group view per category. */
public class CategoryAdapter extends BaseAdapter {

  private List<CategoryV3> categories = new ArrayList<CategoryV3>();

  public void setData(List<CategoryV3> categories) {
    this.categories = categories == null ? new ArrayList<CategoryV3>() : categories;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return categories.size();
  }

  @Override
  public CategoryV3 getItem(int position) {
    return categories.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CategoryGroupView view = convertView instanceof CategoryGroupView
        ? (CategoryGroupView) convertView : CategoryGroupView.inflate(parent);
    view.bind(getItem(position), false, false);
    return view;
  }
}
