package com.brarofen.p4.music.action;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.mvc.Action;
import com.brarofen.p4.multimedia.MultimediaManager;

/**
 * Marks a saved ranking and its issues as played, so they no longer count as new.
 */
public final class MarkRankingPlayedAction implements Action {
  private final long rankingId;

  public MarkRankingPlayedAction(long rankingId) {
    this.rankingId = rankingId;
  }

  @Override
  public void execute() {
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        MultimediaManager.getInstance().hideRanking(rankingId);
      }
    });
  }
}
