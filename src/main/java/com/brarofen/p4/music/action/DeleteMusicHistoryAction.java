package com.brarofen.p4.music.action;

import android.content.Context;

import com.brarofen.mvc.Action;
import com.brarofen.p4.multimedia.MultimediaManager;

/**
 * Deletes one row of the music play history.
 */
public final class DeleteMusicHistoryAction implements Action {
  private final long historyId;

  public DeleteMusicHistoryAction(long historyId, Context context) {
    this.historyId = historyId;
  }

  @Override
  public void execute() {
    MultimediaManager.getInstance().deleteMusicHistory(historyId);
  }
}
