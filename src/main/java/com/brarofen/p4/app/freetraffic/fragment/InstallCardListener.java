package com.brarofen.p4.app.freetraffic.fragment;

import com.brarofen.p4.notification.notifycard.view.NotifyCardView;

/**
 * A dismissed install card leaves the list; refreshInstallCard may bring a new one.
 */
final class InstallCardListener implements NotifyCardView.DismissListener {

  private final FreeTrafficAppListFragment fragment;

  InstallCardListener(FreeTrafficAppListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDismiss() {
    if (fragment.waitForInstallCard != null) {
      fragment.cardAdapter.removeView(fragment.waitForInstallCard);
      fragment.waitForInstallCard = null;
    }
  }
}
