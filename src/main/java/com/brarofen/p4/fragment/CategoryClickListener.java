package com.brarofen.p4.fragment;

import android.view.View;

/**
 * Runs the action of the entertainment grid cell that was clicked.
 */
final class CategoryClickListener implements View.OnClickListener {
  private final EntertainmentFragment.EntertainmentGridAdapter adapter;
  private final EntertainmentFragment.CategoryItem item;

  CategoryClickListener(EntertainmentFragment.EntertainmentGridAdapter adapter,
      EntertainmentFragment.CategoryItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    if (item.action != null) {
      item.action.execute();
    }
  }
}
