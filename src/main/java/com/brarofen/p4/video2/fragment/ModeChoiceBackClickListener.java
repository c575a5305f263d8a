package com.brarofen.p4.video2.fragment;

import android.view.View;

/** The back button of the play choice leaves the play the way back does. */
final class ModeChoiceBackClickListener implements View.OnClickListener {
  private final VideoPlayHtml5Fragment fragment;

  ModeChoiceBackClickListener(VideoPlayHtml5Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.startPlayback();
  }
}
