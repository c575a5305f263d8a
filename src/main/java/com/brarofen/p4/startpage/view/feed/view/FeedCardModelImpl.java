package com.brarofen.p4.startpage.view.feed.view;

import com.brarofen.p4.startpage.view.feed.model.FeedCardModel;

/**
 * The card model of a {@link StartFeedCard}: it keeps the card it was made for.
 */
class FeedCardModelImpl implements FeedCardModel {

  final StartFeedCard card;

  FeedCardModelImpl(StartFeedCard card) {
    this.card = card;
  }
}
