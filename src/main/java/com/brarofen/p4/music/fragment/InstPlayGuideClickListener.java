package com.brarofen.p4.music.fragment;

import android.view.View;
import com.brarofen.p4.configs.Config;

/** The guide's button: the guide is not shown again and the page comes back. */
final class InstPlayGuideClickListener implements View.OnClickListener {
  private final MusicInstPlayFragment fragment;

  InstPlayGuideClickListener(MusicInstPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    Config.setShowInstPlayGuide(false);
    fragment.onResume();
  }
}
