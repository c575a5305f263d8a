/*
 * Supplies the host side of the plugin bridge by extending PlatformProvider, so that plugin code
 * can ask for a host service by its bridge interface and get back an object built from the
 * matching class in the impl package. createFunction is the factory: it compares the requested
 * class against each known bridge interface and constructs a new implementation. Only the download
 * and network implementations are given a Context. The other overrides expose the Context given at
 * construction, the shared preferences held by Config, and the Resources that PluginManager
 * records for a named plugin.
 */
package com.brarofen.p4.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.brarofen.p4.configs.Config;
import com.brarofen.p4.plugin.impl.AccountFunctionImpl;
import com.brarofen.p4.plugin.impl.AppActionsFunctionImpl;
import com.brarofen.p4.plugin.impl.AppFunctionImpl;
import com.brarofen.p4.plugin.impl.BackgroundServiceFunctionImpl;
import com.brarofen.p4.plugin.impl.CloudFunctionImpl;
import com.brarofen.p4.plugin.impl.DataFunctionImpl;
import com.brarofen.p4.plugin.impl.DownloadFunctionImpl;
import com.brarofen.p4.plugin.impl.FeedFunctionImpl;
import com.brarofen.p4.plugin.impl.GsonFunctionImpl;
import com.brarofen.p4.plugin.impl.IASFunctionImpl;
import com.brarofen.p4.plugin.impl.ImageManagerFunctionImpl;
import com.brarofen.p4.plugin.impl.LaunchLogFunctionImpl;
import com.brarofen.p4.plugin.impl.LogFunctionImpl;
import com.brarofen.p4.plugin.impl.MobileFlowFunctionImpl;
import com.brarofen.p4.plugin.impl.MultimediaFunctionImpl;
import com.brarofen.p4.plugin.impl.MusicFunctionImpl;
import com.brarofen.p4.plugin.impl.MusicWebOfflineManagerFunctionImpl;
import com.brarofen.p4.plugin.impl.NavigationFunctionImpl;
import com.brarofen.p4.plugin.impl.NetworkFunctionImpl;
import com.brarofen.p4.plugin.impl.NotificationFunctionImpl;
import com.brarofen.p4.plugin.impl.PlaySongFunctionImpl;
import com.brarofen.p4.plugin.impl.PluginFunctionImpl;
import com.brarofen.p4.plugin.impl.StorageFunctionImpl;
import com.brarofen.p4.plugin.impl.UtilityFunctionImpl;
import com.brarofen.p4.plugin.impl.VideoFunctionImpl;
import com.brarofen.p4.plugin.impl.ViewLogFunctionImpl;
import com.brarofen.plugin.bridge.PlatformProvider;
import com.brarofen.plugin.bridge.function.AccountFunction;
import com.brarofen.plugin.bridge.function.AppActionsFunction;
import com.brarofen.plugin.bridge.function.AppFunction;
import com.brarofen.plugin.bridge.function.BackgroundServiceFuntion;
import com.brarofen.plugin.bridge.function.BaseFunction;
import com.brarofen.plugin.bridge.function.CloudFunction;
import com.brarofen.plugin.bridge.function.DataFunction;
import com.brarofen.plugin.bridge.function.DownloadFunction;
import com.brarofen.plugin.bridge.function.FeedFunction;
import com.brarofen.plugin.bridge.function.GsonFunction;
import com.brarofen.plugin.bridge.function.IASFunction;
import com.brarofen.plugin.bridge.function.ImageManagerFunction;
import com.brarofen.plugin.bridge.function.LaunchLogFunction;
import com.brarofen.plugin.bridge.function.LogFunction;
import com.brarofen.plugin.bridge.function.MobileFlowFunction;
import com.brarofen.plugin.bridge.function.MultimediaFunction;
import com.brarofen.plugin.bridge.function.MusicFunction;
import com.brarofen.plugin.bridge.function.MusicWebOfflineManagerFunction;
import com.brarofen.plugin.bridge.function.NavigationFunction;
import com.brarofen.plugin.bridge.function.NetworkFunction;
import com.brarofen.plugin.bridge.function.NotificationFunction;
import com.brarofen.plugin.bridge.function.PlaySongFunction;
import com.brarofen.plugin.bridge.function.PluginFunction;
import com.brarofen.plugin.bridge.function.StorageFunction;
import com.brarofen.plugin.bridge.function.UtilityFunction;
import com.brarofen.plugin.bridge.function.VideoFunction;
import com.brarofen.plugin.bridge.function.ViewLogFunction;

public class DefaultPlatformProvider extends PlatformProvider
{

  /**
   * Context passed in at construction and returned unchanged by getContext; it is also the Context
   * handed to NetworkFunctionImpl.
   */
  private final Context context;

  public DefaultPlatformProvider(Context context)
  {
    this.context = context;
  }

  /**
   * Maps a bridge interface to a freshly built implementation. Matching uses reference equality on
   * the Class object, so only the exact interfaces listed here are recognised. A subinterface, or
   * an Impl class passed in directly, falls through to the IllegalArgumentException. Each call
   * constructs a new object, so a caller that wants to share one instance must keep the result
   * itself.
   */
  @Override
  public BaseFunction createFunction(Class<? extends BaseFunction> cls)
  {
    // Assigned in every branch except the last, which throws, so it is never returned unset.
    BaseFunction instance;
    // Every branch compares against a different class, so the order of branches does not change
    // the result. A new bridge function needs its own branch here. DownloadFunctionImpl receives
    // getAppContext() from PlatformProvider, while NetworkFunctionImpl receives getContext(), the
    // Context this provider holds. Every other implementation is built with no arguments.
    if (cls == AccountFunction.class)
      instance = new AccountFunctionImpl();
    else if (cls == AppFunction.class)
      instance = new AppFunctionImpl();
    else if (cls == BackgroundServiceFuntion.class)
      instance = new BackgroundServiceFunctionImpl();
    else if (cls == CloudFunction.class)
      instance = new CloudFunctionImpl();
    else if (cls == DataFunction.class)
      instance = new DataFunctionImpl();
    else if (cls == DownloadFunction.class)
      instance = new DownloadFunctionImpl(getAppContext());
    else if (cls == GsonFunction.class)
      instance = new GsonFunctionImpl();
    else if (cls == ImageManagerFunction.class)
      instance = new ImageManagerFunctionImpl();
    else if (cls == LogFunction.class)
      instance = new LogFunctionImpl();
    else if (cls == MobileFlowFunction.class)
      instance = new MobileFlowFunctionImpl();
    else if (cls == NavigationFunction.class)
      instance = new NavigationFunctionImpl();
    else if (cls == NetworkFunction.class)
      instance = new NetworkFunctionImpl(getContext());
    else if (cls == NotificationFunction.class)
      instance = new NotificationFunctionImpl();
    else if (cls == StorageFunction.class)
      instance = new StorageFunctionImpl();
    else if (cls == UtilityFunction.class)
      instance = new UtilityFunctionImpl();
    else if (cls == MultimediaFunction.class)
      instance = new MultimediaFunctionImpl();
    else if (cls == MusicFunction.class)
      instance = new MusicFunctionImpl();
    else if (cls == ViewLogFunction.class)
      instance = new ViewLogFunctionImpl();
    else if (cls == LaunchLogFunction.class)
      instance = new LaunchLogFunctionImpl();
    else if (cls == PlaySongFunction.class)
      instance = new PlaySongFunctionImpl();
    else if (cls == IASFunction.class)
      instance = new IASFunctionImpl();
    else if (cls == FeedFunction.class)
      instance = new FeedFunctionImpl();
    else if (cls == VideoFunction.class)
      instance = new VideoFunctionImpl();
    else if (cls == AppActionsFunction.class)
      instance = new AppActionsFunctionImpl();
    else if (cls == PluginFunction.class)
      instance = new PluginFunctionImpl();
    else if (cls == MusicWebOfflineManagerFunction.class)
      instance  = new MusicWebOfflineManagerFunctionImpl();
    else
      throw new IllegalArgumentException("Can't create instance of class:" + cls);
    return instance;
  }

  /**
   * Returns the constructor's Context as is, with no wrapping or conversion.
   */
  @Override
  public Context getContext()
  {
    return context;
  }

  /**
   * These preferences are not kept per plugin: every caller receives whatever
   * Config.getSharedPreferences returns.
   */
  @Override
  public SharedPreferences getGenericSharedPrefs()
  {
    return Config.getSharedPreferences();
  }

  /**
   * Returns the resources field of the Plugin that PluginManager.getPlugin gives back for this
   * name, which is the Resources object passed to that Plugin's constructor.
   */
  @Override
  public Resources getPluginResources(String pluginName) {
    return PluginManager.getInstance().getPlugin(pluginName).resources;
  }
}
