package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;

import java.util.Collections;

/**
 * Tells a listener of the ranking issue that was hidden.
 */
final class RankIssueHiddenCallback implements MultimediaManager.ListenerCallback {

  private final long rankIssueId;

  RankIssueHiddenCallback(MultimediaManager manager, long rankIssueId) {
    this.rankIssueId = rankIssueId;
  }

  @Override
  public void accept(ChangeListener listener) {
    listener.onUpdated(Collections.singletonList(rankIssueId));
  }
}
