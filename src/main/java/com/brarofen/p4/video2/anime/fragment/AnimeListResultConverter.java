package com.brarofen.p4.video2.anime.fragment;

import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.p4.model.ListModel;
import com.brarofen.p4.video2.anime.card.model.AnimeCardModel;
import com.brarofen.p4.video2.model.VideoMetaModel;

/** Turns the anime the search found into anime cards. */
final class AnimeListResultConverter implements ListModel<NetVideoInfo, AnimeCardModel> {
  private final AnimeListFragment fragment;

  AnimeListResultConverter(AnimeListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public AnimeCardModel map(NetVideoInfo item) {
    return item == null ? null : new AnimeCardModel(new VideoMetaModel(item));
  }

  @Override
  public String getKey() {
    return "anime_card";
  }
}
