package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.startpage.ListInfo;

public class CardListCardGenerator extends JsonCardGenerator<ListInfo> {

  public CardListCardGenerator() {
    super(ListInfo.class);
  }
}
