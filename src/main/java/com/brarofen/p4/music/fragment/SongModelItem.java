package com.brarofen.p4.music.fragment;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.card.model.SongCardModelUtil;
import com.brarofen.p4.music.view.card.model.MusicMyThingsCardModel;

/**
 * A local song's card.
 */
final class SongModelItem implements MusicMyThingsCardModel {

  private final BaseModel model;

  SongModelItem(MusicMyThingsFragment.SongLoadTask task, Song song) {
    this.model = SongCardModelUtil.createSongCardModel(song,
        SongCardModelUtil.CardViewModelSongImpl.SongBriefType.MY_THINGS);
  }

  @Override
  public MusicMyThingsType getType() {
    return MusicMyThingsType.SONG;
  }

  @Override
  public BaseModel getModel() {
    return model;
  }
}
