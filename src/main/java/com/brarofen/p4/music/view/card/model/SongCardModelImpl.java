package com.brarofen.p4.music.view.card.model;

import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.music.http.model.Song;

/**
 * A song card: the song and how its brief line reads.
 */
public final class SongCardModelImpl implements ChoiceSongModel {
  private final Song song;
  private final SongCardModelUtil.CardViewModelSongImpl.SongBriefType briefType;

  public SongCardModelImpl(Song song, SongCardModelUtil.CardViewModelSongImpl.SongBriefType briefType) {
    this.song = song;
    this.briefType = briefType;
  }

  @Override
  public CardViewModel getCardViewModel() {
    return new SongCardModelUtil.CardViewModelSongImpl(song, briefType);
  }

  @Override
  public SongItem getSongItem() {
    return song;
  }
}
