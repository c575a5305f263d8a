package com.brarofen.base.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.brarofen.base.config.GlobalConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The device's storage volumes: the primary external one and any secondary card. */
public final class StorageManager {

  private static final StorageManager INSTANCE = new StorageManager();

  private StorageManager() {}

  public static StorageManager getInstance() {
    return INSTANCE;
  }

  public boolean isStorageMounted() {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

  /** The primary external storage's root path. */
  public String getExternalStorageDirectory() {
    return Environment.getExternalStorageDirectory().getAbsolutePath();
  }

  /** The roots of all mounted external volumes, the primary one first. */
  public List<String> getExternalStorageDirectories() {
    List<String> roots = new ArrayList<String>();
    if (isStorageMounted()) {
      roots.add(getExternalStorageDirectory());
    }
    Context context = GlobalConfig.getAppContext();
    if (context != null) {
      File[] dirs = context.getExternalFilesDirs(null);
      if (dirs != null) {
        for (File dir : dirs) {
          String root = volumeRoot(dir);
          if (root != null && !roots.contains(root)) {
            roots.add(root);
          }
        }
      }
    }
    return roots;
  }

  /** Each volume root with its free bytes, for volumes with more than minFreeBytes free. */
  public HashMap<String, Long> getAvailableDirectories(long minFreeBytes) {
    HashMap<String, Long> result = new HashMap<String, Long>();
    for (String root : getExternalStorageDirectories()) {
      try {
        StatFs stat = new StatFs(root);
        long free = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        if (free > minFreeBytes) {
          result.put(root, free);
        }
      } catch (IllegalArgumentException e) {
        // not readable: left out
      }
    }
    return result;
  }

  /** ".../Android/data/<package>/files" lies under its volume's root. */
  private static String volumeRoot(File appDir) {
    if (appDir == null) {
      return null;
    }
    String path = appDir.getAbsolutePath();
    int index = path.indexOf("/Android/data/");
    return index > 0 ? path.substring(0, index) : null;
  }
}
