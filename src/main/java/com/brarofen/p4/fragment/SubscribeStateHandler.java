package com.brarofen.p4.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull on the home list that reaches refreshing has the page load again.
 */
final class SubscribeStateHandler implements PullToRefreshBase.OnPullEventListener<View> {

  private final HomePageFragment fragment;

  SubscribeStateHandler(HomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPullEvent(PullToRefreshBase<View> refreshView, PullToRefreshBase.State state,
      PullToRefreshBase.Mode direction) {
    if (state == PullToRefreshBase.State.REFRESHING) {
      fragment.onRefreshing();
    }
  }
}
