package com.brarofen.p4.account.view.controller;

import android.text.TextUtils;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.p4.account.view.model.UserContentModel;
import com.brarofen.p4.account.view.model.UserContentType;
import com.brarofen.p4.campaign.CampaignHelper;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.wan.card.views.UserContentAppCardView;

/**
 * An app or game of a user's list: icon, title and sub-title, and the user's comment under it when
 * the item has one. A tap opens the app's detail page.
 */
public class AppListController implements UserContentController {

  public AppListController(UserContentType contentType) {
  }

  @Override
  public void bind(ContentCardView view, final UserContentModel model) {
    view.iconView.loadImage(model.icon, R.drawable.app_icon_default);
    view.titleView.setText(model.title);
    view.subTitleView.setText(model.subTitle);
    if (view instanceof UserContentAppCardView) {
      UserContentAppCardView card = (UserContentAppCardView) view;
      boolean commented = !TextUtils.isEmpty(model.content);
      card.getContainer().setVisibility(commented ? View.VISIBLE : View.GONE);
      card.getDivider().setVisibility(commented ? View.VISIBLE : View.GONE);
      card.getContent().setText(model.content);
      card.getCommentContainer().setVisibility(View.GONE);
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        CampaignHelper.openAppDetail(clicked.getContext(), model.packageName);
      }
    });
  }
}
