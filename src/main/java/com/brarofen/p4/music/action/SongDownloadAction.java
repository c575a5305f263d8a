package com.brarofen.p4.music.action;

import com.brarofen.p4.music.view.card.model.SongItem;

/**
 * The download of one song; its identity names the song in logs and local files.
 */
public final class SongDownloadAction {

  private final SongItem song;
  private final boolean showToast;

  public SongDownloadAction(SongItem song, boolean showToast) {
    this.song = song;
    this.showToast = showToast;
  }

  public static String generateIdentity(long songId) {
    return "music_song_" + songId;
  }
}
