package com.brarofen.p4.music.fragment;

import android.widget.CompoundButton;
import com.brarofen.p4.AppSettingsManager;

/** The auto-play switch keeps the user's choice of playing on start. */
final class InstPlayAutoPlayCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final MusicInstPlayFragment fragment;

  InstPlayAutoPlayCheckedListener(MusicInstPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    AppSettingsManager.setAutoPlayEnabled(isChecked);
  }
}
