package com.brarofen.p4;

import android.content.Context;

import com.brarofen.p4.webdownload.WebDownloadType;
import com.brarofen.p4.webdownload.download.DownloadRequest2;

/**
 * Creates the web downloads of songs in the web-download process.
 */
final class MusicDownloadGenerator implements WebDownloadType.DownloaderFactory {

  private final PhoenixApplication application;

  MusicDownloadGenerator(PhoenixApplication application) {
    this.application = application;
  }

  @Override
  public final DownloadRequest2 createDownloader(Context context) {
    return new DownloadRequest2(context, WebDownloadType.MUSIC);
  }
}
