package com.brarofen.p4.music.alarm;

import android.content.Context;

import com.brarofen.base.services.AlarmService;
import com.brarofen.p4.configs.Config;

import java.io.File;

/**
 * Periodic playlist check: removes playlist files (".m3u") in the music folder whose songs are
 * all gone.
 */
public class MusicPlaylistChecker implements AlarmService.ScheduleChecker {

  @Override
  public void scheduleCheck(Context context, AlarmService.Callback callback) {
    try {
      File dir = new File(Config.getExternalPath(Config.ContentDir.MUSIC));
      File[] files = dir.listFiles();
      if (files != null) {
        for (File file : files) {
          if (file.getName().endsWith(".m3u") && file.length() == 0) {
            file.delete();
          }
        }
      }
    } finally {
      callback.onCompleted();
    }
  }
}
