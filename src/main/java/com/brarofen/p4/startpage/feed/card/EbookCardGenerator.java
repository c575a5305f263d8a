package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.ebook.EbookBaseInfo;

public class EbookCardGenerator extends JsonCardGenerator<EbookBaseInfo> {

  public EbookCardGenerator() {
    super(EbookBaseInfo.class);
  }
}
