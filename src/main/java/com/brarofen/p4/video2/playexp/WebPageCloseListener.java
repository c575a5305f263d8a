package com.brarofen.p4.video2.playexp;

import android.view.View;

/** The page's back button leaves the player. */
final class WebPageCloseListener implements View.OnClickListener {
  private final PlayExpPlayerFragment fragment;

  WebPageCloseListener(PlayExpPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.exitPlayer(PlayExpLogBuilder.ExitReason.NORMAL);
  }
}
