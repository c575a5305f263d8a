package com.brarofen.phoenix.controller;

import com.brarofen.p4.PhoenixApplication;

import java.util.Set;

/**
 * The thread of one unzip job: runs the task, then hands the extracted files to the callback on
 * the main thread.
 */
final class OnBoardAdapter extends Thread {

  private final ZipManager manager;
  private final String key;
  private final Runnable task;
  private final ZipManager.UnzipCallback callback;
  private final String destDirectoryPath;

  OnBoardAdapter(ZipManager manager, String key, Runnable task, ZipManager.UnzipCallback callback,
      String destDirectoryPath) {
    super("unzip-" + key);
    this.manager = manager;
    this.key = key;
    this.task = task;
    this.callback = callback;
    this.destDirectoryPath = destDirectoryPath;
  }

  @Override
  public void run() {
    task.run();
    if (callback != null) {
      final Set<String> files = manager.getExtractedFiles(key);
      PhoenixApplication.getMainHandler().post(new Runnable() {
        @Override
        public void run() {
          callback.onComplete(files);
        }
      });
    }
  }
}
