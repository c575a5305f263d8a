package com.brarofen.p4.music.view.card.model;

import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.music.http.model.Album;

/**
 * An album card.
 */
public final class AlbumItemCardModel implements AlbumCardModel {
  private final Album album;
  private final AlbumCardModelUtil.CardViewModelAlbumImpl.AlbumBriefType briefType;

  public AlbumItemCardModel(Album album, AlbumCardModelUtil.CardViewModelAlbumImpl.AlbumBriefType briefType) {
    this.album = album;
    this.briefType = briefType;
  }

  @Override
  public CardViewModel getCardViewModel() {
    return new AlbumCardModelUtil.CardViewModelAlbumImpl(album, briefType);
  }

  @Override
  public AlbumModel getModel() {
    return album;
  }
}
