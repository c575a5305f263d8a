package com.brarofen.p4.music.view;

import android.view.View;

import com.brarofen.p4.music.util.MusicPlayerManager;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

/**
 * The scene controller's button that starts the player.
 */
final class PlayClickListener implements View.OnClickListener {

  private final SceneControllerView view;

  PlayClickListener(SceneControllerView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    WalkmanFunction.IWalkmanPlayControlWrapper control =
        MusicPlayerManager.getInstance().getPlayControl();
    if (control != null) {
      control.play();
    }
  }
}
