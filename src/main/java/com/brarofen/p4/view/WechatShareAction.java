package com.brarofen.p4.view;

import android.view.View;

import com.brarofen.account.AccountConfig;
import com.brarofen.p4.subscribe.activity.SubscribeSubscriptionActivity;

/**
 * The subscribe page's manager entrance opens the user's subscriptions.
 */
final class WechatShareAction implements View.OnClickListener {

  private final HomePageSwitchView switchView;

  WechatShareAction(HomePageSwitchView switchView) {
    this.switchView = switchView;
  }

  @Override
  public void onClick(View view) {
    SubscribeSubscriptionActivity.start(switchView.getContext(), AccountConfig.getWDJUid());
  }
}
