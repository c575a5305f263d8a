package com.brarofen.p4.video2.anime.fragment;

import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.p4.model.ListModel;
import com.brarofen.p4.video2.anime.card.model.AnimeLatestCardModel;
import com.brarofen.p4.video2.model.VideoMetaModel;

/** Turns the newest anime the search found into latest-grid cards. */
final class AnimeLatestResultConverter implements ListModel<NetVideoInfo, AnimeLatestCardModel> {
  private final AnimeLatestFragment fragment;

  AnimeLatestResultConverter(AnimeLatestFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public AnimeLatestCardModel map(NetVideoInfo item) {
    return item == null ? null : new AnimeLatestCardModel(new VideoMetaModel(item));
  }

  @Override
  public String getKey() {
    return "anime_latest_card";
  }
}
