package com.brarofen.p4.music.view;

import com.brarofen.p4.music.util.MusicPlayerManager;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

/**
 * Follows the player's state on the scene controller's buttons.
 */
final class PlayerListenerImpl implements MusicPlayerManager.PlayerListener {

  private final SceneControllerView view;

  PlayerListenerImpl(SceneControllerView view) {
    this.view = view;
  }

  @Override
  public void onPlayerChanged(WalkmanFunction.State state, MusicPlayerManager.PlayTarget playTarget) {
    SceneControllerView.updatePlayState(view, state);
  }
}
