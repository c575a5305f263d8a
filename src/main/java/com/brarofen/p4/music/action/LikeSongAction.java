package com.brarofen.p4.music.action;

import android.content.Context;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.mvc.Action;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.http.model.Song;

/**
 * Likes a saved song.
 */
public final class LikeSongAction implements Action {
  private final Song song;

  public LikeSongAction(Song song, Context context) {
    this.song = song;
  }

  @Override
  public void execute() {
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        MultimediaManager.getInstance().setSongLiked(song.id, true);
      }
    });
  }
}
