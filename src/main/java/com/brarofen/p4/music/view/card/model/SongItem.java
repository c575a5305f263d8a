package com.brarofen.p4.music.view.card.model;

import com.brarofen.p4.music.http.model.MusicPicture;
import com.brarofen.p4.music.http.model.Song;

import java.io.Serializable;
import java.util.List;

/**
 * One song as the music screens and the player see it.
 */
public interface SongItem extends Serializable {
  long getId();

  String getTitle();

  AlbumModel getAlbumModel();

  MusicPicture getIcon();

  int getDuration();

  Boolean canDownload();

  List<Song.PlayInfo> getPlayInfos();

  boolean canPlay();

  List<SingerItem> getSingerModels();

  long getParentId();
}
