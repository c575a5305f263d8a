package com.brarofen.p4.filter.view;

import com.brarofen.p4.filter.model.FilterItemInfo;

/** An option chosen on a page of the pop view is handed on to the pop view's listener. */
final class FilterPopViewListener implements FilterPopItemView.OnItemClickListener {

  private final FilterPopView popView;

  FilterPopViewListener(FilterPopView popView) {
    this.popView = popView;
  }

  @Override
  public void onItemClick(FilterItemInfo itemInfo) {
    if (popView.listener != null) {
      popView.listener.onFilterItemSelected(itemInfo);
    }
  }
}
