package com.brarofen.p4.subscribe.adapter;

import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.startpage.feed.HomeCardModel;

import java.util.List;

/**
 * The adapter of a feed list, which also gives the cards it shows.
 */
public abstract class FeedCardStore extends CardAdapter<HomeCardModel> {

  public List<HomeCardModel> getCards() {
    return getData();
  }
}
