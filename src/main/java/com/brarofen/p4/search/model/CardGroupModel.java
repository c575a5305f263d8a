package com.brarofen.p4.search.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Search result cards shown side by side in one row of the list (a null card leaves its slot
 * empty).
 */
public class CardGroupModel extends SearchCardModel {

  private final List<SearchCardModel> cards = new ArrayList<SearchCardModel>();

  public void add(SearchCardModel card) {
    cards.add(card);
  }

  public SearchCardModel get(int index) {
    return cards.get(index);
  }

  public int size() {
    return cards.size();
  }
}
