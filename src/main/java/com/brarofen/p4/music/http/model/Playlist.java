/*
 * A playlist record that acts as both PlaylistModel and SubscribeModel, and serves as its own
 * subscribe playlist. It is built either by filling fields after the no-argument constructor or
 * from a database cursor row. The getters map fields onto the interfaces: title doubles as the
 * name and updatedDate as the release date. Singer and ranking models are null.
 */
package com.brarofen.p4.music.http.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.p4.music.view.card.model.Ranking2;
import com.brarofen.p4.music.view.card.model.SingerItem;
import com.brarofen.p4.music.view.card.model.SongItem;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.PlaylistModel;
import com.brarofen.p4.music.view.card.model.SubscribeModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Playlist extends BaseSearchItem implements Serializable, PlaylistModel, SubscribeModel {
  private static final long serialVersionUID = -8936784689986024299L;

  public long id;
  public String title;
  public String description;
  public List<String> providers;
  public MusicPicture cover;
  public String subscribeUrl;
  public int playCount;
  public long updatedDate;
  public int songNum;
  public List<String> tags;
  public List<Song> songs;
  public String recommend;
  public boolean isNew;

  public Playlist() {
  }

  /**
   * The cursor must be on a row holding every column read below; playCount, songNum, tags, songs
   * and recommend aren't filled and keep their defaults.
   */
  public Playlist(Cursor cursor) {
    this.id = cursor.getLong(cursor.getColumnIndex("playlist_id"));
    this.title = cursor.getString(cursor.getColumnIndex("title"));
    this.description = cursor.getString(cursor.getColumnIndex("description"));
    String providersStr = cursor.getString(cursor.getColumnIndex("providers"));
    if (!TextUtils.isEmpty(providersStr)) {
      List<String> providersList = new ArrayList<String>();
      // Providers are stored comma-joined, so "a,b" gives [a, b]; an empty or null string leaves
      // providers null.
      Collections.addAll(providersList, providersStr.split(","));
      this.providers = providersList;
    }
    this.cover = new MusicPicture();
    this.cover.s = cursor.getString(cursor.getColumnIndex("cover"));
    // The single cover column fills all three picture fields with the same value.
    this.cover.l = this.cover.s;
    this.cover.b = this.cover.s;
    this.subscribeUrl = cursor.getString(cursor.getColumnIndex("subscribe_url"));
    this.updatedDate = cursor.getLong(cursor.getColumnIndex("updated_date"));
    // A state above zero marks the playlist as new; zero or a negative value means not new.
    this.isNew = (cursor.getInt(cursor.getColumnIndex("state")) > 0);
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public long getParentId() {
    return -1L;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getName() {
    return title;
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
  public List<String> getProviders() {
    return providers;
  }

  @Override
  public String getSubscribeUri() {
    return this.subscribeUrl;
  }

  @Override
  public int getPlayCount() {
    return playCount;
  }

  @Override
  public int getSongCount() {
    return songNum;
  }

  @Override
  public List<SingerItem> getSingerModels() {
    return null;
  }

  @Override
  public List<SongItem> getSongModels() {
    // Returns a new list of the same Song objects on each call, or null when songs is null.
    return songs != null ? new ArrayList<SongItem>(songs) : null;
  }

  @Override
  public long getReleaseDate() {
    // The last update time stands in as the release date.
    return updatedDate;
  }

  @Override
  public String getRecommend() {
    return recommend;
  }

  @Override
  public Ranking2 getRankingModel() {
    return null;
  }

  @Override
  public Playlist getPlaylist() {
    // The playlist is its own subscribe playlist.
    return this;
  }

  @Override
  public SongListInfo.AlbumType getAlbumType() {
    return SongListInfo.AlbumType.PLAYLIST;
  }
}
