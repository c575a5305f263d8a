package com.brarofen.p4.download;

import com.brarofen.download.rpc.InnerDownloadInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Several downloads shown as one (an app with its data packet, a video's episodes). Sizes add up;
 * the state is the most urgent of the children's (the lowest priority number wins, so one failed
 * child makes the group failed).
 */
public abstract class DownloadInfoGroup implements DownloadInfo {

  public static final String TAG = DownloadInfoGroup.class.getSimpleName();

  private final List<DownloadInfo> children;

  protected DownloadInfoGroup(List<DownloadInfo> children) {
    this.children = Collections.unmodifiableList(new ArrayList<DownloadInfo>(children));
  }

  /**
   * The child that names the group (its title, identity, file).
   */
  protected abstract DownloadInfo getMainInfo();

  public final List<DownloadInfo> getChildren() {
    return children;
  }

  public final Iterator<DownloadInfo> childIterator() {
    return children.iterator();
  }

  @Override
  public InnerDownloadInfo getInnerInfo() {
    return getMainInfo().getInnerInfo();
  }

  @Override
  public Status getStatus() {
    Status status = null;
    for (DownloadInfo child : children) {
      Status childStatus = child.getStatus();
      if (status == null || childStatus.getPriority() < status.getPriority()) {
        status = childStatus;
      }
    }
    // SUCCESS has the lowest number, so a group is done only when every child is.
    if (status == Status.SUCCESS) {
      Status unfinished = null;
      for (DownloadInfo child : children) {
        Status childStatus = child.getStatus();
        if (childStatus != Status.SUCCESS
            && (unfinished == null || childStatus.getPriority() < unfinished.getPriority())) {
          unfinished = childStatus;
        }
      }
      if (unfinished != null) {
        return unfinished;
      }
    }
    return status == null ? Status.PENDING : status;
  }

  @Override
  public Status getLastStatus() {
    return getStatus();
  }

  @Override
  public SubStatus getSubStatus() {
    return getMainInfo().getSubStatus();
  }

  @Override
  public long getDownloadedBytes() {
    long sum = 0;
    for (DownloadInfo child : children) {
      sum += child.getDownloadedBytes();
    }
    return sum;
  }

  @Override
  public long getTotalBytes() {
    long sum = 0;
    for (DownloadInfo child : children) {
      sum += child.getTotalBytes();
    }
    return sum;
  }

  @Override
  public long getSpeed() {
    long sum = 0;
    for (DownloadInfo child : children) {
      sum += child.getSpeed();
    }
    return sum;
  }

  @Override
  public boolean isComplete() {
    return getStatus() == Status.SUCCESS;
  }

  @Override
  public boolean isVisible() {
    return getMainInfo().isVisible();
  }

  @Override
  public ContentType getContentType() {
    return getMainInfo().getContentType();
  }

  @Override
  public long getCreatedTime() {
    return getMainInfo().getCreatedTime();
  }

  @Override
  public long getModifiedTime() {
    return getMainInfo().getModifiedTime();
  }

  @Override
  public String getExtra(String key) {
    return getMainInfo().getExtra(key);
  }

  @Override
  public boolean getExtraBoolean(String key, boolean defaultValue) {
    return getMainInfo().getExtraBoolean(key, defaultValue);
  }

  @Override
  public int getExtraInt(String key) {
    return getMainInfo().getExtraInt(key);
  }

  @Override
  public long getExtraLong(String key) {
    return getMainInfo().getExtraLong(key);
  }

  @Override
  public String getFilePath() {
    return getMainInfo().getFilePath();
  }

  @Override
  public String getTempPath() {
    return getMainInfo().getTempPath();
  }

  @Override
  public String getIconUrl() {
    return getMainInfo().getIconUrl();
  }

  @Override
  public long getId() {
    return getMainInfo().getId();
  }

  @Override
  public String getIdentity() {
    return getMainInfo().getIdentity();
  }

  @Override
  public String getMimeType() {
    return getMainInfo().getMimeType();
  }

  @Override
  public String getPackageName() {
    return getMainInfo().getPackageName();
  }

  @Override
  public String getReferer() {
    return getMainInfo().getReferer();
  }

  @Override
  public String getTitle() {
    return getMainInfo().getTitle();
  }

  @Override
  public String getUrl() {
    return getMainInfo().getUrl();
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof DownloadInfoGroup
        && ((DownloadInfoGroup) other).getId() == getId();
  }

  @Override
  public int hashCode() {
    return (int) (getId() ^ (getId() >>> 32));
  }
}
