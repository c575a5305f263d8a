package com.brarofen.p4.search.fragment;

import android.content.Intent;

import com.brarofen.p4.search.activity.HotQueriesActivity;
import com.brarofen.p4.search.view.BaseHotQueriesCardGroup;

/**
 * "View all" opens the hot queries of the page's vertical.
 */
final class HotQueryMoreClickListener implements BaseHotQueriesCardGroup.MoreClickListener {

  private final BaseSearchHotQueriesFragment fragment;

  HotQueryMoreClickListener(BaseSearchHotQueriesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onMoreClick() {
    if (fragment.getActivity() == null) {
      return;
    }
    Intent intent = new Intent(fragment.getActivity(), HotQueriesActivity.class);
    intent.putExtra("ixvilin.intent.extra.SEARCH_TYPE", fragment.getSearchType().name());
    fragment.startActivity(intent);
  }
}
