/*
 * Finds, checks and starts plugins that provide a given bridge function. The plugin list from
 * PluginListLoader is read once and cached, then searched to map a function class to a plugin name
 * and a plugin name to its PluginItem. A plugin installed at or above its item's minVersion is
 * loaded through PluginManager and its function built by Plugin.getFunction. Otherwise
 * loadFunction downloads it on a separate thread, reports through a StartCallback, and
 * downloadAndStart logs the outcome and elapsed time.
 */
package com.brarofen.p4.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.log.LogReporterFactory;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.plugin.config.PluginItem;
import com.brarofen.p4.plugin.download.PluginDownloader;
import com.brarofen.p4.plugin.exception.FetchPluginFailedException;
import com.brarofen.p4.plugin.exception.PluginNotInstallException;
import com.brarofen.p4.plugin.exception.PluginVerifyException;
import com.brarofen.p4.plugin.loader.PluginListLoader;
import com.brarofen.p4.plugin.stat.PluginLogger;
import com.brarofen.utils.HttpDownloadHelper;
import com.brarofen.plugin.bridge.function.BaseFunction;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PluginHelper
{
  final Context context;

  /**
   * Reported when a download is needed but NetworkUtil reports no connection. Because it is an
   * IOException, showStartFailedToast must test for it before testing IOException.
   */
  public static class NetworkUnavailableException extends IOException
  {

    public NetworkUnavailableException()
    {
      super();
    }

    public NetworkUnavailableException(String message)
    {
      super(message);
    }

  }

  public PluginHelper(Context context)
  {
    this.context = context;
  }

  /**
   * loadFunction reads the type argument named by the implementing class to decide which plugin to
   * start. Implementations must therefore supply a concrete function type rather than leave T
   * open.
   */
  public static interface StartCallback<T extends BaseFunction>
  {
    /**
     * Returns whether the start request has been cancelled.
     */
    boolean isCancelled();

    void onStartDownload();

    void onStarted(T function);

    void onStartFailed(Throwable error);

  }

  /**
   * No-op base meant to be subclassed with a concrete type argument, such as new
   * EmptyCallback<VideoFunction>() {}. Its generic superclass then gives loadFunction the function
   * type. It never reports cancellation.
   */
  public static class EmptyCallback<T extends BaseFunction> implements
      StartCallback<T>
  {

    @Override
    public void onStartDownload()
    {
    }

    @Override
    public void onStarted(T function)
    {
    }

    @Override
    public void onStartFailed(Throwable error)
    {
    }

    @Override
    public boolean isCancelled()
    {
      return false;
    }
  }

  /**
   * Loaded on first use by findItem or findPluginName and kept for the life of this helper, so
   * later changes to the plugin list are not seen.
   */
  private List<PluginItem> items;

  private PluginItem findItem(String targetPluginName)
  {
    if (items == null)
      items = PluginListLoader.load(context);
    PluginItem foundPluginItem = null;
    for (PluginItem item : items)
      if (TextUtils.equals(targetPluginName, item.name))
      {
        foundPluginItem = item;
        break;
      }
    return foundPluginItem;
  }

  // downloads the plugin, starts it and logs the outcome with the elapsed time
  static void downloadAndStart(PluginHelper helper, PluginItem item,
                               StartCallback<?> callback)
  {
    // Set only after download returns without throwing. startPlugin passes its own failures to the
    // callback, so a result of true records a completed download even when starting then fails.
    boolean started = false;
    long startTime = System.currentTimeMillis();
    try
    {
      callback.onStartDownload();
      PluginDownloader.init();
      PluginDownloader.download(item, new PluginDownloadListener(helper, callback));
      started = true;
      helper.startPlugin(item.name, callback);
    }
    catch (Throwable t)
    {
      callback.onStartFailed(t);
    }
    finally
    {
      // Example: if download throws and callback.isCancelled() returns true, the logged result is
      // cancelled; if it returns false, the result is false.
      String result = started ? "true"
          : callback.isCancelled() ? "cancelled" : "false";
      PluginLogger.logDownload(item.name, item.minVersion, result,
          System.currentTimeMillis() - startTime);
    }
  }

  static void showStartFailedToast(PluginHelper helper, Throwable error)
  {
    // Picks one message by exception type, tested in order. The cancellation test encloses the
    // last three branches, so a cancelled download shows no message, not even the network or IO
    // one.
    if (error instanceof PluginVerifyException)
      Toast.makeText(helper.context, R.string.plugin_verify_failed,
          Toast.LENGTH_SHORT).show();
    else if (error instanceof PluginNotInstallException)
      Toast.makeText(helper.context, R.string.plugin_not_install,
          Toast.LENGTH_SHORT).show();
    else if (error instanceof FetchPluginFailedException)
      Toast.makeText(helper.context, R.string.fetch_plugin_exception,
          Toast.LENGTH_SHORT).show();
    // a cancelled download shows no toast
    else if (!(error instanceof HttpDownloadHelper.DownloadCancelledException))
    {
      if (error instanceof NetworkUnavailableException)
        Toast.makeText(helper.context, R.string.netop_network_error,
            Toast.LENGTH_SHORT).show();
      else if (error instanceof IOException)
        Toast.makeText(helper.context, R.string.plugin_io_exception,
            Toast.LENGTH_SHORT).show();
      else
        Toast.makeText(helper.context, R.string.plugin_start_failed,
            Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * A plugin is ready when PluginManager reports an installed version other than -1 that is at
   * least item.minVersion. Example: with minVersion 3, installed version 5 is ready and -1 is not.
   * An installed sync plugin at exactly version 9 is also rejected and reported as an event,
   * whatever minVersion says.
   */
  private static boolean isPluginReady(PluginItem item)
  {
    int installedVersion = PluginManager.getInstance().getInstalledVersion(item.name);
    boolean installed = installedVersion != -1;
    boolean good = installedVersion >= item.minVersion;
    // handle the sync plugin wrong issue.
    boolean badSyncPlugin = "sync".equals(item.name) && installedVersion == 9;
    if (badSyncPlugin)
      LogReporterFactory.getLogReporter().onEvent("plugin.install.badsync");
    return installed && good && !badSyncPlugin;
  }

  /**
   * Returns the name of the first listed plugin whose function entry equals the class's fully
   * qualified name, or null if none matches.
   */
  private String findPluginName(Class<? extends BaseFunction> target)
  {
    if (items == null)
      items = PluginListLoader.load(context);
    for (PluginItem item : items)
      if (target.getName().equals(item.function))
        return item.name;
    return null;
  }

  /**
   * Synchronous lookup that never downloads. It returns null when no plugin provides the class,
   * when the plugin is not ready, or when loading it or building its function throws.
   */
  @SuppressWarnings("unchecked")
  public final <T extends BaseFunction> T getFunction(Class<T> target)
  {
    T function = null;
    String targetPluginName = findPluginName(target);
    if (!TextUtils.isEmpty(targetPluginName))
    {
      PluginItem setting = findItem(targetPluginName);
      if (!isPluginReady(setting))
        return null;

      try
      {
        Plugin plugin = PluginManager.getInstance().loadPlugin(targetPluginName);
        function = (T) plugin.getFunction(context);
      }
      catch (Throwable e)
      {
      }
    }
    return function;
  }

  /**
   * Initialises PluginManager, then loads every ready plugin from a fresh read of the list. Each
   * failure is ignored, so one bad plugin does not stop the rest.
   */
  public final void preloadPlugins()
  {
    PluginManager.init(context, false);

    for (PluginItem item : PluginListLoader.load(context))
      if (isPluginReady(item))
        try
        {
          PluginManager.getInstance().loadPlugin(item.name);
        }
        catch (Throwable e)
        {
          // do nothing, just load it in advance but fail
        }
  }

  /**
   * Any failure, including one thrown by onStarted, is passed to onStartFailed.
   */
  @SuppressWarnings("unchecked")
  private void startPlugin(String name, StartCallback<?> callback)
  {
    try
    {
      Plugin plugin = PluginManager.getInstance().loadPlugin(name);
      if (callback != null)
      {
        ((StartCallback<BaseFunction>) callback)
            .onStarted((BaseFunction) plugin.getFunction(context));
      }
    }
    catch (Throwable t)
    {
      if (callback != null)
        callback.onStartFailed(t);
    }
  }

  /**
   * Starts the plugin that provides the callback's function type, and builds a loading dialog only
   * when activity is not null. The type comes from a StartCallback the callback's class implements
   * directly, or else from its generic superclass, taking the first type argument. Example: new
   * EmptyCallback<VideoFunction>() {} implements no interface itself, so its superclass
   * EmptyCallback<VideoFunction> yields VideoFunction.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final <T extends BaseFunction> void loadFunction(Activity activity,
                                                          StartCallback<T> callback)
  {
    Class<? extends BaseFunction> funcClz = null;
    // find the function class
    {
      Type superType = null;
      Class<?> offspringClz = callback.getClass();
      Class<?>[] interfaces = offspringClz.getInterfaces();
      for (int i = 0; i < interfaces.length; i++)
        if (interfaces[i] == StartCallback.class)
        {
          superType = offspringClz.getGenericInterfaces()[i];
          break;
        }
      if (superType == null)
        superType = offspringClz.getGenericSuperclass();
      Type genericType =
          superType == null ? null
              : ((ParameterizedType) superType).getActualTypeArguments()[0];
      if (genericType != null)
        funcClz = (Class<? extends BaseFunction>) genericType;
    }

    String targetPluginName = findPluginName(funcClz);

    if (TextUtils.isEmpty(targetPluginName))
    {
      if (callback != null)
        callback.onStartFailed(new IllegalArgumentException(
            "there is no plugin has the funtion: " + funcClz));
      return;
    }

    // loading dialog
    View loadingView =
        LayoutInflater.from(context).inflate(
            R.layout.p4_loading_plugin,
            new FrameLayout(context),
            false);
    final AlertDialog loadingDialog =
        activity != null ?
            new AlertDialog.Builder(activity).setView(loadingView).create() :
            null;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    // the wrapper of origin callback
    StartCallback<?> callbackWrapper = new StartCallbackWrapper(this, mainHandler,
        loadingDialog, activity, callback);
    // find the plugin
    PluginItem item = findItem(targetPluginName);

    // This error is thrown to the caller instead of being reported to the callback.
    if (item == null)
      throw new IllegalArgumentException(
          "make sure this plugin is necessary and configed at plugins.xml!");

    // check whether the plugin is installed and not expired
    int installedVersion = PluginManager.getInstance().getInstalledVersion(targetPluginName);
    // The same installed-and-version test as isPluginReady, but without the sync version check.
    boolean installed = installedVersion != -1;
    boolean good = installedVersion >= item.minVersion;

    String name = item.name;
    int minVersion = item.minVersion;
    Map<String, String> analyticsCache = new HashMap<String, String>();
    analyticsCache.put("name", name);
    analyticsCache.put("mini_version", String.valueOf(minVersion));
    analyticsCache.put("installed", String.valueOf(installed));
    analyticsCache.put("not_expired", String.valueOf(good));
    analyticsCache
        .put("downloaded", String.valueOf(installed && good ? true : false));
    Analytics.getReporter().onEvent("plugin.start", analyticsCache);

    // An installed plugin starts at once on the calling thread. Otherwise PluginDownloadThread
    // does the download, or the call fails immediately with NetworkUnavailableException when there
    // is no connection.
    if (installed && good)
      startPlugin(targetPluginName, callbackWrapper);
    else
    {
      if (NetworkUtil.isNetworkConnected(context))
        new PluginDownloadThread(this, item, callbackWrapper).start();
      else
        callbackWrapper.onStartFailed(new NetworkUnavailableException());
    }
  }

  /**
   * Applies the same readiness test as getFunction without loading anything.
   */
  public final <T extends BaseFunction> boolean isFunctionAvailable(
      Class<T> target)
  {
    boolean available = false;

    String targetPluginName = findPluginName(target);
    if (!TextUtils.isEmpty(targetPluginName))
    {
      PluginItem setting = findItem(targetPluginName);
      available = isPluginReady(setting);
    }
    return available;
  }
}
