package com.brarofen.p4.filter.view;

import android.view.View;

import com.brarofen.p4.filter.model.FilterItemInfo;

/** A tap on an option of the pop view chooses it. */
final class FilterPopItemClickListener implements View.OnClickListener {

  private final FilterPopItemView itemView;
  private final FilterItemInfo itemInfo;

  FilterPopItemClickListener(FilterPopItemView itemView, FilterItemInfo itemInfo) {
    this.itemView = itemView;
    this.itemInfo = itemInfo;
  }

  @Override
  public void onClick(View view) {
    if (itemView.listener != null) {
      itemView.listener.onItemClick(itemInfo);
    }
  }
}
