/*
 * Read-only view of one download or of a group of downloads. It covers identity, paths, progress,
 * status and extras looked up by key, plus the inner RPC record behind it. Status carries a fixed
 * priority number per state, and SubStatus says what paused a download.
 */
package com.brarofen.p4.download;

public abstract interface DownloadInfo
{
  public abstract ContentType getContentType();

  public abstract long getCreatedTime();

  public abstract long getDownloadedBytes();

  public abstract String getExtra(String key);

  public abstract boolean getExtraBoolean(String key, boolean defaultValue);

  public abstract int getExtraInt(String key);

  public abstract long getExtraLong(String key);

  public abstract String getFilePath();

  public abstract String getIconUrl();

  public abstract long getId();

  public abstract String getIdentity();

  public abstract Status getLastStatus();

  public abstract String getMimeType();

  public abstract long getModifiedTime();

  public abstract String getPackageName();

  public abstract String getReferer();

  public abstract String getTempPath();

  public abstract com.brarofen.download.rpc.InnerDownloadInfo getInnerInfo();

  public abstract long getSpeed();

  public abstract Status getStatus();

  public abstract SubStatus getSubStatus();

  public abstract String getTitle();

  public abstract long getTotalBytes();

  public abstract String getUrl();

  public abstract boolean isComplete();

  public abstract boolean isVisible();

  public static enum ContentType
  {
    /**
     * RemoteDownloadService resolves these by name with valueOf, so renaming a constant changes
     * which strings are accepted.
     */
    APP, MUSIC, VIDEO, IMAGE, BOOK, COMIC, PATCH, MISC, DATA_PACKET, UNKNOWN, PLUGIN, WEB_CACHE, GPK, DPK;
  }

  public static enum Status
  {
    /**
     * Each priority number equals the constant's position in this list, from SUCCESS 0 to
     * DOWNLOADING 7. getPriority returns the number passed here, not ordinal().
     */
    SUCCESS(0), FAILED(1), DELETED(2), CANCELED(3), PENDING(4), PAUSED(5), CREATED(6), DOWNLOADING(7);

    private final int priority;

    private Status(int priority)
    {
      this.priority = priority;
    }

    public final int getPriority()
    {
      return this.priority;
    }
  }

  public static enum SubStatus
  {
    PAUSED_BY_APP, PAUSED_BY_MEDIA, PAUSED_BY_NETWORK, OTHERS;
  }
}
