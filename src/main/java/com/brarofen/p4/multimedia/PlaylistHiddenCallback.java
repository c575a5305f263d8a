package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;

import java.util.Collections;

/**
 * Tells a listener of the playlist that was hidden.
 */
final class PlaylistHiddenCallback implements MultimediaManager.ListenerCallback {

  private final long playlistId;

  PlaylistHiddenCallback(MultimediaManager manager, long playlistId) {
    this.playlistId = playlistId;
  }

  @Override
  public void accept(ChangeListener listener) {
    listener.onUpdated(Collections.singletonList(playlistId));
  }
}
