/*
 * Static registry holding one platform implementation and handing plugin code lazily created,
 * cached function objects. setImpl stores the implementation and its context; getFunction looks up
 * a cache keyed by class name and, on a miss, asks the registered implementation's createFunction
 * to build the object. All static accessors synchronize on the class, so registration and lookup
 * are serialized across threads.
 */
package com.brarofen.plugin.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.plugin.bridge.function.AccountFunction;
import com.brarofen.plugin.bridge.function.AppFunction;
import com.brarofen.plugin.bridge.function.BaseFunction;
import com.brarofen.plugin.bridge.function.DownloadFunction;
import com.brarofen.plugin.bridge.function.GsonFunction;
import com.brarofen.plugin.bridge.function.LogFunction;
import com.brarofen.plugin.bridge.function.MobileFlowFunction;
import com.brarofen.plugin.bridge.function.NetworkFunction;
import com.brarofen.plugin.bridge.function.UtilityFunction;

import java.util.HashMap;
import java.util.Map;

public abstract class PlatformProvider implements BaseFunction {

  private static PlatformProvider impl;

  /**
   * Keyed by the interface's fully qualified name; entries are never removed, even when setImpl
   * later installs another implementation.
   */
  private static final Map<String, BaseFunction> FUNCTION_MAP =
      new HashMap<String, BaseFunction>();

  private static Context context;

  public static boolean isDebug() {
    return GlobalConfig.isDebug();
  }

  public static synchronized Context getAppContext() {
    return context;
  }

  public abstract BaseFunction createFunction(Class<? extends BaseFunction> clazz);

  @SuppressWarnings("unchecked")
  public static synchronized <T extends BaseFunction> T getFunction(Class<T> clazz) {
    T function = (T) FUNCTION_MAP.get(clazz.getName());
    // A null from createFunction is stored but still reads as a miss, so the factory is asked
    // again on every later call for that class.
    if (function == null) {
      function = (T) getImpl().createFunction(clazz);
      FUNCTION_MAP.put(clazz.getName(), (BaseFunction) function);
    }
    return function;
  }

  public static synchronized PlatformProvider getImpl() {
    return impl;
  }

  /**
   * The argument must be non-null because its context is read at once; that context is captured
   * here and not refreshed afterwards.
   */
  public static synchronized void setImpl(PlatformProvider implInstance) {
    impl = implInstance;
    context = implInstance.getContext();
  }

  public abstract Context getContext();

  public abstract SharedPreferences getGenericSharedPrefs();

  public abstract Resources getPluginResources(String pluginName);

  /**
   * These getters go through the static cache, so they return objects built by whichever
   * implementation is registered, not necessarily this instance.
   */
  public final DownloadFunction getDownloadFunction() {
    return getFunction(DownloadFunction.class);
  }

  public final NetworkFunction getNetworkFunction() {
    return getFunction(NetworkFunction.class);
  }

  public final LogFunction getLogFunction() {
    return getFunction(LogFunction.class);
  }

  public final AppFunction getAppFunction() {
    return getFunction(AppFunction.class);
  }

  public final GsonFunction getGsonFunction() {
    return getFunction(GsonFunction.class);
  }

  public final AccountFunction getAccountFunction() {
    return getFunction(AccountFunction.class);
  }

  public final UtilityFunction getUtilityFunction() {
    return getFunction(UtilityFunction.class);
  }

  public final MobileFlowFunction getMobileFlowFunction() {
    return getFunction(MobileFlowFunction.class);
  }
}
