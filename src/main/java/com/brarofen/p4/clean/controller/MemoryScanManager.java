package com.brarofen.p4.clean.controller;

import android.app.ActivityManager;
import android.content.Context;

import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.PhoenixApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Frees memory along with a clean: stops the background processes of other apps and tells how much
 * memory that gave back.
 */
public final class MemoryScanManager {

  private static MemoryScanManager instance;

  /** Hears when the freed memory is known. */
  public interface MemoryScanListener {
    void onMemoryReleased(long size);
  }

  private final List<MemoryScanListener> listeners =
      new CopyOnWriteArrayList<MemoryScanListener>();
  private long released;

  private MemoryScanManager() {}

  public static synchronized MemoryScanManager getInstance() {
    if (instance == null) {
      instance = new MemoryScanManager();
    }
    return instance;
  }

  public void addListener(MemoryScanListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeListener(MemoryScanListener listener) {
    listeners.remove(listener);
  }

  /** The freed memory as text, or null when none was freed. */
  public String getSecondaryText() {
    return released > 0 ? TextUtil.formatSizeInfo(released) : null;
  }

  /** Stops the background processes of other apps; returns the memory given back. */
  public long release() {
    Context context = PhoenixApplication.getAppContext();
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    long before = availableMemory(manager);
    List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
    if (processes != null) {
      for (ActivityManager.RunningAppProcessInfo process : processes) {
        if (process.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE
            && process.pkgList != null) {
          for (String packageName : process.pkgList) {
            if (!packageName.equals(context.getPackageName())) {
              manager.killBackgroundProcesses(packageName);
            }
          }
        }
      }
    }
    released = Math.max(0L, availableMemory(manager) - before);
    for (MemoryScanListener listener : listeners) {
      listener.onMemoryReleased(released);
    }
    return released;
  }

  private static long availableMemory(ActivityManager manager) {
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    manager.getMemoryInfo(info);
    return info.availMem;
  }
}
