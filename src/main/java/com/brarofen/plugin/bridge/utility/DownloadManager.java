/*
 * Gives static access to downloads through the DownloadFunction looked up from PlatformProvider on
 * every call. Plain forms forward their arguments unchanged. Most Async forms instead wrap the
 * argument in a task object and call its start, so they return nothing to the caller. Downloads
 * are keyed by the downloadId string that the DownloadFunction methods take.
 */
package com.brarofen.plugin.bridge.utility;

import com.brarofen.plugin.bridge.PlatformProvider;
import com.brarofen.plugin.bridge.function.DownloadFunction;
import com.brarofen.plugin.bridge.function.download.DownloadRequest;

/**
 * 下载管理器
 */
public class DownloadManager {

  public static void cancel(String downloadId) {
    PlatformProvider.getFunction(DownloadFunction.class).cancel(downloadId);
  }

  public static void cancelAsync(String downloadId) {
    new DownloadCancelTask(downloadId).start();
  }

  /**
   * The argument order differs from downloadApp: here url comes first, while there it is
   * downloadId, fileName, url. Both pass their arguments on in the order received.
   */
  public static void download(String url, String fileName, String title, DownloadFunction.ContentType type) {
    PlatformProvider.getFunction(DownloadFunction.class).download(url, fileName,
        title, type);
  }

  public static void downloadApp(String downloadId, String fileName, String url, int versionCode, String versionName) {
    PlatformProvider.getFunction(DownloadFunction.class).downloadApp(downloadId, fileName,
        url, versionCode, versionName);
  }
  
  public static DownloadFunction.DownloadInfo getDownloadInfo(String downloadId) {
    return PlatformProvider.getFunction(DownloadFunction.class).getDownloadInfo(downloadId);
  }
  
  public static void install(String downloadId, String packageName, String fileName, String tag, int versionCode) {
    PlatformProvider.getFunction(DownloadFunction.class).install(downloadId, 
        packageName, fileName, tag, versionCode);
  }

  public static void pause(String downloadId) {
    PlatformProvider.getFunction(DownloadFunction.class).pause(downloadId);
  }

  public static void pauseAsync(String downloadId) {
    new DownloadPauseTask(downloadId).start();
  }

  public static void registerListener(DownloadFunction.DownloadListener downloadListener) {
    PlatformProvider.getFunction(DownloadFunction.class).registerListener(downloadListener);
  }

  public static void resume(String downloadId) {
    PlatformProvider.getFunction(DownloadFunction.class).resume(downloadId);
  }

  public static void resumeAsync(String downloadId) {
    new DownloadResumeTask(downloadId).start();
  }

  /**
   * Unlike the single-argument resumeAsync, this overload uses no task and calls
   * DownloadFunction.resumeAsync directly with moveToHead.
   */
  public static void resumeAsync(String downloadId, boolean moveToHead) {
    PlatformProvider.getFunction(DownloadFunction.class)
        .resumeAsync(downloadId, moveToHead);
  }

  public static DownloadFunction.DownloadInfo start(DownloadRequest request) {
    return PlatformProvider.getFunction(DownloadFunction.class).start(request);
  }

  /**
   * Returns void, so a caller that needs the DownloadInfo produced by start has to call start
   * instead.
   */
  public static void startAsync(DownloadRequest request) {
    new DownloadStartTask(request).start();
  }

}
