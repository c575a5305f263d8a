package com.brarofen.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The distribution channel the app was built for, from the manifest's "channel" meta-data. */
public final class ChannelUtil {

  private static final String DEFAULT_CHANNEL = "default";

  private ChannelUtil() {}

  public static String getChannel(Context context) {
    try {
      ApplicationInfo info = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      Object channel = info.metaData == null ? null : info.metaData.get("channel");
      return channel == null ? DEFAULT_CHANNEL : String.valueOf(channel);
    } catch (PackageManager.NameNotFoundException e) {
      return DEFAULT_CHANNEL;
    }
  }
}
