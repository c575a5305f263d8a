/*
 * Extracts zip archives and tracks, per caller-chosen key, a status, a clamped percentage progress
 * and the set of file paths written. unzip builds an UnzipTask and hands it to a started
 * OnBoardAdapter; the task's run marks the key UNZIPPING, streams entries into the target
 * directory, updates progress and finally records the outcome. Listeners are held weakly, and each
 * notification is posted to the main handler, so callbacks run there. statuses and extractedFiles
 * are each locked on themselves, while progresses and lastReportedBytes share progressLock. State
 * for a key stays until remove(key).
 */
package com.brarofen.phoenix.controller;

import android.text.TextUtils;

import com.brarofen.base.utils.FileUtil;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogParamHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipManager {

  public static enum ZipStatus {
    UNZIPPING, FAILED, SUCCESS
  }

  static interface Notifier {
    void dispatch(Listener listener);
  }

  public static interface Listener {
    void onStatusChanged(String key, ZipStatus state);

    void onProgress(String key, int progress);
  }

  /**
   * Created lazily inside the synchronized getInstance, so concurrent first calls share one
   * instance.
   */
  private static ZipManager instance;

  /**
   * Weak references let registered listeners be garbage-collected; WeakReference keeps identity
   * equality, so adding the same listener twice creates two entries and two notifications.
   */
  private final Set<WeakReference<Listener>> listeners = new HashSet<WeakReference<Listener>>();
  final Map<String, ZipStatus> statuses = new HashMap<String, ZipStatus>();
  private final Map<String, Integer> progresses = new HashMap<String, Integer>();
  /**
   * Byte count at the last progress notification per key, used to limit notifications to one per
   * more than 15 KB read.
   */
  private final Map<String, Long> lastReportedBytes = new HashMap<String, Long>();
  /**
   * Per key, the paths written by the most recent finished run, stored in run's finally, so a
   * failed run leaves its partial set here.
   */
  final Map<String, Set<String>> extractedFiles = new HashMap<String, Set<String>>();

  private ZipManager() {}

  public static synchronized ZipManager getInstance() {
    if (instance == null) {
      instance = new ZipManager();
    }
    return instance;
  }

  /**
   * Holds the listeners lock for the whole pass, pruning references whose listener was collected
   * and posting one SubscribedListener per live listener.
   */
  private void notifyListeners(Notifier notifier) {
    synchronized (listeners) {
      for (Iterator<WeakReference<Listener>> iter = listeners.iterator(); iter.hasNext();) {
        WeakReference<Listener> ref = iter.next();
        Listener listener = ref.get();
        if (listener == null) {
          iter.remove();
        } else {
          PhoenixApplication.getMainHandler().post(new SubscribedListener(this, notifier, listener));
        }
      }
    }
  }

  /**
   * Returns null for a key never unzipped or already removed.
   */
  public final ZipStatus getStatus(String key) {
    synchronized (statuses) {
      return statuses.get(key);
    }
  }

  public final void addListener(Listener listener) {
    synchronized (listeners) {
      listeners.add(new WeakReference<Listener>(listener));
    }
  }

  public final static class EntryFilter {
    public final String prefix;
    public final String suffix;
    public final String contains;

    public EntryFilter(String prefix, String suffix, String contains) {
      super();
      this.prefix = prefix;
      this.suffix = suffix;
      this.contains = contains;
    }
  }

  public static interface UnzipCallback {
    void onComplete(Set<String> files);
  }

  /**
   * Overload with no filter, so every entry is extracted.
   */
  public final void unzip(String key, String srcZipFilePath, String destDirectoryPath,
                          UnzipCallback callback) {
    unzip(key, srcZipFilePath, destDirectoryPath, null, callback);
  }

  public final void unzip(final String key, final String srcZipFilePath,
                          final String destDirectoryPath, final EntryFilter filter,
                          final UnzipCallback callback) {
    // Starting under deleteLock keeps a new extraction from beginning while a failed run is
    // deleting its directories.
    synchronized (deleteLock) {
      final UnzipTask task = new UnzipTask(key, srcZipFilePath, destDirectoryPath, filter);
      new OnBoardAdapter(this, key, task, callback, destDirectoryPath).start();
    }
  }

  final class UnzipTask implements Runnable {

    private final String key;
    private final String zipPath;
    private String targetDir;
    private final EntryFilter filter;
    private Set<String> extractedFiles;

    public UnzipTask(String key, String zipPath, String targetDir, EntryFilter mfilter) {
      this.key = key;
      this.zipPath = zipPath;
      this.targetDir = targetDir;
      this.filter = mfilter;
      extractedFiles = new HashSet<String>();
    }

    /**
     * Canonicalizes the base and the joined path and rejects names that resolve outside the base;
     * with base "/data/x/", the name "../y" becomes "/data/y" and the IOException fails the whole
     * run. targetDir already ends with a separator here, because run appends one before the loop.
     */
    private File resolveEntry(String name) throws IOException {
      final File dst = new File(targetDir + name);
      final String basePath = new File(targetDir).getCanonicalPath();
      final String dstPath = dst.getCanonicalPath();
      final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
      if (!dstPath.equals(basePath) && !dstPath.startsWith(prefix)) {
        throw new IOException("Entry is outside of the target directory: " + name);
      }
      return dst;
    }

    @Override
    public final void run() {
      // Resets the throttle baseline so a rerun for the same key reports progress from zero.
      synchronized (progressLock) {
        lastReportedBytes.put(key, 0L);
      }
      ZipInputStream zipIn = null;
      FileOutputStream fos = null;
      long readBytes = 0, totalBytes = 0;
      // Stays FAILED unless the entry loop finishes without throwing.
      ZipStatus zipStatus = ZipStatus.FAILED;
      // Collects paths of directories created from directory entries; the IOException and
      // generic-exception branches delete them recursively.
      List<String> errorList = new ArrayList<String>();
      try {
        zipIn = new ZipInputStream(new FileInputStream(zipPath));
        ZipEntry ze = null;
        byte[] buffer = new byte[1024];
        // Needed because entry names are appended directly to targetDir.
        if (!targetDir.endsWith(File.separator)) {
          targetDir += File.separator;
        }
        final File zipFile = new File(zipPath);
        // Progress divides by the compressed archive size, while written bytes are uncompressed,
        // so the ratio can pass 100 and is clamped; 300 KB written from a 200 KB archive gives
        // 150, reported as 100.
        totalBytes = zipFile.length();
        synchronized (statuses) {
          statuses.put(key, ZipStatus.UNZIPPING);
        }
        notifyListeners(new AppCardTask(ZipManager.this, key, ZipStatus.UNZIPPING));
        while ((ze = zipIn.getNextEntry()) != null) {
          // Normalizes backslashes so the filter rules and resolved paths see forward slashes.
          String name = ze.getName().replace("\\", "/");
          if (filter != null) {
            final EntryFilter ef = filter;
            // only entries matching one of the filter's rules are extracted
            boolean shouldSkip = true;
            if (!TextUtils.isEmpty(name)) {
              if (!TextUtils.isEmpty(ef.prefix) && name.startsWith(ef.prefix))
                    shouldSkip = false;
              if (shouldSkip && !TextUtils.isEmpty(ef.suffix)) {
                if (name.endsWith(ef.suffix)) {
                  shouldSkip = false;
                }
              }
              if (shouldSkip && !TextUtils.isEmpty(ef.contains)) {
                if (name.contains(ef.contains)) {
                  shouldSkip = false;
                }
              }
            }
            if (shouldSkip) {
              // Skipped entries still advance progress by their compressed size so the bar keeps
              // moving.
              readBytes += ze.getCompressedSize();
              final int p = (int)((readBytes * 100L) / (totalBytes));
              final int progress = p > 100 ? 100 : p;
              synchronized (progressLock) {
                progresses.put(key, progress);
                // Notifies only after more than 15360 bytes since the last report: last 10000, now
                // 25361 gives 15361 and notifies.
                if (readBytes - lastReported(key) > 15L * 1024L) {
                  notifyListeners(new ProgressNotifier(ZipManager.this, key, progress));
                  lastReportedBytes.put(key, readBytes);
                }
              }
              continue;
            }
          }
          if (ze.isDirectory()) {
            // Drops the trailing "/" that marks a directory entry.
            final String child = name.substring(0, name.length() - 1);
            resolveEntry(child).mkdirs();
            errorList.add(targetDir + child);
          } else {
            // Cleared before resolving so that, if resolving or creating throws, finally does not
            // close the previous entry's stream a second time.
            fos = null;
            final File dstFile = resolveEntry(name);
            {
              final File dstDir = dstFile.getParentFile();
              if (!dstDir.exists())
                dstDir.mkdirs();
            }
            dstFile.createNewFile();
            // Recorded before copying, so a file that fails partway still appears in the set.
            extractedFiles.add(dstFile.getPath());
            fos = new FileOutputStream(dstFile);
            int read;
            // ZipInputStream.read returns -1 at the end of the current entry, so this copies
            // exactly one entry.
            while ((read = zipIn.read(buffer)) != -1) {
              fos.write(buffer, 0, read);
              fos.flush();
              readBytes += read;
              final int p = (int)((readBytes * 100L) / (totalBytes));
              final int progress = p > 100 ? 100 : p;
              synchronized (progressLock) {
                progresses.put(key, progress);
                if (readBytes - lastReported(key) > 15L * 1024L) {
                  notifyListeners(new ProgressNotifier(ZipManager.this, key, progress));
                  lastReportedBytes.put(key, readBytes);
                }
              }
            }
            fos.close();
          }
        }
        // Reached only after getNextEntry returns null, meaning every entry was processed.
        zipStatus = ZipStatus.SUCCESS;
        Analytics.getEventLogger().onEvent("gamedata.details", LogParamHelper.buildParams(zipStatus.toString(), "success"));
      } catch (FileNotFoundException e) {
        zipStatus = ZipStatus.FAILED;
        Analytics.getEventLogger().onEvent("gamedata.details", LogParamHelper.buildParams(zipStatus.toString(), "unable to find given path"));
      } catch (IOException e) {
        zipStatus = ZipStatus.FAILED;
        Analytics.getEventLogger().onEvent("gamedata.details", LogParamHelper.buildParams(zipStatus.toString(), "io exception"));
        // Taking deleteLock keeps deletion from overlapping a new unzip being started.
        synchronized (deleteLock) {
          for (String fp : errorList) {
            File tf = new File(fp);
            if (tf.exists() && tf.isDirectory()) {
              FileUtil.deletePath(fp);
            }
          }
        }
      } catch (Exception e) {
        zipStatus = ZipStatus.FAILED;
        Analytics.getEventLogger().onEvent("gamedata.details", LogParamHelper.buildParams(zipStatus.toString(), "other errors"));
        synchronized (deleteLock) {
          for (String fp : errorList) {
            File tf = new File(fp);
            if (tf.exists() && tf.isDirectory()) {
              FileUtil.deletePath(fp);
            }
          }
        }
      } finally {
        // Publishes files and status and notifies listeners before closing the streams.
        synchronized (ZipManager.this.extractedFiles) {
          ZipManager.this.extractedFiles.put(key, extractedFiles);
        }
        synchronized (statuses) {
          statuses.put(key, zipStatus);
        }
        notifyListeners(new AppCardTask(ZipManager.this, key, zipStatus));
        if (fos != null) {
          try {
            fos.close();
          } catch (IOException e1) {}
        }
        if (zipIn != null) {
          try {
            zipIn.close();
          } catch (IOException e) {}
        }
      }
    }
  }

  private final byte[] deleteLock = new byte[0];
  /**
   * Returns the task's own set for the key, not a copy, or null if no run has finished.
   */
  public final Set<String> getExtractedFiles(String key) {
    synchronized (extractedFiles) {
      return extractedFiles.get(key);
    }
  }

  private final byte[] progressLock = new byte[0];

  /**
   * Called only while progressLock is held; a missing key counts as 0.
   */
  private long lastReported(String key) {
    final Long value = lastReportedBytes.get(key);
    return value == null ? 0L : value;
  }

  /**
   * Unknown keys report 0.
   */
  public final int getProgress(String key) {
    synchronized (progressLock) {
      return progresses.get(key) == null ? 0 : progresses.get(key);
    }

  }

  /**
   * Clears tracked state only; files on disk stay, and a still-running task refills the maps when
   * it finishes.
   */
  public final void remove(String key) {
    synchronized (progressLock) {
      progresses.remove(key);
      lastReportedBytes.remove(key);
    }
    synchronized (statuses) {
      statuses.remove(key);
    }
    synchronized (extractedFiles) {
      extractedFiles.remove(key);
    }
  }
}
