package com.brarofen.p4.download;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Hands a downloaded media file to the media scanner, off the caller's thread.
 */
final class GameCardTask extends Thread {

  private final DownloadManager manager;
  private final Context context;
  private final String path;
  private final String mimeType;

  GameCardTask(DownloadManager manager, Context context, String path, String mimeType) {
    this.manager = manager;
    this.context = context;
    this.path = path;
    this.mimeType = mimeType;
  }

  @Override
  public final void run() {
    MediaScannerConnection.scanFile(context, new String[] {path}, new String[] {mimeType}, null);
  }
}
