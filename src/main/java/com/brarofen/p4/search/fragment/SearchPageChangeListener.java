package com.brarofen.p4.search.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

/**
 * Off Wi-Fi a search tab loads only while it is shown (BaseSearchFragment.needToLoadData), so a
 * tab that becomes current with its query still pending runs it now.
 */
final class SearchPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

  private final SearchTabHostFragment host;

  SearchPageChangeListener(SearchTabHostFragment host) {
    this.host = host;
  }

  @Override
  public void onPageSelected(int position) {
    Fragment fragment = host.getTabFragment(position);
    if (fragment instanceof BaseSearchFragment && ((BaseSearchFragment) fragment).dataPending
        && fragment.getArguments() != null) {
      ((BaseSearchFragment) fragment).updateArguments(fragment.getArguments());
    }
  }
}
