package com.brarofen.p4.download;

import com.brarofen.p4.receiver.ReceiverMonitor;

/**
 * Registered for storage changes; the engine itself pauses downloads whose storage goes away.
 */
final class MediaChangeHandler implements ReceiverMonitor.MediaListener {

  private final DownloadManager manager;

  MediaChangeHandler(DownloadManager manager) {
    this.manager = manager;
  }
}
