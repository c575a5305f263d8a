package com.brarofen.p4.music.alarm;

import android.content.Context;

import com.brarofen.base.services.AlarmService;
import com.brarofen.p4.configs.Config;

import java.io.File;

/**
 * Periodic lyric check: deletes lyric files (".lrc") in the music folder whose song file is gone.
 */
public class MusicLyricChecker implements AlarmService.ScheduleChecker {

  @Override
  public void scheduleCheck(Context context, AlarmService.Callback callback) {
    try {
      File dir = new File(Config.getExternalPath(Config.ContentDir.MUSIC));
      File[] files = dir.listFiles();
      if (files != null) {
        for (File file : files) {
          String name = file.getName();
          if (name.endsWith(".lrc")) {
            String base = name.substring(0, name.length() - 4);
            if (!new File(dir, base + ".mp3").exists()) {
              file.delete();
            }
          }
        }
      }
    } finally {
      callback.onCompleted();
    }
  }
}
