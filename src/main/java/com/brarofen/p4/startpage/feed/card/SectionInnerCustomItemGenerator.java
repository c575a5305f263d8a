package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.startpage.SectionCustomItem;

public class SectionInnerCustomItemGenerator extends JsonCardGenerator<SectionCustomItem> {

  public SectionInnerCustomItemGenerator() {
    super(SectionCustomItem.class);
  }
}
