package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;

import java.util.Collections;

/**
 * Tells a listener of the ranking hidden with its last visible issue.
 */
final class RankingAutoHiddenCallback implements MultimediaManager.ListenerCallback {

  private final long rankingId;

  RankingAutoHiddenCallback(MultimediaManager manager, long rankingId) {
    this.rankingId = rankingId;
  }

  @Override
  public void accept(ChangeListener listener) {
    listener.onUpdated(Collections.singletonList(rankingId));
  }
}
