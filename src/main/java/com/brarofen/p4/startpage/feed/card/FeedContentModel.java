package com.brarofen.p4.startpage.feed.card;

import com.brarofen.mvc.BaseModel;

/**
 * The content model of a start page card: the entity parsed from the card's content.
 */
public class FeedContentModel<T> implements BaseModel {

  private final T data;

  public FeedContentModel(T data) {
    this.data = data;
  }

  public T getData() {
    return data;
  }
}
