package com.brarofen.xibaibai.fragment;

import android.view.View;

import com.brarofen.p4.startpage.action.OpenUrlAction;

/** Opens the page of the wash's campaign. */
final class CampaignClickListener implements View.OnClickListener {

  private final XibaibaiHomePageFragment fragment;

  CampaignClickListener(XibaibaiHomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.campaign != null) {
      new OpenUrlAction(view.getContext(), fragment.campaign.getLinkUrl()).execute();
    }
  }
}
