package com.brarofen.p4.music.fragment;

import android.view.View;

/** The settings entry opens the settings popup. */
final class InstPlaySettingClickListener implements View.OnClickListener {
  private final MusicInstPlayFragment fragment;

  InstPlaySettingClickListener(MusicInstPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.settingPopup.show();
  }
}
