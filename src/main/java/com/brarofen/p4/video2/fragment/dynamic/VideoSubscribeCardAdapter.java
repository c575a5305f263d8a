package com.brarofen.p4.video2.fragment.dynamic;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.card.views.ContentCardView;

/** The subscribed videos of a dynamic tab, one cover list card each. */
final class VideoSubscribeCardAdapter extends VideoDynamicCardAdapter {

  VideoSubscribeCardAdapter(VideoDynamicListFragment fragment) {
    super(fragment);
  }

  @Override
  protected BaseView createView(int position, BaseModel model, ViewGroup parent) {
    return ContentCardView.inflateCoverListItem(parent);
  }
}
