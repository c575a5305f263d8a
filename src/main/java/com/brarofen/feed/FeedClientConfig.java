package com.brarofen.feed;

/**
 * Who uses a feed client: the app's package, channel and version, and the device's udid.
 */
public final class FeedClientConfig {

  final String packageName;
  final String channel;
  final String versionCode;
  final String udid;

  public FeedClientConfig(String packageName, String channel, String versionCode, String udid) {
    this.packageName = packageName;
    this.channel = channel;
    this.versionCode = versionCode;
    this.udid = udid;
  }
}
