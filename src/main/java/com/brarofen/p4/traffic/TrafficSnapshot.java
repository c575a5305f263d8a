package com.brarofen.p4.traffic;

import java.io.Serializable;

/**
 * What one app spent between two readings of the traffic statistics: on which network (0 mobile,
 * 1 wifi), in which state (0 all that it spent, 1 the part spent in the foreground), over how many
 * milliseconds, and how many bytes.
 */
public class TrafficSnapshot implements Serializable {
  public static final int NETWORK_MOBILE = 0;
  public static final int NETWORK_WIFI = 1;
  public static final int STATE_BACKGROUND = 0;
  public static final int STATE_FOREGROUND = 1;

  private final String packageName;
  private final String apkMd5;
  private final int networkType;
  private final int state;
  private final long time;
  private final long bytes;

  public TrafficSnapshot(String packageName, String apkMd5, int networkType, int state, long time,
      long bytes) {
    this.packageName = packageName;
    this.apkMd5 = apkMd5;
    this.networkType = networkType;
    this.state = state;
    this.time = time;
    this.bytes = bytes;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getApkMd5() {
    return apkMd5;
  }

  public int getNetworkType() {
    return networkType;
  }

  public int getState() {
    return state;
  }

  public long getTime() {
    return time;
  }

  public long getBytes() {
    return bytes;
  }
}
