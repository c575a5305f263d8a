/*
 * Serializable music feed entry with id, cover picture, texts, update time and a feed kind from
 * SPMusicType.
 */
package com.brarofen.entities.music;

import java.io.Serializable;

public class SPMusicInfo implements Serializable {

  private static final long serialVersionUID = -498814116423725205L;

  public enum SPMusicType {
    /**
     * Each constant stores a string equal to its own name.
     */
    FEED_PLAYLIST("FEED_PLAYLIST"), FEED_RANKING("FEED_RANKING"), FEED_ALBUM(
        "FEED_ALBUM");
    private SPMusicType(String type) {
      this.type = type;
    }

    private String type;
  }

  public long id;
  /**
   * The cover is stored as a shared reference. Use MusicPicture.clone for a separate copy.
   */
  public MusicPicture cover;
  public String description;
  public String subTitle;
  public long updatedDate;
  public SPMusicType type;
  public String title;

}
