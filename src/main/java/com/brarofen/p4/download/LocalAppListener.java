package com.brarofen.p4.download;

import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.p4.download.notification.CommonDownloadNotifier;

/**
 * When a downloaded app gets installed, its "downloaded" notification is taken away.
 */
final class LocalAppListener implements LocalAppChangedListener {

  private final DownloadManager manager;

  LocalAppListener(DownloadManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onAppAdded(LocalAppInfo app) {
    CommonDownloadNotifier.getInstance().cancel(app.getPackageName());
  }

  @Override
  public final void onAppRemoved(String packageName) {
  }

  @Override
  public final void onAppChanged(LocalAppInfo app) {
    CommonDownloadNotifier.getInstance().cancel(app.getPackageName());
  }
}
