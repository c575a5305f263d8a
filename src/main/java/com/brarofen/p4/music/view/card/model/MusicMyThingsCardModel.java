/*
 * Pairs any model with the My Things category its content belongs to, for one card.
 */
package com.brarofen.p4.music.view.card.model;

import com.brarofen.mvc.BaseModel;

public interface MusicMyThingsCardModel extends BaseModel {

  public enum MusicMyThingsType {
    RANKING, SONG, PLAY_ITEM, PLAYLIST, SCENE
  }

  MusicMyThingsCardModel.MusicMyThingsType getType();

  BaseModel getModel();

}
