/*
 * Lists the kinds of topic, each tied to a theme style resource, the search type to use and the
 * vertical tag for logging, all read through three getters. TopicCoverView compares a model's kind
 * against SUBSCRIBE to decide whether its extra container and background extension are shown.
 */
package com.brarofen.nirvana.topic;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage.Vertical;
import com.brarofen.p4.search.utils.SearchConst.SearchType;

public enum TopicType {
  /**
   * Several kinds share the home theme; only VIDEO and MUSIC get their own.
   */
  SUBSCRIBE(R.style.P4_Theme_Topic_Home, SearchType.ALL, Vertical.SUBSCRIBE),
  STARTPAGE(R.style.P4_Theme_Topic_Home, SearchType.HOMEPAGE, Vertical.STARTPAGE),
  APP(R.style.P4_Theme_Topic_Home, SearchType.APP, Vertical.APP),
  GAME(R.style.P4_Theme_Topic_Home, SearchType.GAME, Vertical.GAME),
  VIDEO(R.style.P4_Theme_Topic_Video, SearchType.VIDEO, Vertical.VIDEO),
  MUSIC(R.style.P4_Theme_Topic_Music, SearchType.MUSIC, Vertical.MUSIC);

  private final SearchType searchType;
  private final Vertical verticalLogType;
  private final int themeId;

  private TopicType(int themeId, SearchType searchType, Vertical verticalType) {
    this.themeId = themeId;
    this.searchType = searchType;
    this.verticalLogType = verticalType;
  }

  public final SearchType getSearchType() {
    return searchType;
  }

  public final int getThemeId() {
    return themeId;
  }

  public final Vertical getVerticalLogType() {
    return verticalLogType;
  }

}
