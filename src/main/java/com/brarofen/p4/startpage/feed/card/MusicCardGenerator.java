package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.startpage.SongListInfo;

public class MusicCardGenerator extends JsonCardGenerator<SongListInfo> {

  public MusicCardGenerator() {
    super(SongListInfo.class);
  }
}
