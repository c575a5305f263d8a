package com.brarofen.p4.clean.fragment;

import com.brarofen.p4.clean.controller.CleanController;

/**
 * Follows the scan on the clean home: moves the progress, and at the end shows what was found.
 */
final class ScanListener implements CleanController.GarbageScanListener {

  private final CleanHomeFragment fragment;

  ScanListener(CleanHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScanStarted() {
  }

  @Override
  public void onScanProgress(int progress, boolean recommend) {
    fragment.updateScanProgress(progress, recommend);
    if (fragment.isAdded()) {
      fragment.updateProgressText();
    }
  }

  @Override
  public void onScanFinished() {
    if (!fragment.isAdded()) {
      return;
    }
    fragment.updateProgress(100);
    CleanController controller = CleanController.getInstance();
    if (fragment.status == CleanHomeFragment.ScanStatus.SCANNING_RECOMMEND) {
      if (!controller.listGarbage(false, true, null).isEmpty()) {
        fragment.setStatus(CleanHomeFragment.ScanStatus.RECOMMEND_RESULT, false);
      } else if (!controller.listGarbage(false, false, null).isEmpty()) {
        fragment.setStatus(CleanHomeFragment.ScanStatus.UNRECOMMEND_RESULT_FROM_RECOMMEND_SCAN,
            false);
      } else {
        fragment.setStatus(CleanHomeFragment.ScanStatus.RECOMMEND_NO_RESULT, false);
      }
    } else if (fragment.status == CleanHomeFragment.ScanStatus.SCANNING_UNRECOMMEND) {
      fragment.updateStatus(CleanHomeFragment.ScanStatus.SCANNING_UNRECOMMEND);
    }
  }
}
