package com.brarofen.p4.startpage.view.notifycard.view;

import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.mvc.Action;

/**
 * The upgrade button of an upgrade card row: upgrades the row's app.
 */
final class UpgradeClickListener implements Action {

  private final UpgradeLocalCardItemView item;
  private final LocalAppInfo app;

  UpgradeClickListener(UpgradeLocalCardItemView item, LocalAppInfo app) {
    this.item = item;
    this.app = app;
  }

  @Override
  public void execute() {
    UpgradeLocalCardItemView.startUpgrade(item.getContext(), app);
  }
}
