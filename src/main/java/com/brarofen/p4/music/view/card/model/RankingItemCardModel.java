package com.brarofen.p4.music.view.card.model;

import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.music.http.model.RankIssue;
import com.brarofen.p4.music.http.model.Ranking;

/**
 * A card of one issue of a ranking.
 */
public final class RankingItemCardModel implements AlbumCardModel {
  private final RankIssue issue;

  public RankingItemCardModel(RankIssue issue, Ranking ranking) {
    this.issue = issue;
  }

  @Override
  public CardViewModel getCardViewModel() {
    return new AlbumCardModelUtil.RankIssueCardModel(issue);
  }

  @Override
  public AlbumModel getModel() {
    return issue;
  }
}
