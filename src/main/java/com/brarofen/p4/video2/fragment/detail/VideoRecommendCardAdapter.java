package com.brarofen.p4.video2.fragment.detail;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.video2.card.controller.VideoCardController;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;

/** The recommended videos of the detail screen, one list card each. */
final class VideoRecommendCardAdapter extends CardAdapter<VideoCardViewModel> {
  private final VideoDetailRecommendListFragment fragment;

  VideoRecommendCardAdapter(VideoDetailRecommendListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected BaseView newView(int position, VideoCardViewModel data, ViewGroup parent) {
    return ContentCardView.inflateListItem(parent);
  }

  @Override
  protected BaseController newController(int position, VideoCardViewModel data) {
    return new VideoCardController();
  }
}
