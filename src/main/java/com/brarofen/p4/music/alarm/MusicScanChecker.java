package com.brarofen.p4.music.alarm;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.brarofen.base.services.AlarmService;
import com.brarofen.p4.configs.Config;

import java.io.File;

/**
 * Periodic music scan: the files in the store's music folder are handed to the media scanner, so
 * downloaded songs appear in the music library.
 */
public class MusicScanChecker implements AlarmService.ScheduleChecker {

  @Override
  public void scheduleCheck(Context context, AlarmService.Callback callback) {
    try {
      File[] files = new File(Config.getExternalPath(Config.ContentDir.MUSIC)).listFiles();
      if (files != null && files.length > 0) {
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
          paths[i] = files[i].getAbsolutePath();
        }
        MediaScannerConnection.scanFile(context, paths, null, null);
      }
    } finally {
      callback.onCompleted();
    }
  }
}
