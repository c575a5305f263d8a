package com.brarofen.p4.music.view.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.card.models.CardViewModel;

/**
 * The model of one album, playlist or ranking issue card: what the card shows and the album behind
 * it.
 */
public interface AlbumCardModel extends BaseModel {
  CardViewModel getCardViewModel();

  AlbumModel getModel();
}
