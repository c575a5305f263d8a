package com.brarofen.p4.music.fragment;

import android.widget.CompoundButton;
import com.brarofen.p4.configs.Config;

/** The offline switch keeps the user's choice of saving the played songs. */
final class InstPlayOfflineCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final MusicInstPlayFragment fragment;

  InstPlayOfflineCheckedListener(MusicInstPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    Config.setInstPlayOfflineEnabled(isChecked);
  }
}
