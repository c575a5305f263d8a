/*
 * Maps an integer section code to a section kind that carries a title string resource and a color
 * resource.
 */
package com.brarofen.p4.startpage.view.feed.model;

import com.ixvilin.R;

public enum SectionType {

  /**
   * UNKNOWN holds -1 for both ids, so check for it before resolving either one.
   */
  UNKNOWN(-1, -1),
  APP(R.string.vertical_title_app, R.color.explore_app_color_normal),
  GAME(R.string.vertical_title_game, R.color.explore_game_color_normal),
  VIDEO(R.string.vertical_title_video, R.color.explore_video_color_normal),
  MUSIC(R.string.vertical_title_music, R.color.explore_music_color_normal);

  private int nameResId;
  private int colorResId;

  private SectionType(int nameResId, int colorResId) {
    this.nameResId = nameResId;
    this.colorResId = colorResId;
  }

  /**
   * Codes 0 to 3 map to APP, GAME, VIDEO and MUSIC in that order, and any other code, such as 7 or
   * -1, yields UNKNOWN.
   */
  public static SectionType getType(int sectionType) {
    switch (sectionType) {
      case 0:
        return APP;
      case 1:
        return GAME;
      case 2:
        return VIDEO;
      case 3:
        return MUSIC;
    }
    return UNKNOWN;
  }

  public final int getNameResId() {
    return nameResId;
  }

  public final int getColorResId() {
    return colorResId;
  }

}
