package com.brarofen.appmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;
import com.brarofen.utils.ListenerList;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * The apps installed on the device: lists them through PackageManager, keeps the list current from
 * the package broadcasts, installs, uninstalls and opens apps, and tells listeners of each change.
 */
public class AppManager {

  private static final String TAG = "AppManager";
  /** The manifest's FileProvider, through which the system installer reads the app's apks. */
  public static final String FILES_AUTHORITY = "com.brarofen.appmanager.files";

  /** Where an app stands on the device; the names match the plug-in bridge's. */
  public enum AppState {
    WAITING_INSTALL, INSTALLED, NOT_EXIST, INSTALLING, UNINSTALLING, PATCHING
  }

  /** What the store knows of installed apps: its upgrades and the user's ignored upgrades. */
  public interface Callback {

    /** The store's newer version of the app, or null. */
    LocalAppInfo.UpgradeInfo getUpgradeInfo(LocalAppInfo app);

    boolean isUpgradeIgnored(String packageName);
  }

  private static AppManager instance;

  private final Context context;
  private final Executor executor;
  private final Callback callback;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Map<String, LocalAppInfo> apps = new ConcurrentHashMap<String, LocalAppInfo>();
  private final Map<String, AppState> pendingStates = new ConcurrentHashMap<String, AppState>();
  private final ListenerList<LocalAppChangedListener> changeListeners =
      new ListenerList<LocalAppChangedListener>();
  private final ListenerList<AppInstallListener> installListeners =
      new ListenerList<AppInstallListener>();
  private volatile boolean loaded;

  private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, final Intent intent) {
      final Uri data = intent.getData();
      final String packageName = data == null ? null : data.getSchemeSpecificPart();
      if (TextUtils.isEmpty(packageName)) {
        return;
      }
      final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
      final String action = intent.getAction();
      executor.execute(new Runnable() {
        @Override
        public void run() {
          onPackageChanged(action, packageName, replacing);
        }
      });
    }
  };

  AppManager(Context context, Executor executor, Callback callback) {
    this.context = context.getApplicationContext() == null ? context
        : context.getApplicationContext();
    this.executor = executor;
    this.callback = callback;
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_PACKAGE_ADDED);
    filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
    filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
    filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
    filter.addDataScheme("package");
    this.context.registerReceiver(packageReceiver, filter);
  }

  /** Sets up the one manager; the package broadcasts are watched from here on. */
  public static synchronized void init(Context context, Executor executor, Callback callback) {
    if (instance != null) {
      try {
        instance.context.unregisterReceiver(instance.packageReceiver);
      } catch (IllegalArgumentException e) {
        // the old context is gone, and its receiver with it
      }
    }
    instance = new AppManager(context, executor, callback);
  }

  /** The manager; without init, one is made for the libraries' context with direct calls. */
  public static synchronized AppManager getInstance() {
    if (instance == null) {
      Context context = GlobalConfig.getAppContext();
      if (context == null) {
        throw new IllegalStateException("AppManager.init was not called");
      }
      instance = new AppManager(context, new Executor() {
        @Override
        public void execute(Runnable command) {
          command.run();
        }
      }, null);
    }
    return instance;
  }

  public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
    try {
      return context.getPackageManager().getPackageInfo(packageName, flags);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    } catch (RuntimeException e) {
      return null;
    }
  }

  /** Where the whole apk made from a downloaded patch is written. */
  public static String getFullApkPath(String name) {
    Context context = GlobalConfig.getAppContext();
    if (context == null || TextUtils.isEmpty(name)) {
      return null;
    }
    return new File(new File(context.getFilesDir(), "apk"), name + ".apk").getAbsolutePath();
  }

  private synchronized void ensureLoaded() {
    if (loaded) {
      return;
    }
    PackageManager packageManager = context.getPackageManager();
    List<PackageInfo> packages =
        packageManager.getInstalledPackages(PackageManager.GET_SIGNATURES);
    for (PackageInfo info : packages) {
      apps.put(info.packageName, createInfo(info));
    }
    loaded = true;
  }

  private LocalAppInfo createInfo(PackageInfo packageInfo) {
    LocalAppInfo info = new LocalAppInfo(packageInfo, context.getPackageManager());
    if (callback != null) {
      info.setUpgradeInfo(callback.getUpgradeInfo(info));
      info.setUpgradeIgnored(callback.isUpgradeIgnored(info.getPackageName()));
    }
    return info;
  }

  /** Reads one package again from PackageManager; null once it is gone. */
  private LocalAppInfo reload(String packageName) {
    PackageInfo packageInfo =
        getPackageInfo(context, packageName, PackageManager.GET_SIGNATURES);
    if (packageInfo == null) {
      apps.remove(packageName);
      return null;
    }
    LocalAppInfo old = apps.get(packageName);
    LocalAppInfo info = createInfo(packageInfo);
    if (old != null && old.getVersionCode() == info.getVersionCode()) {
      info.setMD5(old.getMD5());
    }
    apps.put(packageName, info);
    return info;
  }

  void onPackageChanged(String action, final String packageName, boolean replacing) {
    ensureLoaded();
    if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
      if (replacing) {
        return;
      }
      pendingStates.remove(packageName);
      if (apps.remove(packageName) != null) {
        notifyRemoved(packageName);
      }
      return;
    }
    if (Intent.ACTION_PACKAGE_ADDED.equals(action) && replacing) {
      return;
    }
    pendingStates.remove(packageName);
    boolean known = apps.containsKey(packageName);
    LocalAppInfo info = reload(packageName);
    if (info == null) {
      return;
    }
    Log.d(TAG, action + " " + packageName);
    if (!known) {
      notifyAdded(info, true);
    } else {
      notifyChanged(info, Intent.ACTION_PACKAGE_REPLACED.equals(action));
    }
  }

  private void notifyAdded(final LocalAppInfo info, final boolean installed) {
    final List<LocalAppChangedListener> changes = changeListeners.getListeners();
    final List<AppInstallListener> installs = installListeners.getListeners();
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        for (LocalAppChangedListener listener : changes) {
          listener.onAppAdded(info);
        }
        if (installed) {
          for (AppInstallListener listener : installs) {
            listener.onAppInstalled(info);
          }
        }
      }
    });
  }

  private void notifyChanged(final LocalAppInfo info, final boolean newVersion) {
    final List<LocalAppChangedListener> changes = changeListeners.getListeners();
    final List<AppInstallListener> installs = installListeners.getListeners();
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        for (LocalAppChangedListener listener : changes) {
          listener.onAppChanged(info);
        }
        if (newVersion) {
          for (AppInstallListener listener : installs) {
            listener.onAppInstalled(info);
          }
        }
      }
    });
  }

  private void notifyRemoved(final String packageName) {
    final List<LocalAppChangedListener> changes = changeListeners.getListeners();
    final List<AppInstallListener> installs = installListeners.getListeners();
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        for (LocalAppChangedListener listener : changes) {
          listener.onAppRemoved(packageName);
        }
        for (AppInstallListener listener : installs) {
          listener.onAppUninstalled(packageName);
        }
      }
    });
  }

  public void addLocalAppChangedListener(LocalAppChangedListener listener) {
    changeListeners.add(listener);
  }

  public void removeLocalAppChangedListener(LocalAppChangedListener listener) {
    changeListeners.remove(listener);
  }

  public void addAppChangeListener(LocalAppChangedListener listener) {
    addLocalAppChangedListener(listener);
  }

  public void addAppListener(LocalAppChangedListener listener) {
    addLocalAppChangedListener(listener);
  }

  public void addPackageListener(LocalAppChangedListener listener) {
    addLocalAppChangedListener(listener);
  }

  public void addAppInstallListener(AppInstallListener listener) {
    installListeners.add(listener);
  }

  public void addListener(AppInstallListener listener) {
    addAppInstallListener(listener);
  }

  public boolean isInstalled(String packageName) {
    if (TextUtils.isEmpty(packageName)) {
      return false;
    }
    ensureLoaded();
    return apps.containsKey(packageName);
  }

  public boolean isAppInstalled(String packageName) {
    return isInstalled(packageName);
  }

  public LocalAppInfo getLocalAppInfo(String packageName) {
    if (TextUtils.isEmpty(packageName)) {
      return null;
    }
    ensureLoaded();
    return apps.get(packageName);
  }

  public LocalAppInfo getAppInfo(String packageName) {
    return getLocalAppInfo(packageName);
  }

  public LocalAppInfo getInstalledApp(String packageName) {
    return getLocalAppInfo(packageName);
  }

  /** The installed ones among the given packages, in the given order. */
  public Map<String, LocalAppInfo> getAppInfos(List<String> packageNames) {
    Map<String, LocalAppInfo> result = new LinkedHashMap<String, LocalAppInfo>();
    if (packageNames != null) {
      for (String packageName : packageNames) {
        LocalAppInfo info = getLocalAppInfo(packageName);
        if (info != null) {
          result.put(packageName, info);
        }
      }
    }
    return result;
  }

  public AppState getAppState(String packageName) {
    AppState pending = packageName == null ? null : pendingStates.get(packageName);
    if (pending != null) {
      return pending;
    }
    return isInstalled(packageName) ? AppState.INSTALLED : AppState.NOT_EXIST;
  }

  public List<LocalAppInfo> getAllApps() {
    ensureLoaded();
    return new ArrayList<LocalAppInfo>(apps.values());
  }

  public List<LocalAppInfo> getInstalledApps() {
    return getAllApps();
  }

  public int getAppCount() {
    ensureLoaded();
    return apps.size();
  }

  public List<LocalAppInfo> getSystemApps() {
    List<LocalAppInfo> result = new ArrayList<LocalAppInfo>();
    for (LocalAppInfo info : getAllApps()) {
      if (info.isSystemApp()) {
        result.add(info);
      }
    }
    return result;
  }

  public int getSystemAppCount() {
    return getSystemApps().size();
  }

  /** The apps the user installed. */
  public List<LocalAppInfo> getNonSystemApps() {
    List<LocalAppInfo> result = new ArrayList<LocalAppInfo>();
    for (LocalAppInfo info : getAllApps()) {
      if (!info.isSystemApp()) {
        result.add(info);
      }
    }
    return result;
  }

  public int getNonSystemAppCount() {
    return getNonSystemApps().size();
  }

  public List<LocalAppInfo> getLocalApps() {
    return getNonSystemApps();
  }

  public int getLocalAppCount() {
    return getNonSystemAppCount();
  }

  /** Apps with a newer version in the store whose upgrade the user has not ignored. */
  public List<LocalAppInfo> getUpgradableApps() {
    List<LocalAppInfo> result = new ArrayList<LocalAppInfo>();
    for (LocalAppInfo info : getAllApps()) {
      if (info.isUpgradable() && !info.isUpgradeIgnored()) {
        result.add(info);
      }
    }
    return result;
  }

  public int getUpgradableAppCount() {
    return getUpgradableApps().size();
  }

  public List<LocalAppInfo> getUpgradeIgnoredApps() {
    List<LocalAppInfo> result = new ArrayList<LocalAppInfo>();
    for (LocalAppInfo info : getAllApps()) {
      if (info.isUpgradable() && info.isUpgradeIgnored()) {
        result.add(info);
      }
    }
    return result;
  }

  public boolean isUpgradable(String packageName) {
    LocalAppInfo info = getLocalAppInfo(packageName);
    return info != null && info.isUpgradable() && !info.isUpgradeIgnored();
  }

  public boolean hasUpdate(String packageName) {
    return isUpgradable(packageName);
  }

  /** Reads the packages again, for example after the store's upgrade list changed. */
  public void refreshPackages(List<String> packageNames) {
    if (packageNames == null) {
      return;
    }
    ensureLoaded();
    for (String packageName : packageNames) {
      boolean known = apps.containsKey(packageName);
      LocalAppInfo info = reload(packageName);
      if (info == null && known) {
        notifyRemoved(packageName);
      } else if (info != null) {
        if (known) {
          notifyChanged(info, false);
        } else {
          notifyAdded(info, false);
        }
      }
    }
  }

  public void updateMd5(String packageName, String md5) {
    LocalAppInfo info = getLocalAppInfo(packageName);
    if (info != null) {
      info.setMD5(md5);
    }
  }

  /** Installing without the system's dialog needs root or system rights, which the app lacks. */
  public boolean canSilentInstall(String packageName) {
    return false;
  }

  /** Hands the apk to the system installer; the app is INSTALLING until its broadcast comes. */
  public boolean installApk(String apkPath, boolean silent) {
    File apk = apkPath == null ? null : new File(apkPath);
    if (apk == null || !apk.isFile()) {
      return false;
    }
    PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
    if (archive != null) {
      pendingStates.put(archive.packageName, AppState.INSTALLING);
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(FileProvider.getUriForFile(context, FILES_AUTHORITY, apk),
        "application/vnd.android.package-archive");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    boolean started = start(intent);
    if (!started && archive != null) {
      pendingStates.remove(archive.packageName);
    }
    return started;
  }

  /** Asks the system to remove the app; it is UNINSTALLING until its broadcast comes. */
  public boolean uninstall(String packageName, boolean keepData) {
    if (!isInstalled(packageName)) {
      return false;
    }
    pendingStates.put(packageName, AppState.UNINSTALLING);
    Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    boolean started = start(intent);
    if (!started) {
      pendingStates.remove(packageName);
    }
    return started;
  }

  /** Starts the app's launcher activity; false when it has none. */
  public boolean open(String packageName) {
    if (TextUtils.isEmpty(packageName)) {
      return false;
    }
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
    if (intent == null) {
      return false;
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return start(intent);
  }

  public boolean openApp(String packageName) {
    return open(packageName);
  }

  public boolean launch(String packageName) {
    return open(packageName);
  }

  private boolean start(Intent intent) {
    try {
      context.startActivity(intent);
      return true;
    } catch (RuntimeException e) {
      Log.w(TAG, "can't start " + intent + ": " + e);
      return false;
    }
  }
}
