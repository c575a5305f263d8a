package com.brarofen.p4.download;

import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;

/**
 * Tells the user that mobile data is off for downloads (runs on the main thread).
 */
final class OnBoardListener implements Runnable {

  private final DownloadManager manager;

  OnBoardListener(DownloadManager manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    Toast.makeText(PhoenixApplication.getAppContext(), R.string.download_mobile_flow_off,
        Toast.LENGTH_SHORT).show();
  }
}
