package com.brarofen.p4.download;

import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;

/**
 * Tells the user that a downloaded apk failed its check and is not installed.
 */
final class ApkCheckFailedTask implements Runnable {

  private final DownloadManager manager;

  ApkCheckFailedTask(DownloadManager manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    Toast.makeText(PhoenixApplication.getAppContext(), R.string.download_apk_check_failed,
        Toast.LENGTH_SHORT).show();
  }
}
