package com.brarofen.p4.video2.fragment.detail;

import android.view.View;

import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

/** "Retry" after the video's details failed to load: they are loaded again. */
final class OnBoardListener implements View.OnClickListener {
  private final VideoDetailTabHostFragment fragment;

  OnBoardListener(VideoDetailTabHostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    TipsHelper.showTips(fragment.getRootView(), TipsType.LOADING);
    fragment.startVideoDetailLoad();
  }
}
