package com.brarofen.p4.clean.controller;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.clean.http.model.GarbageContentType;
import com.brarofen.p4.clean.http.model.GarbageLabel;
import com.brarofen.p4.clean.model.ApkFileGarbage;
import com.brarofen.p4.clean.model.CommonGarbage;
import com.brarofen.p4.clean.model.DecryptedGarbageBean;
import com.brarofen.p4.clean.model.Garbage;
import com.brarofen.p4.clean.model.LargeFileGarbage;
import com.brarofen.p4.clean.storage.ContentTypeStore;
import com.brarofen.p4.clean.storage.GarbageStore;
import com.brarofen.p4.clean.storage.LabelStore;
import com.brarofen.p4.clean.storage.WhiteListStore;
import com.brarofen.p4.configs.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds the garbage on the storage volumes and removes it: the paths named by the clean rules,
 * installers, and large files. Each item falls under a content type, recommended for cleaning or
 * not; white-listed paths are never garbage, ignored paths are listed apart. The rules' path
 * types: 1 an app's cache folder, 3 an ad folder, 4 the files of a folder that match a pattern,
 * 5 a folder left behind, garbage once no installed package matches its pattern.
 */
public final class CleanController {

  /** A file at least this large is listed as a large file. */
  public static final long LARGE_FILE_SIZE = 10L * 1024 * 1024;

  private static CleanController instance;

  /** Hears of a scan; called on the main thread. */
  public interface GarbageScanListener {
    void onScanStarted();

    void onScanProgress(int progress, boolean recommend);

    void onScanFinished();
  }

  /** Keeps only the garbage of one content type. */
  public static class GarbageFilter {
    private int filterType = -1;

    public void setFilterType(int filterType) {
      this.filterType = filterType;
    }

    final boolean accept(Garbage garbage) {
      return filterType < 0 || garbage.getContentTypeId() == filterType;
    }
  }

  private final List<GarbageScanListener> listeners =
      new CopyOnWriteArrayList<GarbageScanListener>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  /** Every found item with its absolute paths. */
  private volatile Map<Garbage, List<String>> found = new LinkedHashMap<Garbage, List<String>>();
  private volatile boolean scanning;
  private volatile boolean stopped;
  private boolean scanned;

  private CleanController() {}

  public static synchronized CleanController getInstance() {
    if (instance == null) {
      instance = new CleanController();
    }
    return instance;
  }

  public void addListener(GarbageScanListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeListener(GarbageScanListener listener) {
    listeners.remove(listener);
  }

  public boolean hasCachedResult() {
    return scanned;
  }

  /**
   * Scans in the background. A scan already running goes on; without force, a cached result is
   * reported at once.
   */
  public synchronized void scan(final GarbageScanListener listener, boolean force) {
    if (scanning) {
      return;
    }
    final List<GarbageScanListener> targets = new ArrayList<GarbageScanListener>(listeners);
    if (listener != null && !targets.contains(listener)) {
      targets.add(0, listener);
    }
    if (!force && scanned) {
      post(targets, -1, false);
      return;
    }
    scanning = true;
    stopped = false;
    for (GarbageScanListener target : targets) {
      target.onScanStarted();
    }
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        Map<Garbage, List<String>> result = new LinkedHashMap<Garbage, List<String>>();
        try {
          scanRules(result, targets);
          scanFiles(result, targets);
        } finally {
          if (!stopped) {
            found = result;
            scanned = true;
            Config.setLastGarbageSize(getRecommendSize());
          }
          scanning = false;
          post(targets, -1, false);
        }
      }
    });
  }

  public void stopScan() {
    stopped = scanning;
  }

  /** Applies a new white list and the ignore list to the found items. */
  public void refresh() {
    Set<String> whiteList = WhiteListStore.getWhiteList();
    Map<Garbage, List<String>> kept = new LinkedHashMap<Garbage, List<String>>();
    for (Map.Entry<Garbage, List<String>> entry : found.entrySet()) {
      if (!isWhiteListed(entry.getKey().getRelativeFilePath(), whiteList)) {
        kept.put(entry.getKey(), entry.getValue());
      }
    }
    found = kept;
  }

  /** Ignores an item from now on, or takes it back. */
  public void setIgnored(Garbage garbage, boolean ignored) {
    WhiteListStore.setIgnored(garbage.getRelativeFilePath(), ignored);
  }

  /**
   * Deletes the files of the items and forgets them; returns the size freed.
   */
  public long clean(List<Garbage> garbages) {
    long cleaned = 0L;
    Map<Garbage, List<String>> left = new LinkedHashMap<Garbage, List<String>>(found);
    for (Garbage garbage : garbages) {
      List<String> paths = left.remove(garbage);
      boolean deleted = paths != null;
      for (int i = 0; paths != null && i < paths.size(); i++) {
        deleted &= delete(new File(paths.get(i)));
      }
      if (deleted) {
        cleaned += garbage.getGarbageSize();
      }
    }
    found = left;
    return cleaned;
  }

  /**
   * The items found: the ignored ones or the others, the recommended ones or the others.
   */
  public List<Garbage> listGarbage(boolean ignored, boolean recommend, GarbageFilter filter) {
    Map<Integer, GarbageContentType> types = contentTypes();
    Set<String> ignoredPaths = WhiteListStore.getIgnored();
    List<Garbage> result = new ArrayList<Garbage>();
    for (Garbage garbage : found.keySet()) {
      GarbageContentType type = types.get(garbage.getContentTypeId());
      if (type != null && type.isRecommend() == recommend
          && ignoredPaths.contains(garbage.getRelativeFilePath()) == ignored
          && (filter == null || filter.accept(garbage))) {
        result.add(garbage);
      }
    }
    return result;
  }

  /** The same items as listGarbage, by label and content type, labels in rank order. */
  public Map<GarbageLabel, Map<GarbageContentType, List<Garbage>>> mapGarbage(boolean ignored,
      boolean recommend, GarbageFilter filter) {
    Map<Integer, GarbageContentType> types = contentTypes();
    Map<Integer, GarbageLabel> labels = new LinkedHashMap<Integer, GarbageLabel>();
    for (GarbageLabel label : LabelStore.getLabels()) {
      labels.put(label.id, label);
    }
    Map<GarbageLabel, Map<GarbageContentType, List<Garbage>>> result =
        new LinkedHashMap<GarbageLabel, Map<GarbageContentType, List<Garbage>>>();
    for (Garbage garbage : listGarbage(ignored, recommend, filter)) {
      GarbageContentType type = types.get(garbage.getContentTypeId());
      GarbageLabel label = labels.get(type.labelId);
      if (label == null) {
        continue;
      }
      Map<GarbageContentType, List<Garbage>> byType = result.get(label);
      if (byType == null) {
        byType = new LinkedHashMap<GarbageContentType, List<Garbage>>();
        result.put(label, byType);
      }
      List<Garbage> list = byType.get(type);
      if (list == null) {
        list = new ArrayList<Garbage>();
        byType.put(type, list);
      }
      list.add(garbage);
    }
    Map<GarbageLabel, Map<GarbageContentType, List<Garbage>>> ordered =
        new LinkedHashMap<GarbageLabel, Map<GarbageContentType, List<Garbage>>>();
    for (GarbageLabel label : labels.values()) {
      if (result.containsKey(label)) {
        ordered.put(label, result.get(label));
      }
    }
    return ordered;
  }

  public long getJunkSize(boolean ignored, boolean recommend, GarbageFilter filter) {
    long size = 0L;
    for (Garbage garbage : listGarbage(ignored, recommend, filter)) {
      size += garbage.getGarbageSize();
    }
    return size;
  }

  public long getRecommendSize() {
    return getJunkSize(false, true, null);
  }

  public long getUnrecommendSize() {
    return getJunkSize(false, false, null);
  }

  public long getTotalGarbageSize() {
    return getRecommendSize() + getUnrecommendSize();
  }

  private static Map<Integer, GarbageContentType> contentTypes() {
    Map<Integer, GarbageContentType> types = new HashMap<Integer, GarbageContentType>();
    for (GarbageContentType type : ContentTypeStore.getContentTypes()) {
      types.put(type.id, type);
    }
    return types;
  }

  private void scanRules(Map<Garbage, List<String>> result,
      List<GarbageScanListener> targets) {
    List<DecryptedGarbageBean> beans = GarbageStore.getGarbageBeans();
    Set<String> whiteList = WhiteListStore.getWhiteList();
    for (int i = 0; i < beans.size() && !stopped; i++) {
      DecryptedGarbageBean bean = beans.get(i);
      if (bean.isForegroundScan() && bean.filePath != null
          && !isWhiteListed(bean.filePath, whiteList) && isGarbageRule(bean)) {
        for (String root : PathFormatter.getRootPaths()) {
          List<String> paths = new ArrayList<String>();
          File folder = new File(root, bean.filePath);
          if (bean.pathType == 4) {
            collect(folder, "", bean, paths);
          } else if (folder.exists()) {
            paths.add(folder.getAbsolutePath());
          }
          long size = 0L;
          for (String path : paths) {
            size += sizeOf(new File(path));
          }
          if (size > 0) {
            result.put(new CommonGarbage(bean, size, bean.filePath), paths);
          }
        }
      }
      post(targets, (i + 1) * 100 / beans.size(), true);
    }
  }

  /** Cache and ad folders always; a folder left behind only once its app is gone. */
  private static boolean isGarbageRule(DecryptedGarbageBean bean) {
    if (bean.pathType == 5) {
      for (LocalAppInfo app : AppManager.getInstance().getInstalledApps()) {
        if (bean.regPkgName != null && app.getPackageName().matches(bean.regPkgName)) {
          return false;
        }
      }
      return true;
    }
    return bean.pathType == 1 || bean.pathType == 3 || bean.pathType == 4 && bean.subPath != null;
  }

  /** The files under the folder, down to the rule's level, whose relative path fits its pattern. */
  private static void collect(File folder, String relative, DecryptedGarbageBean bean,
      List<String> paths) {
    File[] files = folder.listFiles();
    if (files == null || relative.split("/").length > bean.subPathLevel + 1) {
      return;
    }
    for (File file : files) {
      String path = relative + "/" + file.getName();
      if (file.isDirectory()) {
        collect(file, path, bean, paths);
      } else if (path.matches(bean.subPath)) {
        paths.add(file.getAbsolutePath());
      }
    }
  }

  private void scanFiles(Map<Garbage, List<String>> result,
      List<GarbageScanListener> targets) {
    Set<String> whiteList = WhiteListStore.getWhiteList();
    Set<String> claimed = new HashSet<String>();
    for (List<String> paths : result.values()) {
      claimed.addAll(paths);
    }
    List<String> roots = PathFormatter.getRootPaths();
    for (int i = 0; i < roots.size() && !stopped; i++) {
      walk(new File(roots.get(i)), result, whiteList, claimed);
      post(targets, (i + 1) * 100 / roots.size(), false);
    }
  }

  private void walk(File dir, Map<Garbage, List<String>> result, Set<String> whiteList,
      Set<String> claimed) {
    File[] files = dir.listFiles();
    if (files == null) {
      return;
    }
    for (File file : files) {
      String path = file.getAbsolutePath();
      if (stopped || claimed.contains(path)
          || isWhiteListed(PathFormatter.format(path), whiteList)) {
        continue;
      }
      if (file.isDirectory()) {
        walk(file, result, whiteList, claimed);
        continue;
      }
      Garbage garbage = null;
      if (path.toLowerCase().endsWith(".apk")) {
        garbage = apkGarbage(path, file.length());
      }
      if (garbage == null && file.length() >= LARGE_FILE_SIZE) {
        garbage = new LargeFileGarbage(path, file.length());
      }
      if (garbage != null) {
        result.put(garbage, Collections.singletonList(path));
      }
    }
  }

  private static Garbage apkGarbage(String path, long size) {
    Context context = PhoenixApplication.getAppContext();
    PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
    if (info == null) {
      return null;
    }
    String appName = info.applicationInfo == null ? info.packageName
        : String.valueOf(info.applicationInfo.loadLabel(context.getPackageManager()));
    return new ApkFileGarbage(path,
        AppManager.getInstance().getLocalAppInfo(info.packageName), info, appName, size);
  }

  /** Whether the path or a folder holding it is on the white list. */
  static boolean isWhiteListed(String path, Set<String> whiteList) {
    for (String white : whiteList) {
      if (path.equals(white) || path.startsWith(white + "/")) {
        return true;
      }
    }
    return false;
  }

  private static long sizeOf(File file) {
    if (!file.isDirectory()) {
      return file.length();
    }
    long size = 0L;
    File[] files = file.listFiles();
    if (files != null) {
      for (File child : files) {
        size += sizeOf(child);
      }
    }
    return size;
  }

  private static boolean delete(File file) {
    File[] files = file.listFiles();
    if (files != null) {
      for (File child : files) {
        delete(child);
      }
    }
    return file.delete() || !file.exists();
  }

  /** Reports progress (or the end, for a negative progress) on the main thread. */
  private void post(final List<GarbageScanListener> targets, final int progress,
      final boolean recommend) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        for (GarbageScanListener target : targets) {
          if (progress < 0) {
            target.onScanFinished();
          } else {
            target.onScanProgress(progress, recommend);
          }
        }
      }
    });
  }
}
