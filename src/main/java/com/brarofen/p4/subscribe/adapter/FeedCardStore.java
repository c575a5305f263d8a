package com.brarofen.p4.subscribe.adapter;

import com.brarofen.p4.home.HomeCardAdapter;
import com.brarofen.p4.startpage.feed.HomeCardModel;

import java.util.List;

/**
 * The adapter of a feed list, which also gives the cards it shows.
 */
public class FeedCardStore extends HomeCardAdapter {

  public List<HomeCardModel> getCards() {
    return getData();
  }
}
