package com.brarofen.entities.startpage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SongListInfo implements Serializable {

  private static final long serialVersionUID = 6773846436101949947L;

  public long songListId;

  private String albumType;

  public enum AlbumType {
    @SerializedName("0") ALBUM,
    @SerializedName("1") PLAYLIST,
    @SerializedName("2") RANKING,
    @SerializedName("3") RANK_ISSUE,
    @SerializedName("4") MY_THINGS,
    @SerializedName("5") SINGER,
    @SerializedName("6") SINGLE,
    @SerializedName("7") CHOICE,
    @SerializedName("8") SCENE
  }

  /**
   * Looks up the constant by its serialized code such as "1", or by name such as "playlist"
   * or "PLAYLIST"; a missing or unknown value yields null.
   */
  public AlbumType getAlbumType() {
    AlbumType result = null;
    if (albumType == null) {
      return null;
    }
    for (AlbumType type : AlbumType.values()) {
      try {
        SerializedName code = AlbumType.class.getField(type.name()).getAnnotation(SerializedName.class);
        if (code != null && code.value().equals(albumType)) {
          return type;
        }
      } catch (NoSuchFieldException ignored) {
        // ignored
      }
    }
    try {
      // A null albumType has already returned above.
      result = AlbumType.valueOf(albumType.toUpperCase());
    } catch (IllegalArgumentException ignored) {
      // ignored
    }
    return result;
  }
}
