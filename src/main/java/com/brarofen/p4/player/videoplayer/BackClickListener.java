package com.brarofen.p4.player.videoplayer;

import android.view.View;

/** The back button of the controls hands the click on to the player screen. */
final class BackClickListener implements View.OnClickListener {
  private final SimplePlayerControllerView view;
  private final BasePlayerFragment.BackListener listener;

  BackClickListener(SimplePlayerControllerView view, BasePlayerFragment.BackListener listener) {
    this.view = view;
    this.listener = listener;
  }

  @Override
  public void onClick(View clicked) {
    if (listener != null) {
      listener.onBackClicked();
    }
  }
}
