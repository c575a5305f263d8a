package com.brarofen.p4.music.view.card.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * A ranking with its issues, each playable as an album.
 */
public interface Ranking2 extends Serializable, BaseModel {
  List<AlbumModel> getIssueAlbumModels();

  AlbumModel getRankingAlbumModel();

  String getSubscribeUri();
}
