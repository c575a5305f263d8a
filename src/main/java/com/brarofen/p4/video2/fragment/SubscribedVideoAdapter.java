package com.brarofen.p4.video2.fragment;

import android.content.Context;
import android.view.ViewGroup;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.video2.card.model.MyThingsVideoModel;

/** The followed videos; a press opens the video. */
final class SubscribedVideoAdapter extends VideoMyThingsFragment.BaseVideoAdapter<MyThingsVideoModel> {

  SubscribedVideoAdapter(VideoMyThingsFragment fragment, Context context, TabHostFragment tabHostFragment) {
    fragment.super(context, tabHostFragment);
  }

  @Override
  protected BaseView newView(int position, MyThingsVideoModel data, ViewGroup parent) {
    return ContentCardView.inflateListItem(parent);
  }

  @Override
  protected BaseController newController(int position, MyThingsVideoModel data) {
    return new MyThingsVideoController();
  }
}
