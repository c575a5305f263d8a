package com.brarofen.p4.settings;

import android.content.DialogInterface;

/**
 * Remembers which download location is picked in the list until the user confirms.
 */
final class LocationChoiceListener implements DialogInterface.OnClickListener {

  private final DownloadSettingActivity activity;

  LocationChoiceListener(DownloadSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.locationChoice = which;
  }
}
