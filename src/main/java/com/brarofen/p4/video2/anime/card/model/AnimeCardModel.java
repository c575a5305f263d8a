package com.brarofen.p4.video2.anime.card.model;

import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;
import com.brarofen.p4.video2.model.VideoMetaModel;

/** The card of an anime in an anime list: a video card without a tag. */
public class AnimeCardModel extends VideoCardViewModel {

  public AnimeCardModel(VideoMetaModel videoMeta) {
    super(videoMeta, CardViewModel.TagType.NONE);
  }
}
