package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.startpage.DiversionInfo;

public class DiversionCardGenerator extends JsonCardGenerator<DiversionInfo> {

  public DiversionCardGenerator() {
    super(DiversionInfo.class);
  }
}
