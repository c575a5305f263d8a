package com.brarofen.p4.video.data.card.parser;

import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.model.ListModel;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;
import com.brarofen.p4.video2.model.VideoMetaModel;

/** Turns the videos of a list into video cards that show the given kind of tag. */
public class TagParser implements ListModel<NetVideoInfo, VideoCardViewModel> {

  private final CardViewModel.TagType tagType;

  public TagParser(CardViewModel.TagType tagType) {
    this.tagType = tagType;
  }

  @Override
  public VideoCardViewModel map(NetVideoInfo item) {
    return item == null ? null : new VideoCardViewModel(new VideoMetaModel(item), tagType);
  }

  @Override
  public String getKey() {
    return "video_card_" + tagType;
  }
}
