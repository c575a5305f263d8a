package com.brarofen.p4.startpage.view.notifycard.view;

import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.appmanager.LocalAppInfo;

/**
 * An app installed meanwhile leaves the free-traffic card.
 */
final class FreeTrafficAppChangeListener implements LocalAppChangedListener {

  private final FreeTrafficLocalCardView card;

  FreeTrafficAppChangeListener(FreeTrafficLocalCardView card) {
    this.card = card;
  }

  @Override
  public void onAppAdded(LocalAppInfo app) {
    FreeTrafficLocalCardView.removeInstalledAppCards(card);
  }

  @Override
  public void onAppRemoved(String packageName) {
  }

  @Override
  public void onAppChanged(LocalAppInfo app) {
  }
}
