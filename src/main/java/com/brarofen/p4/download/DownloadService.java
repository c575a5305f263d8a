package com.brarofen.p4.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the store's process alive while downloads run: DownloadManager starts it when the engine
 * gets busy and stops it when the engine is idle.
 */
public class DownloadService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    DownloadManager.getInstance();
    return START_NOT_STICKY;
  }
}
