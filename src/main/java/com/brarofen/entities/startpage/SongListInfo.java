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
   * Looks up the constant by name, so only a stored value such as "playlist" or "PLAYLIST"
   * resolves; a numeric string like "1" matches no name and yields null.
   */
  public AlbumType getAlbumType() {
    AlbumType result = null;
    try {
      // A null albumType throws NullPointerException here, which the catch below does not handle.
      result = AlbumType.valueOf(albumType.toUpperCase());
    } catch (IllegalArgumentException ignored) {
      // ignored
    }
    return result;
  }
}
