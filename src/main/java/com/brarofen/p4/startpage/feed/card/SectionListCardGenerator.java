package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.startpage.SectionListInfo;

public class SectionListCardGenerator extends JsonCardGenerator<SectionListInfo> {

  public SectionListCardGenerator() {
    super(SectionListInfo.class);
  }
}
