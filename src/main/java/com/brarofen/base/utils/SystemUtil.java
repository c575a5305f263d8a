package com.brarofen.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.WebView;

import com.brarofen.base.config.GlobalConfig;

import java.io.File;
import java.util.List;
import java.util.Locale;

public final class SystemUtil {

  /** Where apps are installed, as the user chose. */
  public enum InstallOption {
    AUTO, INTERNAL, EXTERNAL
  }

  private SystemUtil() {}

  /** True when the device runs at the given API level or above. */
  public static boolean aboveApiLevel(int apiLevel) {
    return Build.VERSION.SDK_INT >= apiLevel;
  }

  public static int getSdkVersionInt() {
    return Build.VERSION.SDK_INT;
  }

  /** Accessibility nodes can be clicked directly from API 16 on. */
  public static boolean isNewPlatform() {
    return aboveApiLevel(Build.VERSION_CODES.JELLY_BEAN);
  }

  private static PackageInfo getOwnPackageInfo(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    } catch (RuntimeException e) {
      return null;
    }
  }

  public static int getVersionCode(Context context) {
    PackageInfo info = context == null ? null : getOwnPackageInfo(context);
    return info == null ? 0 : info.versionCode;
  }

  public static String getVersionName(Context context) {
    PackageInfo info = context == null ? null : getOwnPackageInfo(context);
    return info == null || info.versionName == null ? "" : info.versionName;
  }

  /** The version name with its code, as "1.0.3.1234". */
  public static String getFullVersion() {
    Context context = GlobalConfig.getAppContext();
    if (context == null) {
      return "";
    }
    return getVersionName(context) + "." + getVersionCode(context);
  }

  public static String getProcessName(Context context) {
    ActivityManager manager =
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes =
        manager == null ? null : manager.getRunningAppProcesses();
    if (processes != null) {
      int pid = android.os.Process.myPid();
      for (ActivityManager.RunningAppProcessInfo process : processes) {
        if (process.pid == pid) {
          return process.processName;
        }
      }
    }
    return context.getApplicationInfo() == null ? null : context.getApplicationInfo().processName;
  }

  public static String getBrand() {
    return Build.BRAND;
  }

  public static boolean isKindleFire() {
    return "Amazon".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL.startsWith("Kindle");
  }

  public static boolean isMIUI() {
    return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)
        || !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
  }

  private static String getSystemProperty(String key) {
    try {
      Class<?> properties = Class.forName("android.os.SystemProperties");
      return (String) properties.getMethod("get", String.class).invoke(null, key);
    } catch (Exception e) {
      return null;
    }
  }

  public static String getImei(Context context) {
    try {
      TelephonyManager manager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      return manager == null ? null : manager.getDeviceId();
    } catch (RuntimeException e) {
      return null;
    }
  }

  public static int getScreenWidth(WindowManager windowManager) {
    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(metrics);
    return metrics.widthPixels;
  }

  public static int getScreenHeight(WindowManager windowManager) {
    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(metrics);
    return metrics.heightPixels;
  }

  /** The shorter side of the screen. */
  public static int getMetricsSize(WindowManager windowManager) {
    return Math.min(getScreenWidth(windowManager), getScreenHeight(windowManager));
  }

  /** True when the device has no hardware back and menu keys. */
  public static boolean hasSoftKeys(Context context) {
    boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
    boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    return !hasMenuKey && !hasBackKey;
  }

  public static boolean checkSdCardStatusOk() {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

  public static boolean isExternalSDCardMounted() {
    return checkSdCardStatusOk();
  }

  public static File getDeviceExternalCacheDir() {
    Context context = GlobalConfig.getAppContext();
    return context == null || !checkSdCardStatusOk() ? null : context.getExternalCacheDir();
  }

  private static long available(File path) {
    if (path == null || !path.exists()) {
      return 0;
    }
    StatFs stat = new StatFs(path.getPath());
    return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
  }

  private static long total(File path) {
    if (path == null || !path.exists()) {
      return 0;
    }
    StatFs stat = new StatFs(path.getPath());
    return stat.getBlockCountLong() * stat.getBlockSizeLong();
  }

  public static long getAvailableExternalStorage() {
    return checkSdCardStatusOk() ? available(Environment.getExternalStorageDirectory()) : 0;
  }

  public static long getTotalExternalMemorySize() {
    return checkSdCardStatusOk() ? total(Environment.getExternalStorageDirectory()) : 0;
  }

  public static long getAvailableInternalStorage() {
    return available(Environment.getDataDirectory());
  }

  public static long getTotalInternalMemorySize() {
    return total(Environment.getDataDirectory());
  }

  public static String getWifiSSID(Context context) {
    WifiInfo info = getWifiInfo(context);
    return info == null ? null : info.getSSID();
  }

  /** The Wi-Fi address as "a.b.c.d". */
  public static String getWifiIPAddress(Context context) {
    WifiInfo info = getWifiInfo(context);
    if (info == null) {
      return null;
    }
    int ip = info.getIpAddress();
    return String.format(Locale.US, "%d.%d.%d.%d",
        ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
  }

  private static WifiInfo getWifiInfo(Context context) {
    WifiManager manager =
        (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    return manager == null ? null : manager.getConnectionInfo();
  }

  /** Adds the market's name and version to the web view's user agent, once. */
  public static void addWandoujiaInUserAgent(WebView webView) {
    String userAgent = webView.getSettings().getUserAgentString();
    String mark = "ExampleMarket/" + getFullVersion();
    if (userAgent == null || !userAgent.contains(mark)) {
      webView.getSettings().setUserAgentString((userAgent == null ? "" : userAgent + " ") + mark);
    }
  }

  /** True on a device whose screen is of the large size class or above. */
  public static boolean isTablet(Context context) {
    return (context.getResources().getConfiguration().screenLayout
        & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK)
        >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  public static Locale getLocale(Context context) {
    return context.getResources().getConfiguration().locale;
  }

  /** The package of the home screen app, or null when none answers. */
  public static String getLauncherPackageName(Context context) {
    android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_MAIN)
        .addCategory(android.content.Intent.CATEGORY_HOME);
    android.content.pm.ResolveInfo info =
        context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
    return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
  }

  /** The first ABI the device supports, such as "arm64-v8a". */
  public static String getCpuAbi() {
    return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null;
  }

  /** The screen size in pixels, as "width*height". */
  public static String getScreenResolution(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return metrics.widthPixels + "*" + metrics.heightPixels;
  }

  public static String getMacAddress(Context context) {
    WifiInfo info = getWifiInfo(context);
    return info == null ? null : info.getMacAddress();
  }

  public static String getImsi(Context context) {
    try {
      TelephonyManager manager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      return manager == null ? null : manager.getSubscriberId();
    } catch (RuntimeException e) {
      return null;
    }
  }

  public static String getAndroidId(Context context) {
    return android.provider.Settings.Secure.getString(context.getContentResolver(),
        android.provider.Settings.Secure.ANDROID_ID);
  }

  /** The memory of the device in bytes. */
  public static long getTotalMemory() {
    Context context = GlobalConfig.getAppContext();
    if (context == null) {
      return 0;
    }
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
    return info.totalMem;
  }

  /** The mounted storage volumes, the primary one first. */
  public static List<String> getStoragePaths() {
    List<String> paths = new java.util.ArrayList<String>();
    if (checkSdCardStatusOk()) {
      paths.add(Environment.getExternalStorageDirectory().getPath());
    }
    return paths;
  }

  /** The size in bytes of the volume that holds the path. */
  public static long getTotalSize(String path) {
    return total(new File(path));
  }
}
