package com.brarofen.wan.launcher.models;

/**
 * The recall card's texts as the online config "mario_game_folder_recall_json" gives them; the
 * title is a format string that takes the game's name.
 */
public class RecallModel {

  private boolean showBadge;
  private String title;
  private String description;
  private String button;

  public boolean isShowBadge() {
    return showBadge;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getButton() {
    return button;
  }
}
