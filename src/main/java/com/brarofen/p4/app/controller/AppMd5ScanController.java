package com.brarofen.p4.app.controller;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.brarofen.p4.PhoenixApplication;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The MD5 of installed apps' apk files (the store compares them with its own records to find
 * changed or pirated copies). Each app's MD5 is computed once and kept; the scan listeners hear
 * each new one.
 */
public final class AppMd5ScanController {

  public interface ScanListener {
    void onMd5Scanned(String packageName, String md5);
  }

  private static AppMd5ScanController instance;

  private final Map<String, String> md5s = new ConcurrentHashMap<String, String>();
  private final List<ScanListener> listeners = new CopyOnWriteArrayList<ScanListener>();

  private AppMd5ScanController() {
  }

  public static synchronized AppMd5ScanController getInstance() {
    if (instance == null) {
      instance = new AppMd5ScanController();
    }
    return instance;
  }

  public final void addScanListener(ScanListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public final String getCachedMd5(String packageName) {
    return packageName == null ? null : md5s.get(packageName);
  }

  /**
   * The apk's MD5, computed now when not known yet (reads the whole file: not on the main
   * thread); null when the app is not installed or can't be read.
   */
  public final String getMd5(String packageName) {
    String md5 = getCachedMd5(packageName);
    if (md5 != null) {
      return md5;
    }
    Context context = PhoenixApplication.getAppContext();
    try {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
      md5 = md5Of(info.sourceDir);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
    if (md5 != null) {
      md5s.put(packageName, md5);
      for (ScanListener listener : listeners) {
        listener.onMd5Scanned(packageName, md5);
      }
    }
    return md5;
  }

  static String md5Of(String path) {
    if (path == null) {
      return null;
    }
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      InputStream in = new FileInputStream(path);
      try {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1;) {
          digest.update(buffer, 0, n);
        }
      } finally {
        in.close();
      }
      StringBuilder hex = new StringBuilder();
      for (byte b : digest.digest()) {
        hex.append(String.format("%02x", b & 0xff));
      }
      return hex.toString();
    } catch (IOException e) {
      return null;
    } catch (NoSuchAlgorithmException e) {
      return null;
    }
  }
}
