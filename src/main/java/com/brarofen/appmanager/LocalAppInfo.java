package com.brarofen.appmanager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/** An app installed on the device, as PackageManager tells it, with the store's upgrade for it. */
public class LocalAppInfo implements Serializable {

  /** A newer version of an installed app that the store offers, whole or as a patch. */
  public static class UpgradeInfo implements Serializable {
    private final int versionCode;
    private final String versionName;
    private final String fullUrl;
    private final long fullSize;
    private final String patchUrl;
    private final long patchSize;
    private final boolean important;

    public UpgradeInfo(int versionCode, String versionName, String fullUrl, long fullSize,
        String patchUrl, long patchSize, boolean important) {
      this.versionCode = versionCode;
      this.versionName = versionName;
      this.fullUrl = fullUrl;
      this.fullSize = fullSize;
      this.patchUrl = patchUrl;
      this.patchSize = patchSize;
      this.important = important;
    }

    public int getVersionCode() {
      return versionCode;
    }

    public String getVersionName() {
      return versionName;
    }

    public String getFullUrl() {
      return fullUrl;
    }

    public long getFullSize() {
      return fullSize;
    }

    public String getPatchUrl() {
      return patchUrl;
    }

    public long getPatchSize() {
      return patchSize;
    }

    /** A patch is offered and is smaller than the whole apk. */
    public boolean isPatchUpgradable() {
      return !TextUtils.isEmpty(patchUrl) && patchSize > 0 && (fullSize <= 0 || patchSize < fullSize);
    }

    public boolean isImportant() {
      return important;
    }
  }

  private final String packageName;
  private final String title;
  private final int versionCode;
  private final String versionName;
  private final boolean systemApp;
  private final String apkPath;
  private final List<String> signatures;
  private volatile String md5;
  private volatile UpgradeInfo upgradeInfo;
  private volatile boolean upgradeIgnored;

  LocalAppInfo(PackageInfo info, PackageManager packageManager) {
    ApplicationInfo applicationInfo = info.applicationInfo;
    this.packageName = info.packageName;
    CharSequence label = null;
    if (applicationInfo != null) {
      try {
        label = applicationInfo.loadLabel(packageManager);
      } catch (RuntimeException e) {
        label = null;
      }
    }
    this.title = label == null ? info.packageName : label.toString();
    this.versionCode = info.versionCode;
    this.versionName = info.versionName;
    this.systemApp = applicationInfo != null
        && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    this.apkPath = applicationInfo == null ? null : applicationInfo.sourceDir;
    this.signatures = new ArrayList<String>();
    if (info.signatures != null) {
      for (Signature signature : info.signatures) {
        signatures.add(md5Hex(signature.toByteArray()));
      }
    }
  }

  static String md5Hex(byte[] bytes) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
      StringBuilder builder = new StringBuilder();
      for (byte b : digest) {
        builder.append(String.format("%02x", b & 0xff));
      }
      return builder.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  public String getPackageName() {
    return packageName;
  }

  public String getTitle() {
    return title;
  }

  public int getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  public boolean isSystemApp() {
    return systemApp;
  }

  public String getApkPath() {
    return apkPath;
  }

  /** The MD5 of the first signing certificate, "" for an unsigned app. */
  public String getSignature() {
    return signatures.isEmpty() ? "" : signatures.get(0);
  }

  /** The MD5s of all signing certificates, joined with ",". */
  public String getAllSignatures() {
    return TextUtils.join(",", signatures);
  }

  public String getMD5() {
    return md5;
  }

  void setMD5(String md5) {
    this.md5 = md5;
  }

  public UpgradeInfo getUpgradeInfo() {
    return upgradeInfo;
  }

  void setUpgradeInfo(UpgradeInfo upgradeInfo) {
    this.upgradeInfo = upgradeInfo;
  }

  void setUpgradeIgnored(boolean upgradeIgnored) {
    this.upgradeIgnored = upgradeIgnored;
  }

  public boolean isUpgradeIgnored() {
    return upgradeIgnored;
  }

  /** The store offers a newer version than the one installed. */
  public boolean isUpgradable() {
    return upgradeInfo != null && upgradeInfo.getVersionCode() > versionCode;
  }

  /** An upgrade that the store marks important and the user has not ignored. */
  public boolean isImportantUpgradable() {
    return isUpgradable() && upgradeInfo.isImportant() && !upgradeIgnored;
  }
}
