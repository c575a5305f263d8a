package com.brarofen.p4.music.fragment;

import android.view.View;

/** A tap on the offline row flips its switch. */
final class InstPlayOfflineClickListener implements View.OnClickListener {
  private final MusicInstPlayFragment fragment;

  InstPlayOfflineClickListener(MusicInstPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.offlineSwitch.toggle();
  }
}
