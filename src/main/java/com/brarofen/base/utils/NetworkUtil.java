package com.brarofen.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brarofen.base.config.GlobalConfig;

/** The state of the device's network, from ConnectivityManager. */
public final class NetworkUtil {

  /** Set while the phone reaches the network through a computer over USB. */
  private static volatile boolean usbReverseProxyOn;

  private NetworkUtil() {}

  private static NetworkInfo getActiveNetworkInfo(Context context) {
    if (context == null) {
      return null;
    }
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    return manager == null ? null : manager.getActiveNetworkInfo();
  }

  public static boolean isNetworkConnected(Context context) {
    NetworkInfo info = getActiveNetworkInfo(context);
    return info != null && info.isConnected();
  }

  public static boolean isWifiConnected(Context context) {
    NetworkInfo info = getActiveNetworkInfo(context);
    return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
  }

  public static boolean isMobileNetworkConnected(Context context) {
    NetworkInfo info = getActiveNetworkInfo(context);
    return info != null && info.isConnected()
        && info.getType() == ConnectivityManager.TYPE_MOBILE;
  }

  /** The ConnectivityManager type of the connected network (0 is mobile), or -1 for none. */
  public static int getNetworkType() {
    NetworkInfo info = getActiveNetworkInfo(GlobalConfig.getAppContext());
    return info == null || !info.isConnected() ? -1 : info.getType();
  }

  /** "wifi", "mobile" and the like, or "none". */
  public static String getNetworkTypeName(Context context) {
    NetworkInfo info = getActiveNetworkInfo(context);
    return info == null || !info.isConnected() ? "none" : info.getTypeName().toLowerCase();
  }

  public static boolean isReverseProxyOn() {
    return usbReverseProxyOn;
  }

  public static void setUsbReverseProxyState(boolean on) {
    usbReverseProxyOn = on;
  }

  /** The type and the subtype of the active network, each -1 when there is none. */
  public static int[] getNetworkTypeAndSubtype(Context context) {
    NetworkInfo info = getActiveNetworkInfo(context);
    return info == null ? new int[] {-1, -1} : new int[] {info.getType(), info.getSubtype()};
  }

  /** The name of the mobile operator, or null. */
  public static String getNetworkOperatorName(Context context) {
    android.telephony.TelephonyManager manager = (android.telephony.TelephonyManager)
        context.getSystemService(Context.TELEPHONY_SERVICE);
    return manager == null ? null : manager.getNetworkOperatorName();
  }
}
