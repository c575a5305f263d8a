package com.brarofen.p4.clean.fragment;

import com.brarofen.p4.clean.controller.CleanController;
import com.brarofen.p4.clean.http.GarbageOnlineConfig;

/**
 * Starts a scan of the clean home: both halves of the scan weigh the same in the progress; without
 * clean rules yet, the user is told and the rules are fetched.
 */
final class ScanStartListener implements CleanController.GarbageScanListener {

  private final CleanHomeFragment fragment;

  ScanStartListener(CleanHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScanStarted() {
    fragment.recommendWeight = 1;
    fragment.unrecommendWeight = 1;
    if (!GarbageOnlineConfig.getInstance().isDataReady()) {
      GarbageOnlineConfig.getInstance().updateInBackground();
      if (fragment.isAdded()) {
        fragment.showDataNotInitedDialog();
      }
    }
  }

  @Override
  public void onScanProgress(int progress, boolean recommend) {
  }

  @Override
  public void onScanFinished() {
  }
}
