package com.brarofen.p4.clean.fragment;

import com.brarofen.p4.clean.util.CleanAdapterHelper;

/** Shows or hides the guide card once a list is bound. */
final class GuideCardBindListener implements CleanAdapterHelper.BindListener {

  private final CleanHomeFragment fragment;
  private final boolean guideVisible;

  GuideCardBindListener(CleanHomeFragment fragment, boolean guideVisible) {
    this.fragment = fragment;
    this.guideVisible = guideVisible;
  }

  @Override
  public void onBound() {
    if (fragment.guideCardView != null) {
      fragment.guideCardView.setGuideVisible(guideVisible);
    }
  }
}
