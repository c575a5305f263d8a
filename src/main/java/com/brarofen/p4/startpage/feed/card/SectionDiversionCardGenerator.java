package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.startpage.SectionDiversionInfo;

public class SectionDiversionCardGenerator extends JsonCardGenerator<SectionDiversionInfo> {

  public SectionDiversionCardGenerator() {
    super(SectionDiversionInfo.class);
  }
}
