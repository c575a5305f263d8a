package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;

import java.util.List;

/**
 * Tells a listener of the deleted rankings.
 */
final class RankingsDeletedCallback implements MultimediaManager.ListenerCallback {

  private final List<Long> rankingIds;

  RankingsDeletedCallback(MultimediaManager manager, List<Long> rankingIds) {
    this.rankingIds = rankingIds;
  }

  @Override
  public void accept(ChangeListener listener) {
    listener.onDeleted(rankingIds);
  }
}
