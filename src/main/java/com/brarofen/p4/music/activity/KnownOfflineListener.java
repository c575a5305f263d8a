package com.brarofen.p4.music.activity;

import android.view.View;

/** "Got it": the offline download goes on, and the alert closes. */
final class KnownOfflineListener implements View.OnClickListener {
  private final PreDownloadAlertActivity activity;

  KnownOfflineListener(PreDownloadAlertActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
