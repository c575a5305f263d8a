package com.brarofen.p4.oem;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brarofen.base.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The add-ons that a device maker's build puts into the store (features, item types, tab
 * factories, plugins, providers, handlers, modules). They are named, comma-separated, by the
 * manifest's "oem_items" meta-data and created by their no-argument constructors; a plain build
 * names none, so every lookup returns an empty list.
 */
public final class OemManager {

  private static final String TAG = "OemManager";
  static final String META_OEM_ITEMS = "oem_items";

  private static OemManager instance;

  private final Context context;
  private final List<Object> items = new ArrayList<Object>();

  private OemManager(Context context) {
    this.context = context;
  }

  public static synchronized void init(Context context) {
    if (instance == null) {
      instance = new OemManager(context);
    }
  }

  public static synchronized OemManager getInstance() {
    return instance;
  }

  public final synchronized void loadItems() {
    items.clear();
    String names = null;
    try {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(
          context.getPackageName(), PackageManager.GET_META_DATA);
      names = info.metaData == null ? null : info.metaData.getString(META_OEM_ITEMS);
    } catch (PackageManager.NameNotFoundException e) {
      // no add-ons
    }
    if (TextUtils.isEmpty(names)) {
      return;
    }
    for (String name : names.split(",")) {
      try {
        items.add(Class.forName(name.trim()).newInstance());
      } catch (Exception e) {
        Log.w(TAG, "Can't create OEM item " + name + ": " + e);
      }
    }
  }

  /**
   * The loaded add-ons of the given type, in the order the meta-data names them.
   */
  public final synchronized <T> List<T> getItems(Class<T> type) {
    List<T> result = new ArrayList<T>();
    for (Object item : items) {
      if (type.isInstance(item)) {
        result.add(type.cast(item));
      }
    }
    return result;
  }

  public final <T> List<T> getFeatures(Class<T> type) {
    return getItems(type);
  }

  public final <T> List<T> getExtensions(Class<T> type) {
    return getItems(type);
  }

  public final <T> List<T> getPlugins(Class<T> type) {
    return getItems(type);
  }

  public final <T> List<T> getProviders(Class<T> type) {
    return getItems(type);
  }

  public final <T> List<T> getHandlers(Class<T> type) {
    return getItems(type);
  }

  public final <T> List<T> getModules(Class<T> type) {
    return getItems(type);
  }
}
