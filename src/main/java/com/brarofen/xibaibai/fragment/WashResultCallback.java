package com.brarofen.xibaibai.fragment;

import com.brarofen.xibaibai.controller.AppWashController;
import com.brarofen.xibaibai.model.card.AppWashCardModel;

import java.util.List;

/**
 * Drives the wash animation from the wash: the apps scanned fill the water, the result ends the
 * foam.
 */
final class WashResultCallback implements AppWashController.WashCallback {

  private final XibaibaiHomePageFragment fragment;

  WashResultCallback(XibaibaiHomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onProgress(int current, int total) {
    if (current >= 0) {
      fragment.waterCount = Math.max(fragment.waterCount, current + 1);
    } else if (current == -2) {
      fragment.waterCount = fragment.appCount;
    }
  }

  @Override
  public void onResult(List<AppWashCardModel> list, boolean success) {
    fragment.waterCount = fragment.appCount;
    fragment.washSucceeded = success;
    XibaibaiHomePageFragment.markFoamDone(fragment, true);
  }
}
