package com.brarofen.p4.music.fragment;

import android.view.View;

/**
 * A tap on the header of the music page's lower part asks for the local songs: from then on they
 * are loaded and listed.
 */
final class SceneHeaderListener implements View.OnClickListener {

  private final MusicMyThingsFragment fragment;

  SceneHeaderListener(MusicMyThingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.songsRequested = true;
    fragment.reloadWithFlags(false, false, true, true);
  }
}
