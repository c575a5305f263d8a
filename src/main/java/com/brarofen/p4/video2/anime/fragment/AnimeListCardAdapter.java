package com.brarofen.p4.video2.anime.fragment;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.video2.anime.card.model.AnimeCardModel;
import com.brarofen.p4.video2.card.controller.VideoCardController;

/** The anime of a list, one list card each. */
final class AnimeListCardAdapter extends CardAdapter<AnimeCardModel> {
  private final AnimeListFragment fragment;

  AnimeListCardAdapter(AnimeListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected BaseView newView(int position, AnimeCardModel data, ViewGroup parent) {
    return ContentCardView.inflateListItem(parent);
  }

  @Override
  protected BaseController newController(int position, AnimeCardModel data) {
    return new VideoCardController();
  }
}
