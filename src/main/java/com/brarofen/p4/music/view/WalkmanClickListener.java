package com.brarofen.p4.music.view;

import android.view.View;

/**
 * A tap on the song texts of a scene page opens the walkman player.
 */
final class WalkmanClickListener implements View.OnClickListener {

  private final SceneContentView view;

  WalkmanClickListener(SceneContentView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    SceneContentView.openWalkman(view, clicked.getContext());
  }
}
