package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;

import java.util.List;

/**
 * Tells a listener of the deleted songs.
 */
final class SongsDeletedCallback implements MultimediaManager.ListenerCallback {

  private final List<Long> songIds;

  SongsDeletedCallback(MultimediaManager manager, List<Long> songIds) {
    this.songIds = songIds;
  }

  @Override
  public void accept(ChangeListener listener) {
    listener.onDeleted(songIds);
  }
}
