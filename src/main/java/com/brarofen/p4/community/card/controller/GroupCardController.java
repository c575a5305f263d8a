package com.brarofen.p4.community.card.controller;

import android.view.View;

import com.ixvilin.R;
import com.brarofen.mvc.BaseController;
import com.brarofen.p4.community.card.model.GroupCardModel;
import com.brarofen.p4.community.card.view.CommunityGroupGridCardView;
import com.brarofen.p4.community.fragmant.CommunityTopicListTabFragment;
import com.brarofen.p4.community.http.model.CommunityGroupModel;

/**
 * Fills a group cell with the group's icon and title; a click opens the group.
 */
public class GroupCardController implements BaseController<CommunityGroupGridCardView, GroupCardModel> {

  @Override
  public void bind(CommunityGroupGridCardView view, GroupCardModel model) {
    final CommunityGroupModel group = model.getGroup();
    if (view.titleView != null) {
      view.titleView.setText(group.getTitle());
    }
    if (view.iconView != null && group.getIcon() != null) {
      view.iconView.loadImage(group.getIcon().url, R.color.bg_list_content);
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        CommunityTopicListTabFragment.launch(clicked.getContext(), group);
      }
    });
  }
}
