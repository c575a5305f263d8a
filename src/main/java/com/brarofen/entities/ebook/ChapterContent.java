/*
 * Serializable value holding one chapter's text together with its id and chapter URL, exposed
 * through getters only.
 */
package com.brarofen.entities.ebook;

import java.io.Serializable;

public class ChapterContent implements Serializable {

  private long id;
  private String content;
  private String chapterUrl;

  public String getChapterUrl() {
    return chapterUrl;
  }

  public String getContent() {
    return content;
  }

  public long getId() {
    return id;
  }

}
