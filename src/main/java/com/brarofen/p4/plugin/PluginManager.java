package com.brarofen.p4.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;

import com.brarofen.base.dexs.ContextClassLoaderUtility;
import com.brarofen.base.log.Log;
import com.brarofen.p4.plugin.exception.PluginNotInstallException;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The installed plugins: one apk per plugin, "<name>.apk" in the app's "plugins" folder. An apk's
 * version is its versionCode; its function class is named by its manifest's "plugin_function"
 * meta-data. loadPlugin joins the apk's classes to the host's class loader and puts its resources
 * into a Resources of their own, once per process.
 */
public final class PluginManager {

  private static final String TAG = "PluginManager";
  static final String PLUGIN_DIR = "plugins";
  static final String APK_SUFFIX = ".apk";
  static final String META_FUNCTION = "plugin_function";

  private static PluginManager instance;

  private final Context context;
  private final boolean debug;
  private final Map<String, Plugin> loaded = new HashMap<String, Plugin>();

  private PluginManager(Context context, boolean debug) {
    this.context = context;
    this.debug = debug;
  }

  public static synchronized void init(Context context, boolean debug) {
    if (instance == null) {
      instance = new PluginManager(context, debug);
    }
  }

  public static synchronized PluginManager getInstance() {
    return instance;
  }

  public final File getPluginDir() {
    return context.getDir(PLUGIN_DIR, Context.MODE_PRIVATE);
  }

  public final File getPluginFile(String name) {
    return new File(getPluginDir(), name + APK_SUFFIX);
  }

  /**
   * The names of the installed plugins, sorted.
   */
  public final Set<String> getPluginNames() {
    Set<String> names = new TreeSet<String>();
    File[] files = getPluginDir().listFiles();
    if (files != null) {
      for (File file : files) {
        String fileName = file.getName();
        if (file.isFile() && fileName.endsWith(APK_SUFFIX)) {
          names.add(fileName.substring(0, fileName.length() - APK_SUFFIX.length()));
        }
      }
    }
    return names;
  }

  private PackageInfo readPackage(String name) {
    File file = getPluginFile(name);
    if (!file.isFile()) {
      return null;
    }
    return context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(),
        PackageManager.GET_META_DATA);
  }

  /**
   * The installed version of the plugin, or -1 when it is not installed or can't be read.
   */
  public final int getInstalledVersion(String name) {
    PackageInfo info = readPackage(name);
    return info == null ? -1 : info.versionCode;
  }

  public final int getPluginVersion(String name) {
    return getInstalledVersion(name);
  }

  public final int getVersionCode(String name) {
    return getInstalledVersion(name);
  }

  /**
   * The plugin already loaded in this process under the name, or null.
   */
  public final synchronized Plugin getPlugin(String name) {
    return loaded.get(name);
  }

  public final synchronized Plugin loadPlugin(String name) throws PluginNotInstallException {
    Plugin plugin = loaded.get(name);
    if (plugin != null) {
      return plugin;
    }
    PackageInfo info = readPackage(name);
    if (info == null) {
      throw new PluginNotInstallException();
    }
    File apk = getPluginFile(name);
    Bundle metaData = info.applicationInfo == null ? null : info.applicationInfo.metaData;
    String functionClass = metaData == null ? null : metaData.getString(META_FUNCTION);
    ContextClassLoaderUtility.inject(context, apk.getAbsolutePath());
    plugin = new Plugin(name, info.versionCode, functionClass, createResources(apk));
    loaded.put(name, plugin);
    if (debug) {
      Log.d(TAG, "Loaded plugin " + name + " version " + info.versionCode);
    }
    return plugin;
  }

  private Resources createResources(File apk) {
    try {
      AssetManager assets = AssetManager.class.newInstance();
      Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
      addAssetPath.invoke(assets, apk.getAbsolutePath());
      Resources host = context.getResources();
      return new Resources(assets, host.getDisplayMetrics(), host.getConfiguration());
    } catch (Exception e) {
      Log.w(TAG, "No resources for " + apk + ": " + e);
      return null;
    }
  }
}
