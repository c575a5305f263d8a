package com.brarofen.p4.search.model;

/**
 * What a share card sends: a title, an image, a link and the message (plain and rich).
 */
public interface SummarySaveTask {

  String getImage();

  String getMessage();

  String getRichMessage();

  String getTitle();

  String getUrl();
}
