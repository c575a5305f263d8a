package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;

import java.util.Collections;

/**
 * Tells a listener of the ranking that was hidden.
 */
final class RankingHiddenCallback implements MultimediaManager.ListenerCallback {

  private final long rankingId;

  RankingHiddenCallback(MultimediaManager manager, long rankingId) {
    this.rankingId = rankingId;
  }

  @Override
  public void accept(ChangeListener listener) {
    listener.onUpdated(Collections.singletonList(rankingId));
  }
}
