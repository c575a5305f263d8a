package com.brarofen.p4.download;

import android.text.TextUtils;

import com.brarofen.download.rpc.DownloadConstants;
import com.brarofen.download.rpc.InnerDownloadInfo;
import com.brarofen.download.utils.DownloadStatusUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One download of the engine as the store sees it. The engine's status codes map to the store's
 * states: 189 created (restarting), 190 pending, 192 running, 191 and 193-197 paused, 2xx done
 * (299 and 490 cancelled), 4xx-5xx failed.
 */
public class DownloadInfoSingle implements DownloadInfo {

  private final InnerDownloadInfo innerInfo;
  private JSONObject extras;

  public DownloadInfoSingle(InnerDownloadInfo innerInfo) {
    this.innerInfo = innerInfo;
  }

  public static ContentType toContentType(DownloadConstants.ResourceType resourceType) {
    if (resourceType == null) {
      return ContentType.UNKNOWN;
    }
    switch (resourceType) {
      case EBOOK:
        return ContentType.BOOK;
      case VIDEO_PLAY_EXP:
      case VIDEO_YOUTUBE:
        return ContentType.VIDEO;
      default:
        try {
          return ContentType.valueOf(resourceType.name());
        } catch (IllegalArgumentException e) {
          return ContentType.UNKNOWN;
        }
    }
  }

  public static Status toStatus(int code) {
    if (code == 189) {
      return Status.CREATED;
    }
    if (code == 192) {
      return Status.DOWNLOADING;
    }
    if (code == 191 || (code >= 193 && code <= 197)) {
      return Status.PAUSED;
    }
    if (code == 299 || code == 490) {
      return Status.CANCELED;
    }
    if (DownloadStatusUtil.isSuccess(code)) {
      return Status.SUCCESS;
    }
    if (DownloadStatusUtil.isError(code)) {
      return Status.FAILED;
    }
    return Status.PENDING;
  }

  private synchronized JSONObject extras() {
    if (extras == null) {
      extras = new JSONObject();
      if (!TextUtils.isEmpty(innerInfo.extras)) {
        try {
          extras = new JSONObject(innerInfo.extras);
        } catch (JSONException e) {
          // no readable extras
        }
      }
    }
    return extras;
  }

  @Override
  public InnerDownloadInfo getInnerInfo() {
    return innerInfo;
  }

  @Override
  public ContentType getContentType() {
    return toContentType(innerInfo.resourceType);
  }

  @Override
  public long getCreatedTime() {
    return innerInfo.lastModified;
  }

  @Override
  public long getDownloadedBytes() {
    return innerInfo.currentBytes;
  }

  @Override
  public String getExtra(String key) {
    return extras().has(key) ? extras().optString(key) : null;
  }

  @Override
  public boolean getExtraBoolean(String key, boolean defaultValue) {
    return extras().optBoolean(key, defaultValue);
  }

  @Override
  public int getExtraInt(String key) {
    return extras().optInt(key);
  }

  @Override
  public long getExtraLong(String key) {
    return extras().optLong(key);
  }

  @Override
  public String getFilePath() {
    return innerInfo.filePath;
  }

  /**
   * The engine writes into the file itself, so an unfinished download's partial file is its path.
   */
  @Override
  public String getTempPath() {
    return isComplete() ? null : innerInfo.filePath;
  }

  @Override
  public String getIconUrl() {
    return getExtra("icon_url");
  }

  @Override
  public long getId() {
    return innerInfo.id;
  }

  @Override
  public String getIdentity() {
    return innerInfo.identity;
  }

  @Override
  public Status getLastStatus() {
    return getStatus();
  }

  @Override
  public String getMimeType() {
    return getExtra("mime_type");
  }

  @Override
  public long getModifiedTime() {
    return innerInfo.lastModified;
  }

  @Override
  public String getPackageName() {
    String packageName = getExtra("package_name");
    return packageName != null ? packageName
        : getContentType() == ContentType.APP ? innerInfo.identity : null;
  }

  @Override
  public String getReferer() {
    return innerInfo.referer;
  }

  @Override
  public long getSpeed() {
    return 0;
  }

  @Override
  public Status getStatus() {
    return toStatus(innerInfo.getStatus());
  }

  @Override
  public SubStatus getSubStatus() {
    switch (innerInfo.getStatus()) {
      case 193:
        return SubStatus.PAUSED_BY_APP;
      case 195:
      case 196:
        return SubStatus.PAUSED_BY_NETWORK;
      case 197:
        return SubStatus.PAUSED_BY_MEDIA;
      default:
        return SubStatus.OTHERS;
    }
  }

  @Override
  public String getTitle() {
    return innerInfo.title;
  }

  @Override
  public long getTotalBytes() {
    return innerInfo.totalBytes;
  }

  @Override
  public String getUrl() {
    return innerInfo.url;
  }

  @Override
  public boolean isComplete() {
    return getStatus() == Status.SUCCESS;
  }

  @Override
  public boolean isVisible() {
    return innerInfo.showNotification;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof DownloadInfoSingle && ((DownloadInfoSingle) other).getId() == getId();
  }

  @Override
  public int hashCode() {
    return (int) (getId() ^ (getId() >>> 32));
  }
}
