package com.brarofen.p4.video2.anime.card.model;

import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.video.util.ProviderNameUtil;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;
import com.brarofen.p4.video2.model.VideoMetaModel;

/** The card of an anime in the latest grid: its sub title tells how far the episodes have come. */
public class AnimeLatestCardModel extends VideoCardViewModel {

  public AnimeLatestCardModel(VideoMetaModel videoMeta) {
    super(videoMeta, CardViewModel.TagType.NONE);
  }

  @Override
  protected CharSequence buildSubTitle() {
    return ProviderNameUtil.formatEpisodeInfo(videoMeta);
  }
}
