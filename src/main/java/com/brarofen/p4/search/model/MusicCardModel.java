package com.brarofen.p4.search.model;

/**
 * The card of a music search result: a song, album, playlist or singer, as its content type says.
 */
public class MusicCardModel extends SearchCardModel {

  public MusicCardModel(BaseSearchResultItem item, Object cardModel) {
    super(item, cardModel);
  }

  public String getContentType() {
    return getItem().contentType;
  }
}
