/*
 * Models a suggestions response: each suggestion carries a query, type and weight, plus an
 * optional shortcut holding app, video or ebook details.
 */
package com.brarofen.p4.search.model;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.ebook.EbookBaseInfo;
import com.brarofen.entities.video.NetVideoInfo;

import java.io.Serializable;
import java.util.List;

public class BaseSuggestions implements Serializable {
  public String inputId;

  public static class BaseSuggestion implements Serializable {

    public static class Content implements Serializable {
      public AppLiteInfo appLiteInfo;
      public NetVideoInfo videoInfo;
      public EbookBaseInfo ebookInfo;
    }

    public String type;
    public String query;
    public int weight;
    public Content shortcut;
  }

  public List<BaseSuggestion> suggestions;

  /**
   * Returns the field as stored, so it is null when no list was set.
   */
  public List<BaseSuggestion> getSuggestions() {
    return suggestions;
  }
}
