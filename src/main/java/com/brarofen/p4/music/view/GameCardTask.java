package com.brarofen.p4.music.view;

import com.brarofen.p4.music.local.LocalSongFiles;

/**
 * Refreshes the scene controller's heart when the local songs or their likes change.
 */
final class GameCardTask implements LocalSongFiles.PlaybackListener {

  private final SceneControllerView view;

  GameCardTask(SceneControllerView view) {
    this.view = view;
  }

  @Override
  public void onLocalSongsChanged() {
    view.updateLikeButton();
  }
}
