package com.brarofen.p4.clean.card.model;

/**
 * A label's header in a grouped list: a card with no garbage of its own.
 */
public class PlaceholderCard extends CleanCard {

  public PlaceholderCard(long id, String title) {
    super(id, -1L, title);
  }
}
