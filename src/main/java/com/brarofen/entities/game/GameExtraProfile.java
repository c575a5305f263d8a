/*
 * Read-only profile extras for a game, with a cover image and a user notice. Neither field has a
 * setter, so values can arrive only through reflection-based binding or Java deserialization.
 */
package com.brarofen.entities.game;

import java.io.Serializable;

public class GameExtraProfile implements Serializable {
  private GameExtraProfile.CoverImage coverImage;
  private String userNotice;

  public GameExtraProfile.CoverImage getCoverImage() {
    return this.coverImage;
  }

  public String getUserNotice() {
    return this.userNotice;
  }

  public static class CoverImage implements Serializable {
    private String url;

    public String getUrl() {
      return this.url;
    }
  }

}
