package com.brarofen.p4.video2.playexp;

import android.view.View;

/** A click on the provider asks the player screen to offer the other providers. */
final class SubscribeChangeHandler implements View.OnClickListener {
  private final PlayExpPlayerControllerView view;

  SubscribeChangeHandler(PlayExpPlayerControllerView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    if (view.callback != null) {
      view.callback.onAction();
    }
  }
}
