package com.brarofen.p4.video2.anime.fragment;

import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.p4.model.ListModel;
import com.brarofen.p4.video2.anime.card.model.AnimeRankingCardModel;
import com.brarofen.p4.video2.model.VideoMetaModel;

/** Turns the ranked anime the search found into ranking cards. */
final class AnimeRankingResultConverter implements ListModel<NetVideoInfo, AnimeRankingCardModel> {
  private final AnimeRankingFragment fragment;

  AnimeRankingResultConverter(AnimeRankingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public AnimeRankingCardModel map(NetVideoInfo item) {
    return item == null ? null : new AnimeRankingCardModel(new VideoMetaModel(item));
  }

  @Override
  public String getKey() {
    return "anime_ranking_card";
  }
}
