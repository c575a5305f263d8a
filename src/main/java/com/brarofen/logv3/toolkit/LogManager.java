/*
 * Attaches logging metadata to Android views as view tags and turns a view hierarchy into a log
 * tree that a LogHandler passes to a LogReporter. One process-wide instance is created either by
 * init or lazily by getLogger, using the generator and context stored by preInit. Instance setters
 * write page vertical, page uri, params, anchor, view package, index, module, extra packages and
 * marker flags onto views, and the static getters read them back. Event methods such as
 * logPageShow, logCardShow and logClick require the main thread, build a LogTreeNode tree from the
 * view and hand it to the handler. In debug mode their runtime failures are rethrown; otherwise
 * they are reported as log crash details. Activity lifecycle calls are forwarded to a
 * LaunchLogger, which, like the ActiveLogger, receives this instance as its Executor.
 */
package com.brarofen.logv3.toolkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.logv3.LogConfiguration;
import com.brarofen.logv3.LogReporter;
import com.brarofen.logv3.LogReporterFactory;
import com.brarofen.logv3.model.packages.ApplicationCrashEvent;
import com.brarofen.logv3.model.packages.ApplicationStartEvent;
import com.brarofen.logv3.model.packages.CardPackage;
import com.brarofen.logv3.model.packages.ConsumptionEvent;
import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.logv3.model.packages.DownloadPackage;
import com.brarofen.logv3.model.packages.ExtraPackage;
import com.brarofen.logv3.model.packages.FeedPackage;
import com.brarofen.logv3.model.packages.GameLauncherPackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.LogReportEvent;
import com.brarofen.logv3.model.packages.ResourcePackage;
import com.brarofen.logv3.model.packages.TaskEvent;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.logv3.toolkit.treebuilder.CommonLogTreeBuilder;
import com.brarofen.logv3.toolkit.treebuilder.LogTreeBuilder;
import com.brarofen.logv3.toolkit.treebuilder.PopupLogTreeBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements both Executor interfaces so that the ActiveLogger and LaunchLogger built in the
 * constructor can call back into logActive, getLaunchSource and logLaunch.
 */
public class LogManager implements ActiveLogger.Executor,
    LaunchLogger.Executor {

  /**
   * Tag keys are resource ids because View.setTag(int, Object) rejects keys that are not
   * application resource ids; each key holds one kind of log metadata on a view.
   */
  private static final int LOG_ID_PAGE_VERTICAL = R.id.tag_log_page_vertical;

  private static final int LOG_ID_PAGE_URI = R.id.tag_log_page_uri;

  private static final int LOG_ID_PAGE_URI_PARAMS = R.id.tag_log_page_uri_params;

  private static final int LOG_ID_PAGE_URI_ANCHOR = R.id.tag_log_page_uri_anchor;

  private static final int LOG_ID_MODULE = R.id.tag_log_module;

  private static final int LOG_ID_VIEW_PACKAGE = R.id.tag_log_view_packages;

  private static final int LOG_ID_INDEX_PACKAGE = R.id.tag_log_index_packages;

  private static final int LOG_ID_EXTRA_PACKAGES = R.id.tag_log_extra_packages;

  /**
   * The three marker keys that follow work only by presence: any non-null object under the key
   * turns the flag on, and its value is never read.
   */
  private static final int LOG_ID_VIEW_ENABLE_CARD_SHOW = R.id.tag_log_view_enable_card_show;

  private static final int LOG_ID_VIEW_ENABLE_SUB_CARD_SHOW = R.id.tag_log_view_enable_sub_card_show;

  private static final int LOG_ID_FORBIDDEN_PAGE_SHOW = R.id.tag_log_forbidden_page_show;

  private static final String TAG = LogManager.class.getSimpleName();

  /**
   * Stays null until init runs, either directly or through getLogger; after that it is never
   * replaced.
   */
  private static LogManager logManager;

  /**
   * When true, runtime failures inside logging calls are rethrown to the caller; when false they
   * go to LogUncaughtExceptionHandler.reportLogCrashDetail and the call returns normally.
   */
  private static boolean debug = false;

  /**
   * Kept only so that getLogger can create the instance lazily when init has not been called.
   */
  private static ConfigGenerator logGenerator;

  private static Context logContext;

  /**
   * Must run before the first getLogger call unless init was called, because getLogger reads both
   * fields to build the configuration.
   */
  public static void preInit(ConfigGenerator configGenerator, Context context) {
    LogManager.logGenerator = configGenerator;
    LogManager.logContext = context;
  }

  /**
   * Creates the instance on first use from the preInit generator; when init already ran, the
   * stored generator is not consulted.
   */
  public static LogManager getLogger() {
    if (logManager == null) {
      init(logContext, logGenerator.generatorConfig());
    }
    return logManager;
  }

  /**
   * Only the first call has effect; later calls keep the existing instance and config. It also
   * replaces the process-wide default uncaught exception handler with one that reports crashes, and
   * starts the watchdog that reports a blocked main thread.
   */
  public static void init(Context context, LogConfiguration config) {
    if (logManager == null) {
      // The stored instance is a LogManagerLiteImpl, which getLogger returns as a LogManager.
      logManager = new LogManagerLiteImpl(context, config);
      Thread.setDefaultUncaughtExceptionHandler(new LogUncaughtExceptionHandler(context));
      new ANRWatchDog();
    }
  }

  /**
   * pageVertical对应的View Tag
   */
  public static UrlPackage.Vertical getPageVerticalTag(View view) {
    // Each typed getter returns null both when the tag is absent and when it holds an object of
    // another type.
    Object tag = view.getTag(LOG_ID_PAGE_VERTICAL);
    return tag != null && tag instanceof UrlPackage.Vertical ? (UrlPackage.Vertical) tag : null;
  }

  /**
   * pageUri对应的View Tag
   */
  public static UriSegment getPageUriTag(View view) {
    Object tag = view.getTag(LOG_ID_PAGE_URI);
    return tag != null && tag instanceof UriSegment ? (UriSegment) tag : null;
  }

  /**
   * pageUriParams对应的View Tag
   */
  @SuppressWarnings("unchecked")
  public static List<Pair<String, String>> getPageUriParamsTag(View view) {
    Object tag = view.getTag(LOG_ID_PAGE_URI_PARAMS);
    // Only the List container is checked; the elements are cast unchecked and are expected to be
    // the pairs stored by setPageUriTag or setPageUriParamsTag.
    return tag != null && tag instanceof List<?> ? (List<Pair<String, String>>) tag : null;
  }

  /**
   * pageUriAnchor对应的View Tag
   */
  public static String getPageUriAnchorTag(View view) {
    Object tag = view.getTag(LOG_ID_PAGE_URI_ANCHOR);
    return tag != null && tag instanceof String ? (String) tag : null;
  }

  /**
   * ViewPackage对应的View Tag
   */
  public static ViewPackage getViewPackageTag(View view) {
    Object tag = view.getTag(LOG_ID_VIEW_PACKAGE);
    return tag != null && tag instanceof ViewPackage ? (ViewPackage) tag : null;
  }

  /**
   * IndexPackages对应的View Tag
   */
  public static ViewLogPackage.IndexPackage getLogIndexPackageTag(View view) {
    Object tag = view.getTag(LOG_ID_INDEX_PACKAGE);
    return tag != null && tag instanceof ViewLogPackage.IndexPackage ? (ViewLogPackage.IndexPackage) tag : null;
  }

  /**
   * Module对应的View Tag
   */
  public static String getModuleTag(View view) {
    Object tag = view.getTag(LOG_ID_MODULE);
    return tag != null && tag instanceof String ? (String) tag : null;
  }

  /**
   * ExtraPackages对应的View Tag，返回Builder对象，允许重复设置
   */
  public static ExtraPackage.Builder getLogExtraPackageBuilder(View view) {
    // Creates the builder on first access and stores it on the view, so repeated set*PackageTag
    // calls accumulate into one builder instead of replacing each other.
    ExtraPackage.Builder builder = (ExtraPackage.Builder) view.getTag(LOG_ID_EXTRA_PACKAGES);
    if (builder == null) {
      builder = new ExtraPackage.Builder();
      view.setTag(LOG_ID_EXTRA_PACKAGES, builder);
    }
    return builder;
  }

  /**
   * 是否可以启用卡片曝光
   */
  public static boolean isViewAbleLogCardShow(View view) {
    // Presence check only; see setViewEnableCardShow.
    return view.getTag(LOG_ID_VIEW_ENABLE_CARD_SHOW) != null;
  }

  /**
   * 是否可以启用卡片子曝光
   */
  public static boolean isViewAbleLogSubCardShow(View view) {
    return view.getTag(LOG_ID_VIEW_ENABLE_SUB_CARD_SHOW) != null;
  }

  /**
   * 是否禁用Page曝光
   */
  public static boolean isForbiddenPageShow(View view) {
    return view.getTag(LOG_ID_FORBIDDEN_PAGE_SHOW) != null;
  }

  private static void checkUIThread() {
    // A thread without a Looper has a null myLooper, so it fails this check as well.
    if (Looper.getMainLooper() != Looper.myLooper()) {
      throw new IllegalStateException("Must be called in UI thread.");
    }
  }

  /**
   * Returns null when building fails in non-debug mode, and that null is then passed on to the
   * handler by the calling event method.
   */
  private static LogTreeNode buildLogTree(View root) {
    LogTreeNode tree = null;
    try {
      LogTreeBuilder treeBuilder;
      // A drop-down view found under the root selects the popup builder; every other root uses the
      // common builder.
      if (PopupLogTreeBuilder.findDropDownView(root) != null) {
        treeBuilder = new PopupLogTreeBuilder();
      } else {
        treeBuilder = new CommonLogTreeBuilder();
      }
      tree = treeBuilder.buildLogTree(root);
    } catch (RuntimeException e) {
      if (LogManager.debug) {
        throw e;
      } else {
        LogUncaughtExceptionHandler.reportLogCrashDetail(e);
      }
    }
    return tree;
  }

  private static ViewPackage buildViewPackage(
      ViewLogPackage.Element element, ViewLogPackage.Action action, UrlPackage.Vertical vertical, String id) {
    return new ViewPackage(element, action, vertical, id);
  }

  /**
   * 生成一个曝光ViewLogPackage
   */
  public ViewLogPackage buildPageViewLogPackage(View view) {
    throw new RuntimeException("Stub!");
  }

  /**
   * 设置页面Vertical
   */
  public LogManager setPageVerticalTag(View view, UrlPackage.Vertical pageVertical) {
    // Setters return this so that tagging calls can be chained.
    view.setTag(LOG_ID_PAGE_VERTICAL, pageVertical);
    return this;
  }

  /**
   * 设置页面Uri
   */
  public LogManager setPageUriTag(View view, UriSegment pageUri) {
    view.setTag(LOG_ID_PAGE_URI, pageUri);
    return this;
  }

  /**
   * 设置页面Uri，参数非空时一并设置
   */
  public LogManager setPageUriTag(View view, UriSegment pageUri, List<Pair<String, String>> pageUriParams) {
    view.setTag(LOG_ID_PAGE_URI, pageUri);
    // A null or empty list leaves any params tag already on the view untouched; only the uri is
    // replaced.
    if (pageUriParams != null && !pageUriParams.isEmpty()) {
      view.setTag(LOG_ID_PAGE_URI_PARAMS, pageUriParams);
    }
    return this;
  }

  @SuppressWarnings("unchecked")
  public LogManager setPageUriTag(View view, UriSegment pageUri, Pair<String, String>... uriParams) {
    // Called with no pairs, Java passes an empty array, which becomes an empty list, so only the
    // uri is set. An explicit null array falls back to the two-argument overload.
    if (uriParams != null) {
      List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
      Collections.addAll(params, uriParams);
      return setPageUriTag(view, pageUri, params);
    }
    return setPageUriTag(view, pageUri);
  }


  /**
   * 设置页面Uri参数，需要View已设置页面Uri或锚点
   */
  public LogManager setPageUriParamsTag(View view, List<Pair<String, String>> uriParams) {
    // Precondition: the view must already carry a page uri or an anchor. Otherwise the params are
    // dropped silently, or an exception is thrown in debug mode.
    if (view.getTag(LOG_ID_PAGE_URI) != null || view.getTag(LOG_ID_PAGE_URI_ANCHOR) != null) {
      view.setTag(LOG_ID_PAGE_URI_PARAMS, uriParams);
    } else {
      if (LogManager.debug) {
        throw new RuntimeException("setPageUriParamsTag on a view which has no page uri segment");
      }
    }
    return this;
  }

  /**
   * 设置页面Uri参数
   */
  @SuppressWarnings("unchecked")
  public LogManager setPageUriParamsTag(View view, Pair<String, String>... pageUriParams) {
    // A null array leaves the view's tags unchanged; an empty array stores an empty params list
    // when the uri precondition holds.
    if (pageUriParams != null) {
      List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
      Collections.addAll(params, pageUriParams);
      return setPageUriParamsTag(view, params);
    } else {
      return this;
    }
  }

  public LogManager setPageUriAnchorTag(View view, String uriAnchorName) {
    view.setTag(LOG_ID_PAGE_URI_ANCHOR, uriAnchorName);
    return this;
  }

  public void logPageShow(View pageView) {
    throw new RuntimeException("Stub!");
  }

  /**
   * 将一个Activity的View直接做Page曝光
   */
  public void logPageShow(Context context) {
    // Only an Activity has a window to log; any other Context only produces a warning and no
    // event.
    if (!(context instanceof Activity)) {
      Log.w(TAG, "logPageShow get a Context that is not an Activity");
    } else {
      try {
        checkUIThread();
        Activity activity = (Activity) context;
        // The decor view is the root of the whole window, so the page show covers everything in
        // the activity, including views tagged by fragments.
        View rootView = activity.getWindow().getDecorView();
        // Marks the root as a PAGE element with no action, vertical or id, which replaces any
        // ViewPackage tag the decor view already had. This happens before the tree is built so
        // that the root node carries it.
        setViewPackageTag(rootView, ViewLogPackage.Element.PAGE, null, null);
        LogTreeNode logTree = buildLogTree(rootView);
        logHandler.handlePageShow(logTree);
      } catch (RuntimeException e) {
        if (debug) {
          throw e;
        } else {
          LogUncaughtExceptionHandler.reportLogCrashDetail(e);
        }
      }
    }
  }

  public void pushPopupWindow(View popupView) {
  }

  public void popPopupWindow() {
  }

  public void updateCurrentPage(View rootView) {
    throw new RuntimeException("Stub!");
  }

  /**
   * 清除当前页面
   */
  public void clearCurrentPage() {
    try {
      checkUIThread();
      // Runs inside the same guard as the event methods, so a failure off the main thread is
      // rethrown only in debug mode.
      logHandler.handleClearCurrentPage();
    } catch (RuntimeException e) {
      if (debug) {
        throw e;
      } else {
        LogUncaughtExceptionHandler.reportLogCrashDetail(e);
      }
    }
  }

  /**
   * 设置View的ViewPackage Tag
   */
  public LogManager setViewPackageTag(View view,
                                      ViewLogPackage.Element element,
                                      ViewLogPackage.Action action,
                                      String id) {
    return setViewPackageTag(view, element, action, null, id);
  }

  public LogManager setViewPackageTag(View view,
                                      ViewLogPackage.Element element,
                                      ViewLogPackage.Action action,
                                      UrlPackage.Vertical vertical,
                                      String id) {
    // Replaces any previous ViewPackage on the view; fields are not merged.
    view.setTag(LOG_ID_VIEW_PACKAGE, buildViewPackage(element, action, vertical, id));
    return this;
  }

  public LogManager setViewPackageTag(View view,
                                      ViewLogPackage.Element element,
                                      ViewLogPackage.Action action,
                                      UrlPackage.Vertical vertical,
                                      String id,
                                      Long value) {
    // Same as the overload above, but also stores a numeric value in the package.
    view.setTag(LOG_ID_VIEW_PACKAGE, new ViewPackage(element, action, vertical, id, value));
    return this;
  }


  public LogManager setIndex(View view, int index) {
    ViewLogPackage.IndexPackage indexPackage = getLogIndexPackageTag(view);
    // The existing package, which may be null, is passed to the builder as its base, and then only
    // the index is set before the package is stored again.
    indexPackage = new ViewLogPackage.IndexPackage.Builder(indexPackage).index(index).build();
    return setLogIndexPackageTag(view, indexPackage);
  }

  /**
   * 设置IndexPackages
   */
  public LogManager setLogIndexPackageTag(View view, ViewLogPackage.IndexPackage indexPackage) {
    view.setTag(LOG_ID_INDEX_PACKAGE, indexPackage);
    return this;
  }

  /**
   * 设置模块名
   */
  public LogManager setModuleTag(View view, String name) {
    view.setTag(LOG_ID_MODULE, name);
    return this;
  }

  public LogManager setCardPackageTag(View view, CardPackage cardPackage) {
    getLogExtraPackageBuilder(view).card_package(cardPackage);
    return this;
  }

  public LogManager setContentPackageTag(View view, ContentPackage contentPackage) {
    getLogExtraPackageBuilder(view).content_package(contentPackage);
    return this;
  }

  public LogManager setDownloadPackageTag(View view, DownloadPackage downloadPackage) {
    getLogExtraPackageBuilder(view).download_package(downloadPackage);
    return this;
  }

  public LogManager setGameLauncherPackageTag(View view, GameLauncherPackage gameLauncherPackage) {
    getLogExtraPackageBuilder(view).game_launcher_package(gameLauncherPackage);
    return this;
  }

  public LogManager setResroucePackageTag(View view, ResourcePackage resourcePackage) {
    getLogExtraPackageBuilder(view).resource_package(resourcePackage);
    return this;
  }

  public LogManager setFeedPackageTag(View view, FeedPackage feedPackage) {
    getLogExtraPackageBuilder(view).feed_package(feedPackage);
    return this;
  }

  public LogManager setForbiddenPageShow(View view, boolean forbidden) {
    Object tag = view.getTag(LOG_ID_FORBIDDEN_PAGE_SHOW);
    // Adds the marker only when it is absent and clears it only when it is present, so calling
    // twice with the same flag changes nothing.
    if (forbidden && tag == null) {
      tag = new Object();
      view.setTag(LOG_ID_FORBIDDEN_PAGE_SHOW, tag);
    } else if (!forbidden && tag != null) {
      view.setTag(LOG_ID_FORBIDDEN_PAGE_SHOW, null);
    }
    return this;
  }

  /**
   * 设置可触发卡片曝光
   */
  public LogManager setViewEnableCardShow(View view) {
    // Idempotent: an existing marker object is kept.
    if (view.getTag(LOG_ID_VIEW_ENABLE_CARD_SHOW) == null) {
      Object tag = new Object();
      view.setTag(LOG_ID_VIEW_ENABLE_CARD_SHOW, tag);
    }
    return this;
  }

  /**
   * 设置view支持子节点触发卡片曝光
   */
  public LogManager setViewEnableSubCardShow(View view) {
    if (view.getTag(LOG_ID_VIEW_ENABLE_SUB_CARD_SHOW) == null) {
      Object tag = new Object();
      view.setTag(LOG_ID_VIEW_ENABLE_SUB_CARD_SHOW, tag);
    }
    return this;
  }

  public void logCardShow(View view, View parent) {
    throw new RuntimeException("Stub!");
  }

  /**
   * 对View的曝光事件
   */
  public void logCardShow(View view) {
    try {
      checkUIThread();
      // Runs inside the try, so its failures take the same rethrow-or-report path as tree
      // building.
      ViewUtils.checkAttachedToDecorView(view);
      // The tree is built from the shown view itself, not from the window root as logPageShow
      // does.
      LogTreeNode currentLogTree = buildLogTree(view);
      logHandler.handleCardShow(currentLogTree);
    } catch (RuntimeException e) {
      if (debug) {
        throw e;
      } else {
        LogUncaughtExceptionHandler.reportLogCrashDetail(e);
      }
    }
  }

  public void logClick(View view, View parent) {
    throw new RuntimeException("Stub!");
  }

  /**
   * 对View的点击事件
   */
  public void logClick(View view) {
    try {
      checkUIThread();
      ViewUtils.checkAttachedToDecorView(view);
      // Built the same way as for card shows; only the handler method differs.
      LogTreeNode logTree = buildLogTree(view);
      logHandler.handleClick(logTree);
    } catch (RuntimeException e) {
      if (debug) {
        throw e;
      } else {
        LogUncaughtExceptionHandler.reportLogCrashDetail(e);
      }
    }
  }

  /**
   * 上报活跃事件
   */
  @Override
  public void logActive() {
    // Unlike the view events, this has no main-thread check and no exception guard, so failures
    // reach the caller.
    logHandler.handleActive();
  }

  public void logConsumptionEvent(
      ConsumptionEvent.Builder consumptionEventBuilder, ExtraPackage.Builder extraBuilder, ViewLogPackage viewLogPackage) {
    throw new RuntimeException("Stub!");
  }

  /**
   * 上报ConsumptionEvent
   *
   * @param extraBuilder 可选的附加的上报内容
   */
  public void logConsumptionEvent(
      ConsumptionEvent.Builder consumptionEventBuilder, ExtraPackage.Builder extraBuilder) {
    // Passes the builders straight to the handler; extraBuilder may be omitted, per the parameter
    // note.
    logHandler.handleConsumptionEvent(consumptionEventBuilder, extraBuilder);
  }

  /**
   * 上报TaskEvent
   */
  public void logTaskEvent(TaskEvent.Builder taskEventBuilder, ExtraPackage.Builder extraPackagesBuilder) {
    logHandler.handleTaskEvent(taskEventBuilder, extraPackagesBuilder);
  }

  /**
   * 上报自定义Event
   */
  public void reportEvent(LogReportEvent.Builder eventBuilder) {
    logHandler.handleEvent(eventBuilder);
  }

  /**
   * 上报应用失败事件
   */
  public void logApplicationCrash(ApplicationCrashEvent.Type type, String detail) {
    ApplicationCrashEvent.Builder builder = new ApplicationCrashEvent.Builder();
    // The crash type and detail are set on a fresh builder; the handler receives the builder, not
    // a built event.
    builder.detail(detail).type(type);
    logHandler.handleApplicationCrash(builder);
  }

  /**
   * 将Intent数据中包含的launch source打包
   */
  @Override
  public LaunchSourcePackage getLaunchSource(Intent intent) {
    // Decoding of the launch source is delegated entirely to the configuration.
    return configuration.getLaunchSource(intent);
  }

  /**
   * 上报应用启动事件ApplicationStartEvent
   *
   * @param source 上报参数
   */
  @Override
  public void logLaunch(LaunchSourcePackage source, ApplicationStartEvent event) {
    logHandler.handleApplicationStart(source, event);
  }

  public LaunchLogger getLaunchLogger() {
    return launchLogger;
  }

  public ActiveLogger getActiveLogger() {
    return activeLogger;
  }

  /**
   * Used here only to decode launch sources; the reporter gets its own reference at construction.
   */
  private final LogConfiguration configuration;

  private final ActiveLogger activeLogger;
  private final LaunchLogger launchLogger;

  protected final LogReporter reporter;
  private final LogHandler logHandler;

  /**
   * The reporter is created first because the LogHandler wraps it; all reported events flow
   * handler to reporter.
   */
  protected LogManager(Context context, LogConfiguration configuration) {
    this.configuration = configuration;
    // The loggers receive this instance while construction is still running, and they reach back
    // through the Executor methods.
    this.activeLogger = new ActiveLogger(this);
    this.launchLogger = new LaunchLogger(this);
    reporter = LogReporterFactory.newLogReporter(context, configuration);
    logHandler = new LogHandler(reporter);
  }

  /**
   * Tags the fragment root with page vertical and uri, then logs a page show for the whole
   * activity window. fragmentView.getContext() must be an Activity, or only a warning is logged.
   */
  public void onFragmentInflated(View fragmentView,
                                 UrlPackage.Vertical vertical,
                                 UriSegment uriSegment,
                                 Pair<String, String>... uriParams) {
    setPageVerticalTag(fragmentView, vertical);
    // Varargs overload: with no pairs the params tag is left as it was; see setPageUriTag.
    setPageUriTag(fragmentView, uriSegment, uriParams);
    logPageShow(fragmentView.getContext());
  }

  public void onFragmentInflated(View fragmentView,
                                 UrlPackage.Vertical vertical,
                                 UriSegment uriSegment,
                                 List<Pair<String, String>> uriParams) {
    setPageVerticalTag(fragmentView, vertical);
    // List overload: a null or empty list leaves any existing params tag in place.
    setPageUriTag(fragmentView, uriSegment, uriParams);
    logPageShow(fragmentView.getContext());
  }

  public void activityOnNewIntent(Activity activity, Intent intent) {
    // Lifecycle methods only forward to the LaunchLogger, which decides when a launch is logged.
    this.launchLogger.activityOnNewIntent(activity, intent);
  }

  public void activityOnCreate(Activity activity, Intent intent, Bundle savedInstanceState) {
    this.launchLogger.activityOnCreate(activity, intent, savedInstanceState);
  }

  public void activityOnRestart(Activity activity, Intent intent) {
    this.launchLogger.activityOnRestart(activity, intent);
  }

  public void activityOnDestroy(Activity activity) {
    this.launchLogger.activityOnDestroy(activity);
  }

  public void activityOnUserLeave(Activity activity) {
    this.launchLogger.activityOnUserLeave(activity);
  }

  /**
   * Supplies the configuration lazily when getLogger creates the instance.
   */
  public interface ConfigGenerator {
    public LogConfiguration generatorConfig();
  }

}
