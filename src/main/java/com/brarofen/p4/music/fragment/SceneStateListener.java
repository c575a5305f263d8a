package com.brarofen.p4.music.fragment;

import com.brarofen.p4.music.util.MusicPlayerManager;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

/**
 * Closes the play scene page when the player, having played, is shut after the scenes were loaded.
 */
final class SceneStateListener implements MusicPlayerManager.PlayerListener {

  private final PlaySceneFragment fragment;
  private WalkmanFunction.State lastState;

  SceneStateListener(PlaySceneFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPlayerChanged(WalkmanFunction.State state, MusicPlayerManager.PlayTarget playTarget) {
    boolean shut = state == WalkmanFunction.State.OFF && lastState != null
        && lastState != WalkmanFunction.State.OFF;
    lastState = state;
    if (shut && fragment.sceneLoaded) {
      PlaySceneFragment.finishActivity(fragment);
    }
  }
}
