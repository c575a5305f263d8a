package com.brarofen.p4.video2.anime.fragment;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.video2.anime.card.model.AnimeRankingCardModel;
import com.brarofen.p4.video2.anime.card.view.AnimeContentCardView;
import com.brarofen.p4.video2.card.controller.VideoCardController;

/** The ranked anime, one anime content card each. */
final class AnimeRankingCardAdapter extends CardAdapter<AnimeRankingCardModel> {
  private final AnimeRankingFragment fragment;

  AnimeRankingCardAdapter(AnimeRankingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected BaseView newView(int position, AnimeRankingCardModel data, ViewGroup parent) {
    return AnimeContentCardView.inflate(parent);
  }

  @Override
  protected BaseController newController(int position, AnimeRankingCardModel data) {
    return new VideoCardController();
  }
}
