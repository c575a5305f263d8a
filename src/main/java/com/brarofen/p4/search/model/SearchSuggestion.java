package com.brarofen.p4.search.model;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.mvc.BaseModel;

import java.io.Serializable;

/**
 * One completion of what the user typed: the keyword, an optional icon and, for a rich
 * suggestion, the app it points at.
 */
public class SearchSuggestion implements BaseModel, Serializable {

  private static final long serialVersionUID = 3164027391245598021L;

  private String keyword;
  private String iconUrl;
  private AppLiteInfo richContent;

  public String getKeyword() {
    return keyword;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  /**
   * The app of a rich suggestion; null for a plain one.
   */
  public AppLiteInfo getRichContent() {
    return richContent;
  }
}
