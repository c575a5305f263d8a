package com.brarofen.p4.music.activity;

import android.view.View;

import com.brarofen.p4.webdownload.core.WebOfflineManager;

/** "Stop": the songs being saved for offline play stop downloading, and the alert closes. */
final class StopOfflineListener implements View.OnClickListener {
  private final PreDownloadAlertActivity activity;

  StopOfflineListener(PreDownloadAlertActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    WebOfflineManager.getInstance(activity.getApplicationContext()).stop();
    activity.finish();
  }
}
