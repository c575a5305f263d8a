/*
 * Connects the plugin-facing DownloadFunction interface to the app's DownloadManager singleton.
 * Incoming calls either build a DownloadRequest with the plain or versioned builder and hand it to
 * the manager, or look up an existing download by URL and act on it. When the URL is unknown,
 * those lookup calls do nothing. Outgoing data goes the other way: store DownloadInfo objects are
 * wrapped in DownloadInfoWrapper, and manager callbacks are wrapped in DownloadListenerAdapter.
 * The static convert methods translate content type, status and sub-status enums between the two
 * sides. The only instance state is the Context used for the start toast.
 */
package com.brarofen.p4.plugin.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.DownloadRequest;
import com.brarofen.p4.download.DownloadRequest.DownloadRequestBuilder;
import com.brarofen.p4.download.DownloadRequest.VersionedRequestBuilder;
import com.brarofen.p4.download.DownloadTask;
import com.brarofen.plugin.bridge.function.DownloadFunction;

public class DownloadFunctionImpl implements DownloadFunction {

  /**
   * Used only by install to show the start toast; startUpgrade uses the Context passed to it
   * instead.
   */
  private final Context context;

  public DownloadFunctionImpl(Context context) {
    this.context = context;
  }

  /**
   * Maps the store's content type to the plugin constant of the same name. Any store constant not
   * listed falls out of the switch to UNKNOWN, and a null argument throws NullPointerException
   * from the enum switch.
   */
  public static DownloadFunction.ContentType convertContentType(com.brarofen.p4.download.DownloadInfo.ContentType contentType) {
    switch (contentType) {
      case APP:
        return DownloadFunction.ContentType.APP;
      case MUSIC:
        return DownloadFunction.ContentType.MUSIC;
      case VIDEO:
        return DownloadFunction.ContentType.VIDEO;
      case IMAGE:
        return DownloadFunction.ContentType.IMAGE;
      case BOOK:
        return DownloadFunction.ContentType.BOOK;
      case COMIC:
        return DownloadFunction.ContentType.COMIC;
      case PATCH:
        return DownloadFunction.ContentType.PATCH;
      case MISC:
        return DownloadFunction.ContentType.MISC;
      case DATA_PACKET:
        return DownloadFunction.ContentType.DATA_PACKET;
      case PLUGIN:
        return DownloadFunction.ContentType.PLUGIN;
    }
    return DownloadFunction.ContentType.UNKNOWN;
  }

  /**
   * Copies a plugin request into a store request field by field. Content type and verify type are
   * matched by enum name with valueOf, so a plugin constant with no same-named store constant
   * throws IllegalArgumentException, and a null enum throws NullPointerException.
   */
  private static DownloadRequest convertRequest(com.brarofen.plugin.bridge.function.download.DownloadRequest request) {
    // The store's downloads keep no size check, threshold, folder or speed limit of their own;
    // the source and the speed limit travel as extras.
    DownloadRequestBuilder builder = DownloadRequest.newBuilder();
    builder.setResumable(request.allowInMobile)
        .setContentType(com.brarofen.p4.download.DownloadInfo.ContentType.valueOf(request.contentType.name()))
        .setIconUrl(request.iconUrl).setIdentity(request.identity).setFileName(request.fileName)
        .setName(request.title).setFileSize(request.totalBytes)
        .setShowNotification(request.visible).setReferer(request.dServiceUrl)
        .setVerify(DownloadRequest.VerifyType.valueOf(request.verifyType.name()), request.verifyValue)
        .setUrl(request.url).putExtras(request.getExtrasMap());
    // These two extras are added after the request's own extras map. speed_limit is stored as a
    // decimal string, so 512 becomes "512", and DownloadInfoWrapper.getSpeedLimit reads it back
    // with getExtraLong.
    builder.addExtra("source", request.source);
    builder.addExtra("speed_limit", String.valueOf(request.speedLimit));
    return builder.build();
  }

  /**
   * Every store status not named here is reported as DOWNLOADING, so the plugin cannot tell those
   * states apart.
   */
  public static DownloadFunction.Status convertStatus(com.brarofen.p4.download.DownloadInfo.Status status) {
    switch (status) {
      case SUCCESS:
        return DownloadFunction.Status.SUCCESS;
      case FAILED:
        return DownloadFunction.Status.FAILED;
      case DELETED:
        return DownloadFunction.Status.DELETED;
      case CANCELED:
        return DownloadFunction.Status.CANCELED;
      case PENDING:
        return DownloadFunction.Status.PENDING;
      case PAUSED:
        return DownloadFunction.Status.PAUSED;
      case CREATED:
        return DownloadFunction.Status.CREATED;
      default:
        return DownloadFunction.Status.DOWNLOADING;
    }
  }

  /**
   * Only the three pause causes keep their identity; every other sub-status becomes OTHERS.
   */
  public static DownloadFunction.SubStatus convertSubStatus(com.brarofen.p4.download.DownloadInfo.SubStatus status) {
    switch (status) {
      case PAUSED_BY_APP:
        return DownloadFunction.SubStatus.PAUSED_BY_APP;
      case PAUSED_BY_MEDIA:
        return DownloadFunction.SubStatus.PAUSED_BY_MEDIA;
      case PAUSED_BY_NETWORK:
        return DownloadFunction.SubStatus.PAUSED_BY_NETWORK;
    }
    return DownloadFunction.SubStatus.OTHERS;
  }

  @Override
  public void cancel(String downloadUrl) {
    // An unknown URL makes cancel a no-op; pause, resume, resumeAsync and retry follow the same
    // lookup-then-act pattern.
    com.brarofen.p4.download.DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(downloadUrl);
    if (downloadInfo != null) {
      DownloadManager.getInstance().cancelDownload(downloadInfo);
    }
  }

  @Override
  public void download(
      String downloadUrl,
      String downloadListKey,
      String title,
      DownloadFunction.ContentType contentType) {
    DownloadRequestBuilder newBuilder = DownloadRequest.newBuilder();
    // The request starts out resumable, and only the VIDEO case below turns this off.
    newBuilder.setResumable(true).setName(title).setUrl(downloadUrl);

    // APP and PATCH key the download by downloadListKey, falling back to the URL when it is null,
    // while the media types always use the URL. For BOOK, MISC and any other type no case matches,
    // so neither identity nor content type is set before build.
    switch (contentType) {
      case APP:
        newBuilder.setIdentity(downloadListKey != null ? downloadListKey : downloadUrl);
        newBuilder.setContentType(com.brarofen.p4.download.DownloadInfo.ContentType.APP);
        break;
      case PATCH:
        newBuilder.setIdentity(downloadListKey != null ? downloadListKey : downloadUrl);
        newBuilder.setContentType(com.brarofen.p4.download.DownloadInfo.ContentType.PATCH);
        break;
      case MUSIC:
        newBuilder.setContentType(com.brarofen.p4.download.DownloadInfo.ContentType.MUSIC).setIdentity(downloadUrl);
        break;
      case VIDEO:
        newBuilder.setContentType(com.brarofen.p4.download.DownloadInfo.ContentType.VIDEO).setIdentity(downloadUrl);
        newBuilder.setResumable(false);
        break;
      case IMAGE:
        newBuilder.setContentType(com.brarofen.p4.download.DownloadInfo.ContentType.IMAGE).setIdentity(downloadUrl);
        break;
      case COMIC:
        newBuilder.setContentType(com.brarofen.p4.download.DownloadInfo.ContentType.COMIC).setIdentity(downloadUrl);
        break;
    }
    // The request is queued on the manager without waiting, so unlike start this returns nothing
    // about the created download.
    DownloadManager.getInstance().downloadAsync(newBuilder.build());
  }

  @Override
  public void downloadApp(String downloadUrl, String downloadListKey, String title, int versionCode, String filename) {
    // Uses the versioned builder so the version code travels with the request. downloadListKey is
    // taken as the identity even when it is null, and no resumable flag is set here.
    VersionedRequestBuilder newBuilder = DownloadRequest.newVersionedBuilder();
    newBuilder.setVersion(versionCode).setIdentity(downloadListKey).setUrl(downloadUrl).setName(title).setFileName(filename).setContentType(com.brarofen.p4.download.DownloadInfo.ContentType.APP);
    DownloadManager.getInstance().downloadAsync(newBuilder.build());
  }

  @Override
  public DownloadFunction.DownloadInfo getDownloadInfo(String downloadUrl) {
    com.brarofen.p4.download.DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(downloadUrl);
    // Each call makes a new wrapper around the store object; null means the manager knows no
    // download for the URL.
    return downloadInfo == null ? null : new DownloadInfoWrapper(downloadInfo);
  }

  @Override
  public void install(String packageName, String downloadUrl, String title, String iconUrl, int speed) {
    DownloadRequestBuilder newBuilder = DownloadRequest.newBuilder();
    // Identity is the package name, or the URL when the package name is null or empty; the speed
    // argument is also passed as the file size.
    newBuilder.setName(title).setResumable(false).setFileSize(speed)
    .setUrl(downloadUrl).setIdentity(TextUtils.isEmpty(packageName) ? downloadUrl : packageName)
    .setIconUrl(iconUrl).setContentType(com.brarofen.p4.download.DownloadInfo.ContentType.APP);
    // This replaces the false set in the chain above: the download is resumable only when speed is
    // at most Config.getMaxMobileDownloadSize(). For example, with a limit of 1000, speed 800
    // gives a resumable download and 1200 does not.
    if (speed > Config.getMaxMobileDownloadSize()) {
      newBuilder.setResumable(false);
    } else {
      newBuilder.setResumable(true);
    }
    DownloadManager.getInstance().downloadAsync(newBuilder.build());
    // The toast is shown right after queuing, before the manager reports anything about the
    // download.
    Toast.makeText(this.context, R.string.download_start, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void pause(String downloadUrl) {
    com.brarofen.p4.download.DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(downloadUrl);
    // The app card's action pauses a running or waiting download.
    if (downloadInfo != null && (downloadInfo.getStatus() == com.brarofen.p4.download.DownloadInfo.Status.DOWNLOADING
        || downloadInfo.getStatus() == com.brarofen.p4.download.DownloadInfo.Status.PENDING)) {
      DownloadManager.getInstance().runAppCardTask(downloadInfo);
    }
  }

  @Override
  public void registerListener(DownloadFunction.DownloadListener downloadListener) {
    // A fresh adapter is made on each call and handed to the listener through setRef before it is
    // added to the manager, so registering the same listener twice adds two adapters.
    DownloadListenerAdapter adapter = new DownloadListenerAdapter(downloadListener);
    downloadListener.setRef(adapter);
    DownloadManager.getInstance().addListener(adapter);
  }

  @Override
  public void resume(String downloadUrl) {
    com.brarofen.p4.download.DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(downloadUrl);
    if (downloadInfo != null) {
      // resume, resumeAsync and retry all call resumeDownload and differ only in force: false
      // here, the caller's value in resumeAsync, and true in retry.
      DownloadManager.getInstance().resumeDownload(downloadInfo, false);
    }
  }
  
  @Override
  public void resumeAsync(String downloadUrl, boolean force) {
    com.brarofen.p4.download.DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(downloadUrl);
    if (downloadInfo != null) {
      DownloadManager.getInstance().resumeDownload(downloadInfo, force);
    }
  }

  @Override
  public void retry(String downloadUrl) {
    com.brarofen.p4.download.DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(downloadUrl);
    if (downloadInfo != null) {
      DownloadManager.getInstance().resumeDownload(downloadInfo, true);
    }
  }

  @Override
  public DownloadFunction.DownloadInfo start(com.brarofen.plugin.bridge.function.download.DownloadRequest request) {
    // Unlike download and install, this calls the manager's download directly so the created entry
    // can be returned; the result is null when the manager returns none.
    com.brarofen.p4.download.DownloadInfo downloadInfo = DownloadManager.getInstance().download(convertRequest(request));
    return downloadInfo != null ? new DownloadInfoWrapper(downloadInfo) : null;
  }

  @Override
  public void startUpgrade(Context context, String title, String fileName) {
    DownloadTask.startUpgrade(context, title, fileName);
  }

  /**
   * Read-only view over one store DownloadInfo. Every getter reads the wrapped object at call
   * time, translating enums through the outer converters and renaming some fields, such as temp
   * path as intermediate file path and last status as previous status.
   */
  public static final class DownloadInfoWrapper implements DownloadFunction.DownloadInfo {
    
    private final com.brarofen.p4.download.DownloadInfo info;
    
    public DownloadInfoWrapper(com.brarofen.p4.download.DownloadInfo info) {
      this.info = info;
    }
    @Override
    public final boolean getBooleanExtra(String key, boolean defaultValue) {
      return this.info.getExtraBoolean(key, defaultValue);
    }
    @Override
    public final DownloadFunction.ContentType getContentType() {
      return DownloadFunctionImpl.convertContentType(this.info.getContentType());
    }
    @Override
    public final long getCurrentBytes() {
      return this.info.getDownloadedBytes();
    }
    @Override
    public final String getDownloadUrl() {
      return this.info.getUrl();
    }
    @Override
    public final String getFilePath() {
      return this.info.getFilePath();
    }
    @Override
    public final String getIcon() {
      return this.info.getIconUrl();
    }
    @Override
    public final long getId() {
      return this.info.getId();
    }
    @Override
    public final String getIdentity() {
      return this.info.getIdentity();
    }
    @Override
    public final int getIntExtra(String key) {
      return this.info.getExtraInt(key);
    }
    @Override
    public final String getIntermediateFilePath() {
      return this.info.getTempPath();
    }
    @Override
    public final long getLastMod() {
      return this.info.getModifiedTime();
    }
    @Override
    public final long getLongExtra(String key) {
      return this.info.getExtraLong(key);
    }
    @Override
    public final String getMD5() {
      // The MD5 is read from the "md5" extra, not from a dedicated field.
      return this.info.getExtra("md5");
    }
    @Override
    public final String getMimeType() {
      return this.info.getMimeType();
    }
    @Override
    public final DownloadFunction.Status getPreviousStatus() {
      return DownloadFunctionImpl.convertStatus(this.info.getLastStatus());
    }
    @Override
    public final long getSpeed() {
      return this.info.getSpeed();
    }
    @Override
    public final long getSpeedLimit() {
      // Reads the extra written by convertRequest; requests built by download, downloadApp or
      // install in this class add no such extra.
      return this.info.getExtraLong("speed_limit");
    }
    @Override
    public final DownloadFunction.Status getStatus() {
      return DownloadFunctionImpl.convertStatus(this.info.getStatus());
    }
    @Override
    public final String getStringExtra(String key) {
      return this.info.getExtra(key);
    }
    @Override
    public final DownloadFunction.SubStatus getSubStatus() {
      return DownloadFunctionImpl.convertSubStatus(this.info.getSubStatus());
    }
    @Override
    public final String getTitle() {
      return this.info.getTitle();
    }
    @Override
    public final long getTotalBytes() {
      return this.info.getTotalBytes();
    }
    @Override
    public final boolean isVisible() {
      return this.info.isVisible();
    }
  }
  
  /**
   * Turns the store's onProgress and onStatus callbacks into the plugin listener's
   * onProgressChanged and onStatusChanged. Each DownloadInfo is wrapped in a new
   * DownloadInfoWrapper, and null is passed through unchanged.
   */
  public static final class DownloadListenerAdapter implements com.brarofen.p4.download.DownloadListener {
    
    private final DownloadFunction.DownloadListener listener;
    
    public DownloadListenerAdapter(DownloadFunction.DownloadListener listener) {
      this.listener = listener;
    }
    @Override
    public final void onProgress(com.brarofen.p4.download.DownloadInfo downloadInfo) {
      this.listener.onProgressChanged(downloadInfo == null ? null : new DownloadInfoWrapper(downloadInfo));
    }

    @Override
    public final void onStatus(com.brarofen.p4.download.DownloadInfo downloadInfo) {
      this.listener.onStatusChanged(downloadInfo == null ? null : new DownloadInfoWrapper(downloadInfo));
    }
  }
}
