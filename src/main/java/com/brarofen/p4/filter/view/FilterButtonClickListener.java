package com.brarofen.p4.filter.view;

import android.view.View;

import com.brarofen.p4.filter.model.FilterItemInfo;

/**
 * A tap on a filter button asks the listener to open that filter (known by its name).
 */
final class FilterButtonClickListener implements View.OnClickListener {

  private final FilterButton button;
  private final FilterItemInfo itemInfo;

  FilterButtonClickListener(FilterButton button, FilterItemInfo itemInfo) {
    this.button = button;
    this.itemInfo = itemInfo;
  }

  @Override
  public void onClick(View view) {
    if (button.listener != null) {
      button.listener.onFilterSelected(itemInfo.getFilterInfo().name);
    }
  }
}
