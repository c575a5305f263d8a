package com.brarofen.p4.music.view.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.card.models.CardViewModel;

/**
 * The model of one song card: what the card shows and the song it plays.
 */
public interface ChoiceSongModel extends BaseModel {
  CardViewModel getCardViewModel();

  SongItem getSongItem();
}
