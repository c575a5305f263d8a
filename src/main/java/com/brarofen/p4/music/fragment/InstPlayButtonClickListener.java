package com.brarofen.p4.music.fragment;

import android.view.View;

/** The play button opens the play scene. */
final class InstPlayButtonClickListener implements View.OnClickListener {
  private final MusicInstPlayFragment fragment;

  InstPlayButtonClickListener(MusicInstPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    MusicInstPlayFragment.onPlayButtonClicked(fragment);
  }
}
