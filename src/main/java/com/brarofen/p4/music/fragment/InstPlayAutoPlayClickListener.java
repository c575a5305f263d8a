package com.brarofen.p4.music.fragment;

import android.view.View;

/** A tap on the auto-play row flips its switch. */
final class InstPlayAutoPlayClickListener implements View.OnClickListener {
  private final MusicInstPlayFragment fragment;

  InstPlayAutoPlayClickListener(MusicInstPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.autoPlaySwitch.toggle();
  }
}
