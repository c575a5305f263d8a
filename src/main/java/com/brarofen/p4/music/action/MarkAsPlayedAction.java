package com.brarofen.p4.music.action;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.mvc.Action;
import com.brarofen.p4.multimedia.MultimediaManager;

/**
 * Marks a saved playlist as played, so it no longer counts as new.
 */
public final class MarkAsPlayedAction implements Action {
  private final long playlistId;

  public MarkAsPlayedAction(long playlistId) {
    this.playlistId = playlistId;
  }

  @Override
  public void execute() {
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        MultimediaManager.getInstance().hidePlaylist(playlistId);
      }
    });
  }
}
