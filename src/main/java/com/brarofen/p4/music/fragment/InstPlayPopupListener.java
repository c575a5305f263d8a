package com.brarofen.p4.music.fragment;

import com.brarofen.p4.AppSettingsManager;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.view.CommonPopupView;

/** When the settings close, the switches show the kept settings again. */
final class InstPlayPopupListener implements CommonPopupView.OnDismissListener {
  private final MusicInstPlayFragment fragment;

  InstPlayPopupListener(MusicInstPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDismiss(CommonPopupView popupView) {
    fragment.offlineSwitch.setChecked(Config.isInstPlayOfflineEnabled());
    fragment.autoPlaySwitch.setChecked(AppSettingsManager.isAutoPlayEnabled());
  }
}
