package com.brarofen.utils;

import android.content.Context;
import android.net.Uri;

import com.brarofen.base.utils.SystemUtil;

/** URLs of the app's web APIs with the parameters every call sends. */
public final class UrlUtils {

  private UrlUtils() {}

  /** The URL with the app's version, version code and channel added to its query. */
  public static String buildUrl(Context context, String url) {
    return Uri.parse(url).buildUpon()
        .appendQueryParameter("version", SystemUtil.getVersionName(context))
        .appendQueryParameter("vc", String.valueOf(SystemUtil.getVersionCode(context)))
        .appendQueryParameter("channel", ChannelUtil.getChannel(context))
        .build().toString();
  }
}
