package com.brarofen.p4.music.view.card.model;

import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.p4.music.http.model.MusicPicture;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * A list of songs that can be played as one: an album, a playlist, a ranking or one of its issues.
 */
public interface AlbumModel extends Serializable, BaseModel {
  long getId();

  long getParentId();

  String getName();

  String getDescription();

  MusicPicture getCover();

  int getSongCount();

  int getPlayCount();

  List<SingerItem> getSingerModels();

  List<SongItem> getSongModels();

  long getReleaseDate();

  String getRecommend();

  List<String> getProviders();

  SongListInfo.AlbumType getAlbumType();
}
