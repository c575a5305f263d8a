package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;

import java.util.Collections;

/**
 * Tells a listener of the one deleted song.
 */
final class SongDeletedCallback implements MultimediaManager.ListenerCallback {

  private final long songId;

  SongDeletedCallback(MultimediaManager manager, long songId) {
    this.songId = songId;
  }

  @Override
  public void accept(ChangeListener listener) {
    listener.onDeleted(Collections.singletonList(songId));
  }
}
