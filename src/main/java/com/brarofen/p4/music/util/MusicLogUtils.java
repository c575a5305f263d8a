package com.brarofen.p4.music.util;

import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.music.action.SongDownloadAction;
import com.brarofen.p4.music.view.card.model.SongItem;

/**
 * The log packages of music views.
 */
public final class MusicLogUtils {

  private MusicLogUtils() {
  }

  /**
   * The content package of a song, for the views that act on it.
   */
  public static LoggerV3.ContentLogBuilder createLogPackage(SongItem song) {
    return new LoggerV3.ContentLogBuilder().setContent(new ContentPackage.Builder()
        .identity(SongDownloadAction.generateIdentity(song.getId()))
        .type(ContentPackage.Type.MUSIC_SONG).title(song.getTitle()).build());
  }
}
