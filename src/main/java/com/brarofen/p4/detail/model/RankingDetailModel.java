package com.brarofen.p4.detail.model;

import android.util.Pair;

import com.brarofen.p4.music.http.model.Ranking;

import java.util.List;

/**
 * The header of a local ranking's detail popup.
 */
public final class RankingDetailModel extends DetailModel {

  public final Ranking ranking;

  public RankingDetailModel(String coverUrl, String title, List<Pair<String, String>> details,
      Ranking ranking) {
    super(coverUrl, title, details);
    this.ranking = ranking;
  }
}
