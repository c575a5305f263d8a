package com.brarofen.p4.search.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarofen.p4.filter.model.FilterItemInfo;
import com.brarofen.p4.filter.view.FilterPopView;
import com.brarofen.p4.filter.view.FilterView;

/**
 * The filters of an app search: a tap on a filter shows its options; choosing an option marks it,
 * and searches again, for the chosen tag (the tag filter, named "all") or in the chosen order (the
 * sort filter, named "common").
 */
final class SubscribeChangeHandler
    implements FilterView.OnFilterSelectListener, FilterPopView.OnFilterItemSelectedListener {

  private final VerticalSearchFragment fragment;
  private final String all;
  private final String common;
  private FilterPopView popView;

  SubscribeChangeHandler(VerticalSearchFragment fragment, String all, String common) {
    this.fragment = fragment;
    this.all = all;
    this.common = common;
  }

  @Override
  public void onFilterSelected(String key) {
    ViewGroup root = (ViewGroup) fragment.getView();
    if (root == null || fragment.filterView == null) {
      return;
    }
    if (popView == null) {
      popView = FilterPopView.create(root, fragment.filterView.getFilters(), this);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.BOTTOM;
      root.addView(popView, params);
    }
    popView.selectFilter(key);
  }

  @Override
  public void onFilterItemSelected(FilterItemInfo info) {
    info.getFilterInfo().selectedItemInfo = info;
    fragment.filterView.updateItem(info);
    if (popView != null) {
      ((ViewGroup) popView.getParent()).removeView(popView);
      popView = null;
    }
    String filter = info.getFilterInfo().name;
    if (all.equals(filter)) {
      // The "all" option's value is the query the tags refine.
      fragment.sourceQuery = info.getFilterInfo().items.get(0).value;
      fragment.query = info.value;
    } else if (common.equals(filter)) {
      fragment.rankType = TextUtils.isEmpty(info.value) ? null : info.value;
    }
    VerticalSearchFragment.reloadIfNeeded(fragment);
  }
}
