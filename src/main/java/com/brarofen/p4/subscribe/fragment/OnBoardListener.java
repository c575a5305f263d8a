package com.brarofen.p4.subscribe.fragment;

import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.utils.ActivityUtils;

/**
 * Shows the title that a recommendation list came with as the page's title.
 */
final class OnBoardListener implements Runnable {

  private final SubscribeRecommendationFragment fragment;
  private final String message;

  OnBoardListener(SubscribeRecommendationFragment fragment, String message) {
    this.fragment = fragment;
    this.message = message;
  }

  @Override
  public void run() {
    if (ActivityUtils.isActivityValid(fragment.getActivity())
        && fragment.getActivity() instanceof BaseActivity) {
      ((BaseActivity) fragment.getActivity()).getSupportActionBar().setTitle(message);
    }
  }
}
