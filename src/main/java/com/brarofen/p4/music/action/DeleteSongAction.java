package com.brarofen.p4.music.action;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.mvc.Action;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.card.model.SongItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Deletes saved songs: their files and their rows of the local music database.
 */
public final class DeleteSongAction implements Action {
  private final List<Long> songIds;

  public DeleteSongAction(Song song) {
    this.songIds = Collections.singletonList(song.id);
  }

  public DeleteSongAction(List<SongItem> songs) {
    this.songIds = new ArrayList<Long>();
    for (SongItem song : songs) {
      songIds.add(song.getId());
    }
  }

  @Override
  public void execute() {
    if (songIds.isEmpty()) {
      return;
    }
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        MultimediaManager manager = MultimediaManager.getInstance();
        for (Long songId : songIds) {
          String path = manager.getSongPath(songId);
          if (path != null) {
            new File(path).delete();
          }
        }
        manager.deleteSongs(songIds);
      }
    });
  }
}
