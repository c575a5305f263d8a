package com.brarofen.p4.music.view.card.model;

import com.brarofen.p4.model.ListModel;
import com.brarofen.p4.music.http.model.Song;

/**
 * Turns each fetched song into a song card with the given brief line.
 */
public final class SongCardModel implements ListModel<Song, ChoiceSongModel> {
  private final SongCardModelUtil.CardViewModelSongImpl.SongBriefType briefType;

  public SongCardModel(SongCardModelUtil.CardViewModelSongImpl.SongBriefType briefType) {
    this.briefType = briefType;
  }

  @Override
  public ChoiceSongModel map(Song item) {
    return SongCardModelUtil.createSongCardModel(item, briefType);
  }

  @Override
  public String getKey() {
    return "music_song_card_" + briefType.name();
  }
}
