package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;

import java.util.List;

/**
 * Tells a listener of the deleted ranking issues.
 */
final class RankIssuesDeletedCallback implements MultimediaManager.ListenerCallback {

  private final List<Long> rankIssueIds;

  RankIssuesDeletedCallback(MultimediaManager manager, List<Long> rankIssueIds) {
    this.rankIssueIds = rankIssueIds;
  }

  @Override
  public void accept(ChangeListener listener) {
    listener.onDeleted(rankIssueIds);
  }
}
