package com.brarofen.p4.video2.playexp;

import android.view.View;

/** The page's back button leaves the player. */
final class WebPageBackListener implements View.OnClickListener {
  private final PlayExpLocalPlayerFragment fragment;

  WebPageBackListener(PlayExpLocalPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.exit(PlayExpLogBuilder.ExitReason.NORMAL);
  }
}
