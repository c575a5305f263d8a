package com.brarofen.p4.video.button;

import android.os.AsyncTask;

import com.brarofen.p4.video.manager.VideoProviderManager;

/** "Install" on the button: the provider's app is downloaded; the button follows the download. */
final class RefreshStateTask extends AsyncTask<Void, Void, Void> {
  private final VideoPlayAppDownloadButton button;
  private final boolean installAfterDownload;

  RefreshStateTask(VideoPlayAppDownloadButton button, boolean installAfterDownload) {
    this.button = button;
    this.installAfterDownload = installAfterDownload;
  }

  @Override
  protected Void doInBackground(Void... params) {
    VideoProviderManager.getInstance().requestDownload(button.providerName, installAfterDownload);
    return null;
  }
}
