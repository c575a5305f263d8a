package com.brarofen.p4.video2.fragment;

import com.brarofen.p4.filter.model.FilterInfo;
import com.brarofen.p4.filter.view.FilterView;

/**
 * A filter was chosen: the list takes the chosen category, region and year, and loads again
 * from the first page.
 */
final class FilterChangeListener implements FilterView.OnFilterSelectListener {
  private final VideoListFragment fragment;

  FilterChangeListener(VideoListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFilterSelected(String key) {
    for (FilterInfo filter : fragment.filterView.getFilters()) {
      String value = filter.selectedItemInfo == null ? null : filter.selectedItemInfo.value;
      if (VideoListFragment.CATEGORIES_TITLE.equals(filter.name)) {
        fragment.categories = value;
      } else if (VideoListFragment.AREAS_TITLE.equals(filter.name)) {
        fragment.region = value;
      } else if (VideoListFragment.YEARS_TITLE.equals(filter.name)) {
        fragment.year = value;
      }
    }
    VideoListFragment.markNeedsRefresh(fragment, true);
    fragment.onStartLoading();
  }
}
