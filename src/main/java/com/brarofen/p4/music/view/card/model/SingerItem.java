package com.brarofen.p4.music.view.card.model;

import com.brarofen.p4.music.http.model.MusicPicture;

import java.io.Serializable;

/**
 * One singer as the music screens see it.
 */
public interface SingerItem extends Serializable {
  long getId();

  String getName();

  String getAlias();

  long getBirthday();

  String getRegion();

  int getSex();

  char getPinyinFirstLetter();

  int getSongNum();

  int getAlbumNum();

  MusicPicture getPicture();

  String getDescription();
}
