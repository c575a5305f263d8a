package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;

import java.util.Collections;

/**
 * Tells a listener of the saved playlist: known before the save it is updated, else the list changed.
 */
final class PlaylistSavedCallback implements MultimediaManager.ListenerCallback {

  private final long playlistId;
  private final boolean exists;

  PlaylistSavedCallback(MultimediaManager manager, long playlistId, boolean exists) {
    this.playlistId = playlistId;
    this.exists = exists;
  }

  @Override
  public void accept(ChangeListener listener) {
    if (exists) {
      listener.onUpdated(Collections.singletonList(playlistId));
    } else {
      listener.onChanged();
    }
  }
}
