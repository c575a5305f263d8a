package com.brarofen.p4.music.view.card.model;

import com.brarofen.p4.model.ListModel;
import com.brarofen.p4.music.http.model.Album;

/**
 * Turns each fetched album into an album card with the given brief line.
 */
public final class AlbumBriefCardModel implements ListModel<Album, AlbumCardModel> {
  private final AlbumCardModelUtil.CardViewModelAlbumImpl.AlbumBriefType briefType;

  public AlbumBriefCardModel(AlbumCardModelUtil.CardViewModelAlbumImpl.AlbumBriefType briefType) {
    this.briefType = briefType;
  }

  @Override
  public AlbumCardModel map(Album item) {
    return AlbumCardModelUtil.createAlbumCard(item, briefType);
  }

  @Override
  public String getKey() {
    return "music_album_card_" + briefType.name();
  }
}
