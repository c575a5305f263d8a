package com.brarofen.p4.video2.anime.fragment;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.video2.anime.card.model.AnimeLatestCardModel;
import com.brarofen.p4.video2.anime.card.view.AnimeVerticalCardView;
import com.brarofen.p4.video2.card.controller.VideoCardController;

/** The newest anime, one vertical cover card each, laid out by the fragment's grid. */
final class AnimeLatestCardAdapter extends CardAdapter<AnimeLatestCardModel> {
  private final AnimeLatestFragment fragment;

  AnimeLatestCardAdapter(AnimeLatestFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected BaseView newView(int position, AnimeLatestCardModel data, ViewGroup parent) {
    return AnimeVerticalCardView.inflate(parent);
  }

  @Override
  protected BaseController newController(int position, AnimeLatestCardModel data) {
    return new VideoCardController();
  }
}
