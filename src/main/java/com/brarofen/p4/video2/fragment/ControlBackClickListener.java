package com.brarofen.p4.video2.fragment;

import android.view.View;

/** The back button of the web player leaves the play the way back does. */
final class ControlBackClickListener implements View.OnClickListener {
  private final VideoPlayHtml5Fragment fragment;

  ControlBackClickListener(VideoPlayHtml5Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.startPlayback();
  }
}
