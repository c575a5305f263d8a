package com.brarofen.p4.view;

import android.view.View;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.dto.Role;
import com.brarofen.p4.home.PageType;
import com.brarofen.p4.subscribe.activity.SubscribeOnBoardActivity;

/**
 * The subscribe tab: a subscriber goes to the subscribe page; anyone else is offered the
 * onboarding that picks subscriptions.
 */
final class ShareDialogCloseAction implements View.OnClickListener {

  private final HomePageSwitchView switchView;

  ShareDialogCloseAction(HomePageSwitchView switchView) {
    this.switchView = switchView;
  }

  @Override
  public void onClick(View view) {
    if (AccountConfig.isLogin() && AccountConfig.userIsKindOfRole(Role.ROLE_SUBSCRIBER)) {
      switchView.selectPage(PageType.Subscribe);
    } else {
      SubscribeOnBoardActivity.start(switchView.getContext());
    }
  }
}
