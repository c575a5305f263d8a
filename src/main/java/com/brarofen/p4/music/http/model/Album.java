/*
 * Holds an album's data as deserialized fields, plus an optional in-memory song list, and exposes
 * it through the AlbumModel view. clone copies the scalar fields, gives the copy a fresh cover,
 * and gives it new singer, provider and song-model lists. List changes on the copy therefore don't
 * reach the original, though the list elements are shared. getAlbumType maps the type string to an
 * enum constant and falls back to ALBUM.
 */
package com.brarofen.p4.music.http.model;

import android.text.TextUtils;

import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.p4.music.view.card.model.SingerItem;
import com.brarofen.p4.music.view.card.model.SongItem;
import com.brarofen.p4.music.view.card.model.AlbumModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Album extends BaseSearchItem implements Serializable, AlbumModel {

  private static final long serialVersionUID = 9072502470500623627L;

  public long id;
  public String name;
  public String description;
  public MusicPicture cover;
  public String language;
  public long releaseDate;
  public String type;
  public String style;
  public List<Singer> singers;
  public int songNum;
  public List<String> providers;
  public String recommend;

  /**
   * Not filled from the public fields: it is set only by setSongModels and returned unchanged by
   * getSongModels.
   */
  private List<SongItem> songModels;

  @Override
  public Album clone() {
    Album album = new Album();

    album.id = id;
    album.name = name;
    album.description = description;
    if (cover != null) {
      // The copy gets its own MusicPicture, so its fields can change without touching the
      // original.
      album.cover = cover.clone();
    }
    album.language = language;
    album.releaseDate = releaseDate;
    album.type = type;
    album.style = style;
    if (singers != null) {
      // Shallow copy: the Singer objects themselves are shared.
      album.singers = new ArrayList<Singer>(singers);
    }
    album.songNum = songNum;
    if (providers != null) {
      album.providers = new ArrayList<String>(providers);
    }
    if (songModels != null) {
      album.songModels = new ArrayList<SongItem>(songModels);
    }
    return album;
  }

  public void setSongModels(List<SongItem> songs) {
    // Keeps the caller's list itself, so later changes to that list show through getSongModels.
    this.songModels = songs;
  }

  @Override
  public SongListInfo.AlbumType getAlbumType() {
    // An empty or null type counts as ALBUM; "PLAYLIST" maps to that constant, while an unknown or
    // differently cased name like "foo" makes valueOf throw and falls back to ALBUM.
    if (TextUtils.isEmpty(type)) {
      return SongListInfo.AlbumType.ALBUM;
    } else {
      try {
        return SongListInfo.AlbumType.valueOf(type);
      } catch (IllegalArgumentException e) {
        return SongListInfo.AlbumType.ALBUM;
      }
    }
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public long getParentId() {
    // -1 means no parent, as in Playlist and the ranking view.
    return -1L;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public MusicPicture getCover() {
    return cover;
  }

  @Override
  public int getSongCount() {
    return songNum;
  }

  @Override
  public int getPlayCount() {
    // Albums keep no play count, so this is always 0.
    return 0;
  }

  @Override
  public String getRecommend() {
    return recommend;
  }

  @Override
  public List<SingerItem> getSingerModels() {
    // Builds a new SingerItem list on each call; with null singers it returns an immutable empty
    // list rather than null.
    return singers != null ? new ArrayList<SingerItem>(singers) : Collections.<SingerItem>emptyList();
  }

  @Override
  public List<SongItem> getSongModels() {
    return songModels;
  }

  @Override
  public long getReleaseDate() {
    return releaseDate;
  }

  @Override
  public List<String> getProviders() {
    return providers;
  }
}
