package com.brarofen.p4.person.fragment;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.video2.card.controller.VideoCardController;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;

/**
 * A person's videos, one list card each.
 */
final class VideoProductsAdapter extends CardAdapter<VideoCardViewModel>
{
  private final PersonVideoProductsFragment fragment;

  VideoProductsAdapter(PersonVideoProductsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  protected BaseView newView(int position, VideoCardViewModel data, ViewGroup parent)
  {
    return ContentCardView.inflateListItem(parent);
  }

  @Override
  protected BaseController newController(int position, VideoCardViewModel data)
  {
    return new VideoCardController();
  }
}
