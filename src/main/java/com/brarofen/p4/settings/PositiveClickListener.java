package com.brarofen.p4.settings;

import android.content.DialogInterface;

import com.brarofen.p4.configs.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the picked download location: item 0 is the default folder, item i the i-th folder of
 * the map in its iteration order (the order the list was built in).
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {

  private final DownloadSettingActivity activity;
  private final HashMap<String, Long> directories;

  PositiveClickListener(DownloadSettingActivity activity, HashMap<String, Long> directories) {
    this.activity = activity;
    this.directories = directories;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    String location = null;
    int index = 1;
    for (Map.Entry<String, Long> entry : directories.entrySet()) {
      if (index++ == activity.locationChoice) {
        location = entry.getKey();
      }
    }
    Config.setApkDownloadLocation(location);
    dialog.dismiss();
  }
}
