package com.brarofen.p4.community.card.controller;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.mvc.BaseController;
import com.brarofen.p4.community.card.model.CampaignCardModel;
import com.brarofen.p4.community.card.view.CommunityCampaignItemView;
import com.brarofen.p4.community.http.model.CommunityCampaignModel;

/**
 * Shows a campaign's title; a click opens the campaign's page.
 */
public class CampaignCardController implements BaseController<CommunityCampaignItemView, CampaignCardModel> {

  @Override
  public void bind(CommunityCampaignItemView view, CampaignCardModel model) {
    final CommunityCampaignModel campaign = model.getCampaign();
    view.getTitleView().setText(campaign.getTitle());
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        if (TextUtils.isEmpty(campaign.getUrl())) {
          return;
        }
        try {
          clicked.getContext().startActivity(
              new Intent(Intent.ACTION_VIEW, Uri.parse(campaign.getUrl())));
        } catch (ActivityNotFoundException e) {
          // no browser on the device
        }
      }
    });
  }
}
