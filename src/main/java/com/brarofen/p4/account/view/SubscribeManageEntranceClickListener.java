package com.brarofen.p4.account.view;

import android.view.View;

import com.brarofen.account.AccountConfig;
import com.brarofen.p4.subscribe.activity.SubscribeSubscriptionActivity;

/**
 * Opens the signed-in user's subscriptions, where they are managed.
 */
final class SubscribeManageEntranceClickListener implements View.OnClickListener {

  private final AccountSubscribeManageEntranceView view;

  SubscribeManageEntranceClickListener(AccountSubscribeManageEntranceView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    SubscribeSubscriptionActivity.start(view.getContext(), AccountConfig.getWDJUid());
  }
}
