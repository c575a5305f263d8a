package com.brarofen.p4.search.model;

import com.brarofen.p4.multimedia.MultimediaType;

/**
 * The card of a person among the search results: the person's info, for the kind of media that
 * the search looks for (null: every kind).
 */
public class PersonCardModel extends SearchCardModel {

  final MultimediaType mediaType;

  public PersonCardModel(BaseSearchResultItem item, MultimediaType mediaType) {
    super(item, item.content == null ? null : item.content.personInfo);
    this.mediaType = mediaType;
  }
}
