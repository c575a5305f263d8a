package com.brarofen.p4.music.util;

import com.brarofen.p4.music.view.card.model.SongItem;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

import java.util.List;

/**
 * Tells whether songs can be played here and whether one of them is playing now.
 */
public final class SongPlayChecker {

  private SongPlayChecker() {
  }

  /**
   * True when the list holds no song that can be played.
   */
  public static boolean isEmpty(List<SongItem> songs) {
    if (songs != null) {
      for (SongItem song : songs) {
        if (song != null && song.canPlay()) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * True when the player is playing or preparing one of the songs.
   */
  public static boolean isPlaying(List<SongItem> songs) {
    MusicPlayerManager playerManager = MusicPlayerManager.getInstance();
    WalkmanFunction.State state = playerManager.getState();
    MusicPlayerManager.CurrentSong currentSong = playerManager.getCurrentSong();
    if (songs == null || currentSong == null
        || (state != WalkmanFunction.State.PLAYING && state != WalkmanFunction.State.PREPARING)) {
      return false;
    }
    for (SongItem song : songs) {
      if (song != null && String.valueOf(song.getId()).equals(currentSong.songId)) {
        return true;
      }
    }
    return false;
  }

  /**
   * True when the song has no source to play from here, so it has to be searched for.
   */
  public static boolean check(SongItem song) {
    return !song.canPlay();
  }
}
