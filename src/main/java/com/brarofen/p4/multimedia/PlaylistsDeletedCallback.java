package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;

import java.util.List;

/**
 * Tells a listener of the deleted playlists.
 */
final class PlaylistsDeletedCallback implements MultimediaManager.ListenerCallback {

  private final List<Long> playlistIds;

  PlaylistsDeletedCallback(MultimediaManager manager, List<Long> playlistIds) {
    this.playlistIds = playlistIds;
  }

  @Override
  public void accept(ChangeListener listener) {
    listener.onDeleted(playlistIds);
  }
}
