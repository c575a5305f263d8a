package com.brarofen.p4.account.view.controller;

import android.view.View;

import com.ixvilin.R;
import com.brarofen.p4.account.view.model.UserContentModel;
import com.brarofen.p4.account.view.model.UserContentType;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.video.action.VideoDetailAction;

/** A video of a user's list: cover, title and sub-title; a tap opens the video's detail page. */
public class VideoListController implements UserContentController {

  public VideoListController(UserContentType contentType) {
  }

  @Override
  public void bind(ContentCardView view, final UserContentModel model) {
    view.bannerView.loadImage(model.icon, R.drawable.aa_avatar_default_circle);
    view.titleView.setText(model.title);
    view.subTitleView.setText(model.subTitle);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        new VideoDetailAction(clicked.getContext(), model.id, model.title, null, null).execute();
      }
    });
  }
}
