/*
 * Represents one APK file found on storage as a cleanup item. It is classified by comparing the
 * APK's version code with that of an installed package. The constructor fixes all display texts,
 * the icon, the install state and the formatted relative path, so the getters only return stored
 * values. Identity is the hash of the formatted path, which equals and hashCode both reuse, so two
 * items for the same path are equal.
 */
package com.brarofen.p4.clean.model;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.image.ImageUri;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.clean.controller.PathFormatter;

public class ApkFileGarbage implements Garbage {

  private static final long serialVersionUID = -1534308867305389030L;
  /**
   * May be null; the constructor then asks the package manager for the install state itself.
   */
  private final LocalAppInfo appInfo;

  private final long size;
  private final String relativeFilePath;
  private final int contentType;
  private final String title;
  private final String subTitle;
  private final ImageUri iconUrl;
  private final String appName;
  private final String apkVersionName;
  private String installedVersionName;
  private boolean isInstalled;

  public ApkFileGarbage(String path, LocalAppInfo appInfo, PackageInfo apkInfo,
      final String appName, final long size) {
    Context context = PhoenixApplication.getAppContext();
    iconUrl = new ImageUri(path, ImageUri.ImageUriType.APK_ICON);
    this.appName = appName;
    title = String.format(context.getString(R.string.clean_garbage_item_subtitle_apk), appName);
    // Content type 5 is chosen when no LocalAppInfo is given or the APK is newer. An APK with
    // versionCode 12 against an installed 10 gives 5, while 10 against 10 or lower gives 3.
    // apkInfo is dereferenced here, so it must not be null.
    if (appInfo == null || apkInfo.versionCode > appInfo.getVersionCode()) {
      contentType = 5;
      if (appInfo == null) {
        // Without appInfo, the installed state is looked up by package name. A null result means
        // the package is absent, so the subtitle becomes the new-APK string.
        PackageInfo existInfo = AppManager.getPackageInfo(context, apkInfo.packageName, 0);
        if (existInfo != null) {
          isInstalled = true;
          installedVersionName = existInfo.versionName;
        } else {
          isInstalled = false;
        }
      } else {
        isInstalled = true;
        installedVersionName = appInfo.getVersionName();
      }
    } else {
      contentType = 3;
      isInstalled = true;
      installedVersionName = appInfo.getVersionName();

    }
    if (isInstalled) {
      subTitle =
          context.getString(R.string.clean_garbage_item_subtitle_old_apk, apkInfo.versionName,
              installedVersionName);
    } else {
      subTitle =
          context.getString(R.string.clean_garbage_item_subtitle_new_apk, apkInfo.versionName);
    }
    relativeFilePath = PathFormatter.format(path);
    this.size = size;
    this.appInfo = appInfo;
    apkVersionName = apkInfo.versionName;
  }

  public String getApkVersionName() {
    return apkVersionName;
  }

  public String getInstalledVersionName() {
    return installedVersionName;
  }

  @Override
  public boolean showAction() {
    return true;
  }

  @Override
  public long getId() {
    // The path's int hash widened to long, so the cast in hashCode loses nothing.
    return relativeFilePath.hashCode();
  }

  @Override
  public int getContentTypeId() {
    return contentType;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getSubTitle() {
    return subTitle;
  }

  @Override
  public String getRelativeFilePath() {
    return relativeFilePath;
  }

  @Override
  public long getGarbageSize() {
    return size;
  }

  @Override
  public ImageUri getIconURI() {
    return iconUrl;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ApkFileGarbage && ((ApkFileGarbage) o).getId() == getId()) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return (int) getId();
  }

  public LocalAppInfo getLocalAppInfo() {
    return appInfo;
  }

  @Override
  public String getDescription() {
    return null;
  }

  @Override
  public String getAlertInfo() {
    return null;
  }

  @Override
  public String getSimpleAlertInfo() {
    return null;
  }

  public String getAppName() {
    return appName;
  }

  public boolean isInstalled() {
    return isInstalled;
  }
}
