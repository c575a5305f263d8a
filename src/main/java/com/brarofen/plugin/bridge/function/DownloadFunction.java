/*
 * Download manager contract for plugins: tasks are started by package name or by DownloadRequest,
 * controlled per package (pause, cancel, retry, resume), and observed through listeners that
 * receive DownloadInfo snapshots on status and progress changes. DownloadInfo exposes byte counts,
 * speed, current and previous Status, a SubStatus and typed extras; ContentType tags what is being
 * fetched.
 */
package com.brarofen.plugin.bridge.function;

import android.content.Context;

import com.brarofen.plugin.bridge.function.download.DownloadRequest;

public interface DownloadFunction extends BaseFunction {

  enum Status {
    /**
     * Priority values 0 to 7 follow declaration order, so ordinal() gives the same numbers only
     * while the constants keep this order.
     */
    SUCCESS(0), FAILED(1), DELETED(2), CANCELED(3), PENDING(4), PAUSED(5), CREATED(6), DOWNLOADING(7);

    private final int priority;

    private Status(int priority) {
      this.priority = priority;
    }

    public final int getPriority() {
      return priority;
    }
  }

  public interface DownloadInfo {

    long getId();

    boolean isVisible();

    String getIdentity();

    String getTitle();

    String getIcon();

    String getDownloadUrl();

    String getIntermediateFilePath();

    long getSpeed();

    long getCurrentBytes();

    long getTotalBytes();

    long getLastMod();

    Status getStatus();

    Status getPreviousStatus();

    long getSpeedLimit();

    ContentType getContentType();

    String getMD5();

    String getMimeType();

    /**
     * Only the boolean extra getter takes a caller default; the int, long and string getters take
     * just the key.
     */
    int getIntExtra(String key);

    boolean getBooleanExtra(String key, boolean defaultValue);

    long getLongExtra(String key);

    String getStringExtra(String key);

    String getFilePath();

    SubStatus getSubStatus();

  }

  /**
   * Detail beside Status, returned by getSubStatus: three pause causes and OTHERS.
   */
  enum SubStatus {
    PAUSED_BY_APP,
    PAUSED_BY_MEDIA,
    PAUSED_BY_NETWORK,
    OTHERS
  }

  public interface DownloadListener extends BasePluginWeakRefListener {

    void onStatusChanged(DownloadInfo downloadInfo);

    void onProgressChanged(DownloadInfo downloadInfo);

  }

  /**
   * Both callbacks get empty bodies; setRef is left abstract for subclasses to implement.
   */
  public static abstract class SimpleDownloadListener implements DownloadListener {

    @Override
    public void onStatusChanged(DownloadInfo downloadInfo) {
    }

    @Override
    public void onProgressChanged(DownloadInfo downloadInfo) {
    }

  }

  void registerListener(DownloadListener downloadListener);

  void download(String packageName, String downloadUrl, String md5, ContentType contentType);

  void startUpgrade(Context context, String packageName, String referrer);

  void downloadApp(String packageName, String appTitle, String downloadUrl, int versionCode, String md5);

  void install(String packageName, String versionName, String filePath, String md5, int versionCode);

  enum ContentType {
    /**
     * Download type APP.
     */
    APP,
    /**
     * Download type MUSIC.
     */
    MUSIC,
    /**
     * Download type Video.
     */
    VIDEO,
    /**
     * Download type image.
     */
    IMAGE,
    /**
     * Download type book.
     */
    BOOK,
    /**
     * Download type comic.
     */
    COMIC,
    /**
     * Download type patch.
     */
    PATCH,
    /**
     * Download type others.
     */
    MISC,
    /**
     * Download type data packet.
     */
    DATA_PACKET,
    /**
     * Download type unknown.
     */
    UNKNOWN,

    /**
     * Download type plugin.
     */
    PLUGIN;
  }

  /** pause the task. */
  void pause(String packageName);

  /** cancel the task. */
  void cancel(String packageName);

  /** retry the task. */
  void retry(String packageName);

  /** resume the task. */
  void resume(String packageName);

  /**
   * Unlike resume, takes a mobileOK flag alongside the package name.
   */
  void resumeAsync(String packageName, boolean mobileOK);

  DownloadInfo getDownloadInfo(String packageName);

  /**
   * The only entry point taking a DownloadRequest; it returns a DownloadInfo.
   */
  DownloadInfo start(DownloadRequest request);
}
