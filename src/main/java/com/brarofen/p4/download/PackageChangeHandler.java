package com.brarofen.p4.download;

import com.brarofen.p4.receiver.ReceiverMonitor;

/**
 * Registered for package changes; installed apps are followed through LocalAppListener.
 */
final class PackageChangeHandler implements ReceiverMonitor.PackageListener {

  private final DownloadManager manager;

  PackageChangeHandler(DownloadManager manager) {
    this.manager = manager;
  }
}
