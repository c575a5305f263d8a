package com.brarofen.p4.video2.anime.card.model;

import com.brarofen.p4.video2.model.VideoMetaModel;

/** The card of an anime in a ranking list. */
public class AnimeRankingCardModel extends AnimeCardModel {

  public AnimeRankingCardModel(VideoMetaModel videoMeta) {
    super(videoMeta);
  }
}
