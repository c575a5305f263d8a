package com.brarofen.p4.clean.fragment;

import android.os.SystemClock;

import com.brarofen.p4.Analytics;
import com.brarofen.p4.clean.controller.CleanController;

import java.util.HashMap;
import java.util.Map;

/**
 * After a clean: the home shows what was cleaned, or the files still left after a deep clean.
 */
final class SuccessCallback implements BaseCleanFragment.CleanSuccessCallback {

  private final CleanHomeFragment fragment;
  private final boolean recommendOnly;
  private final long startTime;

  SuccessCallback(CleanHomeFragment fragment, boolean recommendOnly, long startTime) {
    this.fragment = fragment;
    this.recommendOnly = recommendOnly;
    this.startTime = startTime;
  }

  @Override
  public void onCleaned(long cleanedSize) {
    Map<String, String> map = new HashMap<String, String>();
    map.put("size", String.valueOf(cleanedSize));
    map.put("duration", String.valueOf(SystemClock.elapsedRealtime() - startTime));
    Analytics.getInstance().onEvent("storage.clean.finish", map);
    fragment.cleaning = false;
    fragment.userCleaned = true;
    if (!fragment.isAdded()) {
      return;
    }
    fragment.updateProgress(100);
    if (recommendOnly || CleanController.getInstance().listGarbage(false, false, null).isEmpty()) {
      fragment.setStatus(CleanHomeFragment.ScanStatus.CLEAN_COMPLETE, false);
    } else {
      fragment.setStatus(CleanHomeFragment.ScanStatus.UNRECOMMEND_RESULT_CLEANED, true);
    }
    fragment.updateCleanButton();
    fragment.startCleanedAnimation();
  }
}
