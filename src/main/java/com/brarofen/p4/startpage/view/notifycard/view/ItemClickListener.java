package com.brarofen.p4.startpage.view.notifycard.view;

import android.view.View;

import com.brarofen.appmanager.LocalAppInfo;

/**
 * A click on an upgrade card row goes to the row's listener, if one is set.
 */
final class ItemClickListener implements View.OnClickListener {

  private final UpgradeLocalCardItemView item;
  private final LocalAppInfo app;

  ItemClickListener(UpgradeLocalCardItemView item, LocalAppInfo app) {
    this.item = item;
    this.app = app;
  }

  @Override
  public void onClick(View view) {
    if (item.listener != null) {
      item.listener.onItemClicked(item);
    }
  }
}
