package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;

import java.util.Collections;

/**
 * Tells a listener of the one deleted ranking.
 */
final class RankingDeletedCallback implements MultimediaManager.ListenerCallback {

  private final long rankingId;

  RankingDeletedCallback(MultimediaManager manager, long rankingId) {
    this.rankingId = rankingId;
  }

  @Override
  public void accept(ChangeListener listener) {
    listener.onDeleted(Collections.singletonList(rankingId));
  }
}
