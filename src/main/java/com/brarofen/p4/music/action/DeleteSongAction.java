package com.brarofen.p4.music.action;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.mvc.Action;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.http.model.Song;

import java.util.Collections;

/**
 * Deletes a saved song.
 */
public final class DeleteSongAction implements Action {
  private final Song song;

  public DeleteSongAction(Song song) {
    this.song = song;
  }

  @Override
  public void execute() {
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        MultimediaManager.getInstance().deleteSongs(Collections.singletonList(song.id));
      }
    });
  }
}
