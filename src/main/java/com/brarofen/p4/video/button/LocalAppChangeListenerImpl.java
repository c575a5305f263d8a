package com.brarofen.p4.video.button;

import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.appmanager.LocalAppInfo;

/** The button follows its app being installed, replaced or removed. */
final class LocalAppChangeListenerImpl implements LocalAppChangedListener {
  private final VideoPlayAppDownloadButton button;

  LocalAppChangeListenerImpl(VideoPlayAppDownloadButton button) {
    this.button = button;
  }

  private void refresh(String packageName) {
    if (button.packageName != null && button.packageName.equals(packageName)) {
      button.bindVideo(button.packageName, button.providerName, button.downloadInfo);
    }
  }

  @Override
  public void onAppAdded(LocalAppInfo app) {
    refresh(app.getPackageName());
  }

  @Override
  public void onAppRemoved(String packageName) {
    refresh(packageName);
  }

  @Override
  public void onAppChanged(LocalAppInfo app) {
    refresh(app.getPackageName());
  }
}
