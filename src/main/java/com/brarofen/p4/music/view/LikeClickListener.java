package com.brarofen.p4.music.view;

import android.view.View;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.view.card.model.SongItem;

/**
 * The scene controller's heart button that likes the playing song in the local music database.
 */
final class LikeClickListener implements View.OnClickListener {

  private final SceneControllerView view;
  private final SongItem song;

  LikeClickListener(SceneControllerView view, SongItem song) {
    this.view = view;
    this.song = song;
  }

  @Override
  public void onClick(View clicked) {
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        MultimediaManager.getInstance().setSongLiked(song.getId(), true);
      }
    });
  }
}
