package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;

import java.util.Collections;

/**
 * Tells a listener of the song whose like flag was set.
 */
final class SongLikeChangedCallback implements MultimediaManager.ListenerCallback {

  private final long songId;

  SongLikeChangedCallback(MultimediaManager manager, long songId) {
    this.songId = songId;
  }

  @Override
  public void accept(ChangeListener listener) {
    listener.onUpdated(Collections.singletonList(songId));
  }
}
