/*
 * Adds game-specific list data to AppLiteInfo: stats, tag strings, screenshots, position,
 * recommendation text and section wording. Every field is getter-only and stays null until filled
 * by reflection or deserialization.
 */
package com.brarofen.entities.game;

import com.brarofen.entities.app.AppLiteInfo;

import java.util.List;

public class GameLiteInfo extends AppLiteInfo {
  private String gameStat;
  private List<String> gameTags;
  private List<String> originalScreenshots;
  /**
   * Boxed Long, so an absent position stays null. Unboxing it into a long throws
   * NullPointerException.
   */
  private Long pos;
  private String recommend;
  private String sectionTagWording;

  public String getGameStat() {
    return this.gameStat;
  }

  public List<String> getGameTags() {
    return this.gameTags;
  }

  public List<String> getOriginalScreenshots() {
    return this.originalScreenshots;
  }

  public Long getPos() {
    return this.pos;
  }

  public String getRecommend() {
    return this.recommend;
  }

  public String getSectionTagWording() {
    return this.sectionTagWording;
  }
}
