package com.brarofen.p4.music.view;

import com.brarofen.p4.multimedia.MultimediaManager;

import java.util.List;

/**
 * Reloads the local detail popup when a local song changes.
 */
final class PlaylistSongListener implements MultimediaManager.ChangeListener {

  private final MusicPlaylistDetailPopupView view;

  PlaylistSongListener(MusicPlaylistDetailPopupView view) {
    this.view = view;
  }

  @Override
  public void onUpdated(List<Long> ids) {
    view.reload();
  }

  @Override
  public void onDeleted(List<Long> ids) {
    view.reload();
  }

  @Override
  public void onChanged() {
    view.reload();
  }
}
