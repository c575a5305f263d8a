package com.brarofen.p4.video2.fragment.dynamic;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.video2.card.controller.VideoCardController;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;

/** The videos of a dynamic tab, one list card each. */
class VideoDynamicCardAdapter extends ItemAdapter<VideoCardViewModel> {
  protected final VideoDynamicListFragment fragment;

  VideoDynamicCardAdapter(VideoDynamicListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected BaseController createController(int position, BaseModel model) {
    return new VideoCardController();
  }

  @Override
  protected BaseView createView(int position, BaseModel model, ViewGroup parent) {
    return ContentCardView.inflateListItem(parent);
  }
}
