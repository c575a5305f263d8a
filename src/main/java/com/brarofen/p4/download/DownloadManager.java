/*
 * Provides one process-wide front end over DownloadEngine: callers create, pause, resume, retry,
 * delete and query downloads and get DownloadInfo change events back. The private constructor
 * registers adapter objects with the engine, the receiver monitor, ZipManager, FlowController and
 * AppManager, and those adapters call back into the package-private helpers here. Blocking
 * operations throw on the main looper, so the public async methods hand them to a cached thread
 * pool, while observer delivery is posted back to the main thread. onDownloadChanged routes each
 * change to one type-specific notifier, then to observers, video monitoring and final-result
 * statistics. startTimes and resultCodes hold per-download data that DownloadStatusReporter reads
 * and removes when a result is reported.
 */
package com.brarofen.p4.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.FileUtil;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.Phoenix2Util;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.base.utils.UrlExtractor;
import com.brarofen.download.listener.DownloadProcessListener;
import com.brarofen.download.listener.TaskListener;
import com.brarofen.download.logging.loggers.ContextDownloadLogger;
import com.brarofen.download.logging.loggers.DownloadLogger;
import com.brarofen.download.rpc.DownloadConstants;
import com.brarofen.download.rpc.DownloadConstants.ResourceType;
import com.brarofen.download.rpc.DownloadEngine;
import com.brarofen.download.rpc.InnerDownloadFilter;
import com.brarofen.download.rpc.InnerDownloadRequest;
import com.brarofen.download.rpc.InnerDownloadRequest.VerifyType;
import com.brarofen.download.utils.DownloadStatusUtil;
import com.brarofen.log.LogReporter;
import com.brarofen.p4.LogReporterProvider;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.ZeroFlowSettingDialogActivity;
import com.brarofen.p4.app.AppDownloadNotificationManager;
import com.brarofen.p4.app.AppInstaller;
import com.brarofen.p4.app.apk.ApkChecker;
import com.brarofen.p4.cleaner.CleanerHooks;
import com.brarofen.p4.configs.Config;
import com.brarofen.phoenix.controller.ZipManager;
import com.brarofen.p4.download.DownloadGroupInfoManager.GroupInfo;
import com.brarofen.p4.download.DownloadInfo.ContentType;
import com.brarofen.p4.download.DownloadInfo.Status;
import com.brarofen.p4.download.DownloadInfoFactory.DownloadInfoNotReadyException;
import com.brarofen.p4.download.notification.CommonDownloadNotifier;
import com.brarofen.p4.download.notification.DefaultNotificationHelper;
import com.brarofen.p4.download.notification.GroupDownloadNotificationProxy;
import com.brarofen.p4.download.stats.DownloadStatistics;
import com.brarofen.p4.game.download.GameDownloadHandler;
import com.brarofen.p4.receiver.ReceiverMonitor;
import com.brarofen.p4.receiver.ReceiverMonitor.ProxyState;
import com.brarofen.p4.receiver.ReverseProxyReiceiver;
import com.brarofen.utils.ListenerList;
import com.brarofen.utils.ListenerList.Snapshot;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video.util.VideoLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A single instance is created lazily by getInstance; the package-private fields and static *For
 * helpers are reachable from the handler classes in this package that are built with this
 * instance.
 */
public class DownloadManager {
  static final String TAG = DownloadManager.class.getSimpleName();
  private static DownloadManager instance;

  private enum DownloadNetworkStatus {
    NO_NETWORK_ACCESS, ONLY_MOBILE_NETWORK_ACCESS, WIFI_NETWORK_ACCESS
  }

  /**
   * Runs on the executor once a download reaches success, failure or cancel; a group reports each
   * child record separately, a single download reports its own record.
   */
  private final class DownloadStatusReporter implements Runnable {
    private final DownloadInfo info;

    public DownloadStatusReporter(DownloadInfo info) {
      this.info = info;
    }

    /**
     * The start time is removed as it is read, so each id is timed at most once and a missing
     * entry gives a duration of 0. Error and success statuses go to reportResult, status 299 is
     * reported as a cancel, and any other status reports nothing.
     */
    private void reportResult(com.brarofen.download.rpc.InnerDownloadInfo downloadInfo) {
      Long startTime = startTimes.remove(downloadInfo.id);
      long duration = startTime == null ? 0 : System.currentTimeMillis() - startTime;
      if (DownloadStatusUtil.isError(downloadInfo.getStatus())
          || DownloadStatusUtil.isSuccess(downloadInfo.getStatus())) {
        DownloadStatsReporter.reportResult(downloadInfo, duration);
      } else if (downloadInfo.getStatus() == 299) {
        boolean couldResume;
        // resultCodes is written by deleteInternal on other threads, so both sides lock the map.
        // The cancel counts as resumable when no status was recorded or the recorded status was
        // 191; a recorded 196, for example, gives couldResume false.
        synchronized (resultCodes) {
          Integer code = resultCodes.remove(downloadInfo.id);
          couldResume = code == null || code == 191;
        }
        DownloadStatsReporter.reportCanceled(downloadInfo, duration, couldResume);
      }
    }

    @Override
    public final void run() {
      if (info instanceof DownloadInfoGroup) {
        for (DownloadInfo i : ((DownloadInfoGroup) info).getChildren()) {
          reportResult(i.getInnerInfo());
        }
      } else {
        reportResult(info.getInnerInfo());
      }
    }
  }

  /**
   * Main-thread handler used to deliver observer notifications.
   */
  final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Unbounded cached pool that runs every async action, status report and subscriber task; its
   * threads have no main looper, so checkNotUiThread passes inside them.
   */
  final ExecutorService executor = Executors.newCachedThreadPool();
  final AtomicInteger requestCounter = new AtomicInteger(0);
  /**
   * Set from the result of startService; the create, resume and retry paths start the service only
   * while this is false.
   */
  boolean serviceStarted = false;
  /**
   * Start time in milliseconds keyed by engine download id; DownloadStatusReporter removes the
   * entry to compute the duration.
   */
  final Map<Long, Long> startTimes = new HashMap<Long, Long>();
  /**
   * Engine status per download id captured just before deletion, guarded by synchronizing on this
   * map.
   */
  private final HashMap<Long, Integer> resultCodes = new HashMap<Long, Integer>();

  /**
   * Each adapter below holds this manager; the engine listeners are passed to the DownloadEngine
   * constructor and the others are registered in the private constructor.
   */
  private final com.brarofen.download.listener.InnerDownloadListener downloadListener =
      new DownloadEventListener(this);

  private final TaskListener taskListener = new TaskEventListener(this);


  private final ReceiverMonitor.MediaListener monitorStateCallback =
      new MediaChangeHandler(this);

   private final ReceiverMonitor.ProxyStateListener proxyStateCallback =
       new ProxyStateHandler(this);

   private final ReceiverMonitor.PackageListener receiverCallback =
       new PackageChangeHandler(this);

  private final com.brarofen.phoenix.controller.FlowController.ConnectionListener networkCallback =
      new ConnectionListener(this);

  private final DownloadProcessListener processCallback =
      new ProcessCallback(this);

  private final com.brarofen.download.listener.EngineListener engineListener =
      new EngineStateListener(this);

  private final ZipManager.Listener zipCallback = new ZipListener(this);

  private final LocalAppChangedListener appChangedListener =
      new LocalAppListener(this);

  /**
   * Used to post the self-update install notification in onDownloadChanged.
   */
  final NotificationManager notificationManager =
      (NotificationManager) PhoenixApplication.getAppContext().getSystemService(
          Context.NOTIFICATION_SERVICE);
  /**
   * Receive changes of visible downloads, delivered on the main thread.
   */
  final ListenerList<DownloadListener> downloadObservers =
      new ListenerList<DownloadListener>();
  /**
   * Receive changes of downloads that are not visible, as routed by onDownloadChanged.
   */
  final ListenerList<DownloadListener> failureObservers =
      new ListenerList<DownloadListener>();


  /**
   * JSON fragment matched as plain text against the extras string; for VideoType.MOVIE it reads
   * "videoType":"MOVIE", and video downloads whose extras contain it skip the video notification
   * manager.
   */
  static final String MOVIE_TYPE_MARKER =
      "\"videoType\":\"" + VideoType.MOVIE.name() + "\"";


  /**
   * Declared after the listener fields because instance initializers run in textual order; placed
   * above them, the engine would be built with null listeners.
   */
  final DownloadEngine downloadEngine =
      new DownloadEngine(PhoenixApplication.getAppContext(), downloadListener, taskListener,
          new DownloadNetworkHelper(PhoenixApplication.getAppContext()), engineListener);

  private final DownloadLogger loggerOne;
  private final DownloadLogger loggerTwo;

  /**
   * Runs once because getInstance builds at most one instance, so every listener is registered
   * exactly once.
   */
  private DownloadManager() {
    DownloadEngine.addProcessListener(processCallback);
    // The two web-download bridges are added only when Phoenix2Util recognizes the current process
    // name.
    if (Phoenix2Util.isPhoenix2Process(SystemUtil.getProcessName(PhoenixApplication.getAppContext()))) {
      DownloadEngine.addProcessListener(
          com.brarofen.p4.webdownload.download.bridge.WebDownloadProcessBridge
              .getInstance(PhoenixApplication.getAppContext()));
      DownloadEngine.addProcessListener(
          com.brarofen.p4.webdownload.download.bridge.WebDownloadStatusBridge
              .getInstance(PhoenixApplication.getAppContext()));
    }
    ReceiverMonitor.getInstance().addMediaListener(monitorStateCallback);
    ReceiverMonitor.getInstance().addPackageListener(receiverCallback);
    ReceiverMonitor.getInstance().addProxyStateListener(proxyStateCallback);
    ZipManager.getInstance().addListener(zipCallback);

    com.brarofen.phoenix.controller.FlowController.getInstance().addListener(networkCallback);
    AppManager.getInstance().addLocalAppChangedListener(appChangedListener);

    // Both loggers are initialized before the constructor returns.
    loggerOne = new com.brarofen.download.logging.loggers.DefaultDownloadLogger();
    loggerTwo = new ContextDownloadLogger(PhoenixApplication.getAppContext());
    loggerOne.init();
    loggerTwo.init();
  }

  /**
   * Exposes the private createDownload to code in this package that holds a manager reference.
   */
  static DownloadInfo createDownloadFor(DownloadManager manager, DownloadRequest request) {
    return manager.createDownload(request);
  }

  /**
   * Synchronized lazy creation, so concurrent first calls still build only one manager.
   */
  public static synchronized DownloadManager getInstance() {
    if (instance == null) {
      instance = new DownloadManager();
    }
    return instance;
  }

  /**
   * Starts a GameCardTask; the third argument receives the MIME type from handleDownloadSuccess,
   * not a title.
   */
  private void scanMediaFile(final Context context, final String url, final String title) {
    new GameCardTask(this, context, url, title).start();
  }

  /**
   * The snapshot is taken on the calling thread before posting, and NotifyObserversTask delivers
   * it on the main thread.
   */
  private void notifyListeners(final DownloadInfo downloadInfo,
      ListenerList<DownloadListener> listenerList) {
    Snapshot<DownloadListener> snapshot = listenerList.snapshot();
    mainHandler.post(new NotifyObserversTask(this, snapshot, downloadInfo));
  }

  /**
   * Same flow as notifyListeners but with NotifyListenersTask and raw types, for callers outside
   * this class.
   */
  static void notifyListenersFor(DownloadManager manager, DownloadInfo downloadInfo,
      ListenerList listenerList) {
    Snapshot snapshot = listenerList.snapshot();
    manager.mainHandler.post(new NotifyListenersTask(manager, snapshot, downloadInfo));
  }

  /**
   * Reports the failed app download's market host and HTTP status as a real-time event, then runs
   * VideoCardTask on the executor and waits for it. Its boolean decides whether onDownloadChanged
   * stops processing this change; interruption or a task exception gives false.
   */
  private boolean handleAppDownloadError(final com.brarofen.download.rpc.InnerDownloadInfo downloadInfo) {
    boolean response = false;

    // Built from the engine status, e.g. status 404 gives HTTP_ERROR_404.
    String errorCode = "HTTP_ERROR_" + downloadInfo.getStatus();

    // A null host gets a fixed label, so both extras are added; an empty host skips both market
    // and reason.
    String market =
        new UrlExtractor(downloadInfo.url).extractHost("apps.market.example");
    if (market == null) {
      market = "UNKOWN MARKET";
    }
    LogReporter reporter = LogReporterProvider.getReporter();
    HashMap<String, String> extras = new HashMap<String, String>();
    if (!TextUtils.isEmpty(market)) {
      extras.put("market", market);
    }
    if (!TextUtils.isEmpty(market)) {
      extras.put("reason", errorCode);
    }

    extras.put("content_type", ContentType.APP.name());
    reporter.onEventRealTime("app.download.market", extras);
    try {
      // Blocks the calling thread until the task completes, so onDownloadChanged waits on the pool
      // at this point.
      response = executor.submit(new VideoCardTask(this, downloadInfo)).get();
    } catch (InterruptedException e) {
      response = false;
    } catch (ExecutionException e) {
      response = false;
    }
    return response;
  }

  /**
   * Worker-thread resume used by tasks: the result stays false when the zero-flow check fails, no
   * network is connected, or the remaining bytes do not fit, e.g. 100 MB downloaded of 250 MB
   * needs 150 MB free. A kind of DownloadInfo that is neither single nor group returns true
   * without calling the engine.
   */
  static boolean resumeDownloadFor(DownloadManager manager, DownloadInfo info, boolean isRetry) {
    boolean result = false;
    checkNotUiThread();
    if (manager.checkZeroFlow()) {
      if (!NetworkUtil.isNetworkConnected(PhoenixApplication.getAppContext())) {
        ViewInflater.showNoNetworkTip(PhoenixApplication.getAppContext());
      } else if (!DownloadTask.hasEnoughSpace(info.getTotalBytes() - info.getDownloadedBytes())) {
        ViewInflater.showNoSpaceTip(PhoenixApplication.getAppContext());
      } else {
        if (!manager.serviceStarted) {
          manager.startDownloadService();
        }
        if (info instanceof DownloadInfoSingle) {
          result = manager.downloadEngine.resumeDownload(info.getId(), isRetry);
        } else if (info instanceof DownloadInfoGroup) {
          Iterator<DownloadInfo> iter = ((DownloadInfoGroup) info).childIterator();
          result = true;
          while (iter.hasNext()) {
            DownloadInfo downloadInfo = iter.next();
            // Non-short-circuit & so every child is still resumed after one fails; the group
            // result is true only if each resume succeeded.
            result = manager.downloadEngine.resumeDownload(downloadInfo.getId(), isRetry) & result;
          }
        } else {
          result = true;
        }
      }
    }
    return result;
  }

  /**
   * Queries engine records with status 196 and hands the filter to WaitingDownloadsTask on the
   * executor.
   */
  static void resumeWaitingDownloads(DownloadManager manager) {
    InnerDownloadFilter.FilterBuilder builder = InnerDownloadFilter.builder();
    builder.addStatusCondition(Arrays.asList(new Integer[] {196}));
    manager.executor.execute(new WaitingDownloadsTask(manager, builder));
  }

  /**
   * Returns false and opens the zero-flow setting dialog when zero flow is enabled, the reverse
   * proxy is not ON and a mobile network is connected; the prompt flag is cleared at the same
   * time. Synchronized on this manager, shared with checkZeroFlow.
   */
  private synchronized boolean checkZeroSaveFlowState(DownloadRequest request) {
    boolean result = true;
    if (Config.isZeroFlowEnabled()
        && ReverseProxyReiceiver.getProxyState() != ProxyState.ON
        && NetworkUtil.isMobileNetworkConnected(PhoenixApplication.getAppContext())) {
      ZeroFlowSettingDialogActivity.startWithRequest(PhoenixApplication.getAppContext(),
          ZeroFlowSettingDialogActivity.Action.ZERO_FLOW_SETTING, request);
      Config.setZeroFlowPrompt(false);
      result = false;
    }
    return result;
  }

  /**
   * Checks run in order: null request, zero-flow state, mobile-flow mode, network, free space; the
   * first failure logs a statistic and returns null. Past them, an errored engine record that
   * matches the request is restarted in place, otherwise a new engine download is started.
   */
  private DownloadInfo createDownload(DownloadRequest request) {
    checkNotUiThread();

    DownloadInfo info = null;
    if (request == null) {
      Log.e(TAG, "Download Request is null, pls check if lack of params when build this request");
      DownloadStatistics.logFailure("no package", "the request is null!");
    } else if (!checkZeroSaveFlowState(request)) {
      DownloadStatistics.logFailure(request.identity,
          "checkZeroSaveFlowState return false.");
    } else if (com.brarofen.phoenix.controller.FlowController.getInstance().isMobileFlowModeOff()) {
      // Posted to the main handler because this method always runs off the main thread.
      PhoenixApplication.getMainHandler().post(new OnBoardListener(this));
      DownloadStatistics.logFailure(request.identity,
          "current is mobile flow off.");
    } else if (!NetworkUtil.isNetworkConnected(PhoenixApplication.getAppContext())) {
      ViewInflater.showNoNetworkTip(PhoenixApplication.getAppContext());

      DownloadStatistics.logFailure(request.identity,
          "current is no network.");
    } else if (!DownloadTask.hasEnoughSpace(request.fileSize)) {
      ViewInflater.showNoSpaceTip(PhoenixApplication.getAppContext());

      DownloadStatistics.logFailure(request.identity,
          "current has no enough size.");
    } else {
      InnerDownloadRequest internalRequest;

      com.brarofen.download.rpc.InnerDownloadInfo downloadInfo =
          downloadEngine.queryByIdentity(request.identity);
      // All of identity, errored status, notification flag, url and content type must match; a
      // different url, for example, falls through to startDownload.
      if (downloadInfo != null
          && DownloadStatusUtil.isError(downloadInfo.getStatus())
          && downloadInfo.identity.equals(request.identity)
          && downloadInfo.showNotification == request.showNotification
          && TextUtils.equals(downloadInfo.url, request.url)
          && DownloadInfoSingle.toContentType(downloadInfo.resourceType) == request.contentType) {
        // Status 189 is set on the local copy before conversion, so the change event sent here
        // carries it ahead of the engine restart.
        downloadInfo.setStatus(189);
        info = DownloadInfoFactory.getDownloadInfo(downloadInfo);
        onDownloadChanged(info);
        // Restarts the existing engine id with the requested url.
        downloadEngine.restartDownload(downloadInfo.id, request.url);
      } else {
        if (!serviceStarted) {
          this.startDownloadService();
        }
        if (request == null) {
          Log.d(TAG, "Request is null!");
          internalRequest = null;
        } else {
          // Maps the request's content type to the engine resource type.
          ResourceType resourceType =
              TaskExecutor.toResourceType(request.contentType);
          InnerDownloadRequest.RequestBuilder builder =
              new InnerDownloadRequest.RequestBuilder(request.url,
                  resourceType);
          if (!TextUtils.isEmpty(request.identity)) {
            builder.setIdentity(request.identity);
          }
          if (!TextUtils.isEmpty(request.name)) {
            builder.setNotificationTitle(request.name);
          }
          // Verification is set only when both type and value are present; verify types other than
          // MD5 and PF5 set none.
          if (request.verifyType != null
              && !TextUtils.isEmpty(request.verifyValue)) {
            switch (request.verifyType) {
              case MD5:
                builder.setVerification(VerifyType.MD5, request.verifyValue);
                break;
              case PF5:
                builder.setVerification(VerifyType.PF5, request.verifyValue);
                break;
              default:
                break;
            }
          }

          // The engine resumes every download and keeps no mirrors, delay or priority; the cookie
          // goes as a request header.
          if (!TextUtils.isEmpty(request.cookie)) {
            builder.setExtraHeaders("Cookie: " + request.cookie);
          }
          // The remaining request values are passed to the builder as given, even when empty.
          internalRequest =
              builder.setTimeoutMillis(request.timeoutMillis).setReferer(request.referer)
                  .setExtras(request.extrasJson).setFileName(request.fileName)
                  .setExpectedSize(request.fileSize)
                  .setShowNotification(request.showNotification).build();
        }
        // Wraps the record returned by the engine as a single download.
        info = new DownloadInfoSingle(downloadEngine.startDownload(internalRequest));
      }
    }
    return info;
  }

  // Post-processing of a finished download: install apps, scan media files or apply patches.
  static void handleDownloadSuccess(DownloadManager manager, DownloadInfo info) {
    // Null infos and any status other than SUCCESS are ignored.
    if (info != null && Status.SUCCESS == info.getStatus()) {
      switch (info.getContentType()) {
        case APP: {
          // A data-packet group must be unzipped before its APK is checked; the live ZipManager
          // status wins over the one stored in the info. Null or FAILED starts an unzip and stops,
          // and any other status except SUCCESS also stops without installing.
          if (info instanceof DataPacketInfoGroup) {
            DataPacketInfoGroup appInfo = (DataPacketInfoGroup) info;
            ZipManager zipManager = ZipManager.getInstance();
            String identity = info.getIdentity();
            ZipManager.ZipStatus zipStatus;
            if (zipManager.getStatus(identity) != null) {
              zipStatus = zipManager.getStatus(identity);
            } else {
              zipStatus = appInfo.getZipStatus();
            }
            if (zipStatus == null || zipStatus == ZipManager.ZipStatus.FAILED) {
              ZipManager.getInstance().unzip(info.getIdentity(), appInfo.getZipPath(),
                  appInfo.getUnzipDir(), null);
              break;
            }
            if (zipStatus != ZipManager.ZipStatus.SUCCESS) {
              break;
            }
          }
          // A valid APK installs unless the extra named download_without_auto_install holds that
          // same string; an invalid one posts ApkCheckFailedTask to the main thread.
          if (ApkChecker.isValid(info.getFilePath(), info.getIdentity())) {
            if (!"download_without_auto_install".equals(
                info.getExtra("download_without_auto_install"))) {
              AppInstaller.install(info.getFilePath(), info.getIdentity(), true);
            }
            break;
          }
          PhoenixApplication.getMainHandler().post(new ApkCheckFailedTask(manager));
          break;
        }
        // Game package types are handed to GameDownloadHandler.
        case GPK:
        case DPK:
          GameDownloadHandler.onDownloaded(info);
          break;
        case MUSIC: {
          // Missing MIME types fall back per content type: audio/mpeg here, video/mpeg and
          // image/jpeg below.
          String mimeType = info.getMimeType();
          manager.scanMediaFile(PhoenixApplication.getAppContext(), info.getFilePath(),
              TextUtils.isEmpty(mimeType) ? "audio/mpeg" : mimeType);
          break;
        }
        case VIDEO: {
          String mimeType = info.getMimeType();
          manager.scanMediaFile(PhoenixApplication.getAppContext(), info.getFilePath(),
              TextUtils.isEmpty(mimeType) ? "video/mpeg" : mimeType);
          break;
        }
        case IMAGE: {
          String mimeType = info.getMimeType();
          manager.scanMediaFile(PhoenixApplication.getAppContext(), info.getFilePath(),
              TextUtils.isEmpty(mimeType) ? "image/jpeg" : mimeType);
          break;
        }
        case PATCH: {
          // type is fixed to PATCH, so only the .patch case of the switch can run: a resolved path
          // ending in .patch installs, while a path ending in .apk or an empty path logs and
          // stops.
          String patchPath = ApkChecker.resolvePath(info.getFilePath());
          ContentType type = ContentType.PATCH;
          boolean endsWith;
          if (!TextUtils.isEmpty(patchPath) && type != null) {
            switch (type) {
              case APP:
                endsWith = patchPath.endsWith(".apk");
                break;
              case MUSIC:
                endsWith = patchPath.endsWith(".mp3") || patchPath.endsWith(".acc");
                break;
              case VIDEO:
                endsWith = patchPath.endsWith(".mp4");
                break;
              case IMAGE:
                endsWith = patchPath.endsWith(".jpg");
                break;
              case COMIC:
                endsWith = patchPath.endsWith(".buka");
                break;
              case PATCH:
                endsWith = patchPath.endsWith(".patch");
                break;
              case BOOK:
                endsWith = patchPath.endsWith(".epub");
                break;
              default:
                endsWith = false;
                break;
            }
          } else {
            endsWith = false;
          }
          if (!endsWith) {
            Log.d(TAG, "Patch check suffix failed " + info.getIdentity());
            break;
          }
          AppInstaller.installPatch(patchPath, info.getIdentity(), true);
          break;
        }
        default:
          break;
      }
    }
  }

  /**
   * serviceStarted becomes true only when startService returns a component name; a null return
   * leaves it false so the next operation tries again.
   */
  final void startDownloadService() {
    Intent intent =
        new Intent(PhoenixApplication.getAppContext(), DownloadService.class);
    serviceStarted = PhoenixApplication.getAppContext().startService(intent) != null;
  }

  /**
   * Same zero-flow check with no request handed to the dialog.
   */
  final synchronized boolean checkZeroFlow() {
    return checkZeroSaveFlowState(null);
  }

  /**
   * The engine calls in this class block, so they must run on the executor or another worker
   * thread.
   */
  static void checkNotUiThread() {
    if (Looper.getMainLooper() == Looper.myLooper()) {
      throw new IllegalStateException("Cannot call in UI thread.");
    }
  }

  /**
   * The manager argument is not used; this forwards to resetGroupRetryTimes.
   */
  static void resetGroupRetryTimesFor(DownloadManager manager, DownloadInfo info) {
    resetGroupRetryTimes(info);
  }

  /**
   * Visible changes first get failure tips or early exits, then go to one notifier chosen by
   * extras and content type, then to downloadObservers and SubscribeChangeHandler. Invisible
   * changes go to failureObservers. Both then get video monitoring and final-status reporting
   * unless an early return skipped them.
   */
  final void onDownloadChanged(final DownloadInfo downloadInfo) {
    if (downloadInfo.isVisible()) {
      int status = downloadInfo.getInnerInfo().getStatus();
      // Statuses 499, 498, 492 and 476 only show the failure tip and continue to notification;
      // other error statuses may go to handleAppDownloadError.
      boolean isExpire =
          status == 499
              || status == 498
              || status == 492
              || status == 476;

      if (isExpire) {
        ViewInflater.showFailureTip(PhoenixApplication.getAppContext());
      } else if (DownloadStatusUtil.isError(downloadInfo
          .getInnerInfo().getStatus())) {
        com.brarofen.download.rpc.InnerDownloadInfo downloadInfo2 = downloadInfo.getInnerInfo();
        // Only APP downloads with an empty source and an identity Phoenix2Util does not claim
        // reach handleAppDownloadError.
        boolean show = !(Phoenix2Util.isPhoenix2(downloadInfo2.identity)
                || downloadInfo2.resourceType != ResourceType.APP
                || !TextUtils.isEmpty(downloadInfo2.source));

        // A true result returns at once, skipping notifiers, observers, video monitoring and
        // status reporting for this change.
        if (show && handleAppDownloadError(downloadInfo.getInnerInfo())) {
          return;
        }

      } else if (downloadInfo.getInnerInfo().getStatus() == 196
          && ReverseProxyReiceiver.getProxyState() == ProxyState.ON) {
        downloadEngine.resumeDownload(downloadInfo.getId());
        return;
      }

      // The first matching branch wins: music, group app title, group name, non-movie video, then
      // the common notifier. A VIDEO whose extras contain "group_name", for example, goes to the
      // group proxy, not the video manager.
      if ((downloadInfo.getContentType() == ContentType.MUSIC)
          && (!TextUtils.isEmpty(downloadInfo.getInnerInfo().extras))) {
        // Plain substring checks on the extras JSON text; the key being present with any value
        // counts.
        boolean reported =
            downloadInfo.getInnerInfo().extras.contains("\"ranking_id\":")
                || downloadInfo.getInnerInfo().extras
                    .contains("\"playlist_id\":");
        if (reported) {
          com.brarofen.p4.music.stats.MusicDownloadTracker.getInstance().onDownloadChanged(downloadInfo);
        } else if (downloadInfo.getInnerInfo().extras
            .contains("\"like\":" + "\"" + "true" + "\"")) {

        }
      } else if ((!TextUtils.isEmpty(downloadInfo.getInnerInfo().extras))
          && downloadInfo.getInnerInfo().extras
              .contains("\"group_app_title\":")) {
        AppDownloadNotificationManager.getInstance().onDownloadChanged(
            downloadInfo);
      } else if ((!TextUtils.isEmpty(downloadInfo.getInnerInfo().extras))
              && downloadInfo.getInnerInfo().extras
                  .contains("\"group_name\":")) {
        GroupDownloadNotificationProxy.getInstance().onDownloadChanged(downloadInfo);
      } else if (downloadInfo.getContentType() == ContentType.VIDEO
          && (!TextUtils.isEmpty(downloadInfo.getInnerInfo().extras))
          && !downloadInfo.getInnerInfo().extras
              .contains(MOVIE_TYPE_MARKER)) {
        VideoDownloadNotificationManager.getInstance().handleDownloadInfo(downloadInfo);
      } else if (downloadInfo.getStatus() != Status.SUCCESS
          || (downloadInfo.getContentType() != ContentType.PATCH && !(downloadInfo instanceof DataPacketInfoGroup))) {
        CommonDownloadNotifier.getInstance().onDownloadChanged(downloadInfo);
      }
      // Observers are notified on the main thread, while SubscribeChangeHandler runs on the
      // executor.
      notifyListeners(downloadInfo, downloadObservers);
      executor.execute(new SubscribeChangeHandler(this, downloadInfo));
    } else {
      // Invisible downloads go to the failure observers, not the download observers. The
      // self-update package with identity com.brarofen.phoenix2 also gets an install
      // notification.
      if (downloadInfo.getStatus() == Status.SUCCESS
          && "com.brarofen.phoenix2".equals(downloadInfo.getIdentity())
          && downloadInfo.getContentType() == ContentType.APP && !downloadInfo.isVisible()) {
        final com.brarofen.download.rpc.InnerDownloadInfo dlInfo = downloadInfo.getInnerInfo();
        Resources res = PhoenixApplication.getAppContext().getResources();
        Intent intent = new Intent("ixvilin.intent.action.DOWNLOAD_OPEN");
        // The data URI appends the engine id to the download content URI, and the immutable
        // pending broadcast replaces any earlier one with request code 0.
        intent.setData(ContentUris.withAppendedId(DownloadConstants.ContentAuthority.contentUri, dlInfo.id));
        final Notification notification = new Notification.Builder(
            PhoenixApplication.getAppContext(), DefaultNotificationHelper.CHANNEL_ID)
            .setSmallIcon(R.drawable.stat_icon).setAutoCancel(true)
            .setContentTitle(res.getString(R.string.self_update_notify_install))
            .setContentText(String.format(res.getString(R.string.self_update_install),
                TextUtil.formatSizeInfo(dlInfo.totalBytes)))
            .setContentIntent(PendingIntent.getBroadcast(PhoenixApplication.getAppContext(), 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE))
            .build();
        // A fixed notification id, so a later self-update success replaces this notification
        // instead of adding another.
        notificationManager.notify(10205, notification);
      }

      notifyListeners(downloadInfo, failureObservers);
    }

    // Video downloads that are canceled, failed or just created send a monitor event on the
    // executor; successes and other statuses send none.
    if ((downloadInfo.getContentType() == ContentType.VIDEO)
        && ((downloadInfo.getStatus() == Status.CANCELED)
            || (downloadInfo.getStatus() == Status.FAILED) || (downloadInfo
            .getStatus() == Status.CREATED))) {
      VideoLogger.MonitorRequest monitorRequest = new VideoLogger.MonitorRequest();
      monitorRequest.setEpisodeInfo(downloadInfo.getExtraLong("videoId"),
          downloadInfo.getExtraLong("videoEpisodeId"),
          downloadInfo.getExtra("provider_name"), downloadInfo.getUrl());
      if (downloadInfo.getStatus() == Status.CANCELED) {
        monitorRequest
            .setEvent(VideoLogger.OscarEvent.VIDEO_DOWNLOAD_CANCEL);
      } else if (downloadInfo.getStatus() == Status.FAILED) {
        monitorRequest
            .setEvent(VideoLogger.OscarEvent.VIDEO_DOWNLOAD_FAIL);
        monitorRequest.setError(
            VideoLogger.ErrorType.CDN_REQUEST_ERROR,
            "failed to download");
      } else if (downloadInfo.getStatus() == Status.CREATED) {
        monitorRequest
            .setEvent(VideoLogger.OscarEvent.VIDEO_DOWNLOAD_START);
      }
      executor.execute(new OnBoardAdapter(this, monitorRequest));
    }

    // Only final statuses start a result report, which consumes startTimes and resultCodes for the
    // download.
    if ((downloadInfo.getStatus() == Status.SUCCESS)
        || (downloadInfo.getStatus() == Status.FAILED)
        || (downloadInfo.getStatus() == Status.CANCELED)) {
      executor.execute(new DownloadStatusReporter(downloadInfo));
    }
  }

  /**
   * Records the status before deletion, then deletes each engine record and its files. For a group
   * the result is true only if every child deletion succeeded, and only then is the group entry
   * removed.
   */
  final boolean deleteInternal(DownloadInfo info) {
    checkNotUiThread();
    synchronized (resultCodes) {
      // Stored before the engine call, so the status the download had at deletion time is what the
      // cancel report reads.
      resultCodes.put(info.getId(), info.getInnerInfo().getStatus());
    }
    boolean result = true;
    if (info instanceof DownloadInfoSingle) {
      result = downloadEngine.deleteDownload(info.getId());
      deleteFiles(info);
    } else if (info instanceof DownloadInfoGroup) {
      for (Iterator<DownloadInfo> iter =
          ((DownloadInfoGroup) info).childIterator(); iter.hasNext();) {
        DownloadInfo downloadInfo = iter.next();
        // Deletion and file removal continue for later children after one fails.
        result &= downloadEngine.deleteDownload(downloadInfo.getId());
        deleteFiles(downloadInfo);
      }
    }

    // Group bookkeeping is removed only after every engine deletion succeeded; a null group
    // manager or an id with no group skips it.
    if (result) {
      DownloadGroupInfoManager manager = DownloadGroupInfoManager.getInstance();
      if (manager != null) {
        Long groupId = manager.getGroupId(info.getId());
        if (groupId != null) {
          result &= manager.removeGroup(groupId.longValue());
        }
      }
    }

    return result;
  }

  /**
   * Unfinished downloads lose only their temp file; finished APP and PATCH files are deleted,
   * while finished media and other types keep their file.
   */
  private static void deleteFiles(DownloadInfo info) {
    if (info.getStatus() != Status.SUCCESS) {
      if (!TextUtils.isEmpty(info.getTempPath())) {
        FileUtil.deleteFile(info.getTempPath());
      }
    } else if ((info.getContentType() == ContentType.APP || info.getContentType() == ContentType.PATCH)
        && !TextUtils.isEmpty(info.getFilePath())) {
      FileUtil.deleteFile(info.getFilePath());
    }
  }

  /**
   * Pauses one record or every child; a kind of DownloadInfo that is neither single nor group
   * returns true without calling the engine.
   */
  final boolean pauseInternal(final DownloadInfo info) {
    checkNotUiThread();
    boolean result = true;
    if (info instanceof DownloadInfoSingle) {
      result = downloadEngine.pauseDownload(info.getId());
    } else if (info instanceof DownloadInfoGroup) {
      for (Iterator<DownloadInfo> iter =
          ((DownloadInfoGroup) info).childIterator(); iter.hasNext();) {
        DownloadInfo downloadInfo = iter.next();
        result &= downloadEngine.pauseDownload(downloadInfo.getId());
      }
    }
    return result;
  }

  /**
   * Same checks as resumeDownloadFor with the one-argument engine resume; the result becomes true
   * only after the network and space checks pass.
   */
  final boolean resumeInternal(final DownloadInfo info) {
    checkNotUiThread();
    boolean result = false;
    if (checkZeroFlow()) {
      if (!NetworkUtil.isNetworkConnected(PhoenixApplication.getAppContext())) {
        ViewInflater.showNoNetworkTip(PhoenixApplication.getAppContext());
      } else if (!DownloadTask.hasEnoughSpace(info.getTotalBytes() - info.getDownloadedBytes())) {
        ViewInflater.showNoSpaceTip(PhoenixApplication.getAppContext());
      } else {
        if (!serviceStarted) {
          startDownloadService();
        }
        result = true;
        if (info instanceof DownloadInfoSingle) {
          result = downloadEngine.resumeDownload(info.getId());
        } else if (info instanceof DownloadInfoGroup) {
          for (Iterator<DownloadInfo> iter =
              ((DownloadInfoGroup) info).childIterator(); iter.hasNext();) {
            DownloadInfo downloadInfo = iter.next();
            result &= downloadEngine.resumeDownload(downloadInfo.getId());
          }
        }
      }
    }
    return result;
  }

  /**
   * Unlike resume, a single download gets no space check here; group children are checked one by
   * one against their total size, and a child of unknown size (0 or less) skips it. The first
   * child that does not fit returns false, with earlier children already restarted.
   */
  final boolean retryInternal(final DownloadInfo info) {
    checkNotUiThread();
    boolean result = false;
    if (!checkZeroFlow()) {
      result = false;
    } else if (!NetworkUtil.isNetworkConnected(PhoenixApplication.getAppContext())) {
      ViewInflater.showNoNetworkTip(PhoenixApplication.getAppContext());

      result = false;
    } else {
      if (!serviceStarted) {
        startDownloadService();
      }

      result = true;
      DownloadInfo newInfo = null;
      if (info instanceof DownloadInfoSingle) {
        com.brarofen.download.rpc.InnerDownloadInfo dlInfo =
            downloadEngine.queryById(info.getId());
        if (dlInfo != null) {
          // Status 189 is set on the local copy so the change event below carries it; the engine
          // restart passes a null url.
          dlInfo.setStatus(189);
          newInfo = new DownloadInfoSingle(dlInfo);
          downloadEngine.restartDownload(info.getId(), (String) null);
        }

      } else if (info instanceof DownloadInfoGroup) {
        for (Iterator<DownloadInfo> iter =
            ((DownloadInfoGroup) info).childIterator(); iter.hasNext();) {
          DownloadInfo downloadInfo = iter.next();

          com.brarofen.download.rpc.InnerDownloadInfo dlInfo =
              downloadEngine.queryById(downloadInfo.getId());
          if (dlInfo != null) {
            long fileSize = dlInfo.totalBytes;
            if (fileSize > 0 && !DownloadTask.hasEnoughSpace(fileSize)) {
              ViewInflater.showNoSpaceTip(PhoenixApplication.getAppContext());
              return false;
            }
            dlInfo.setStatus(189);
            // newInfo ends as the info built from the last child that converts, each one
            // overwriting the previous.
            result &=
                downloadEngine.restartDownload(downloadInfo.getId(), (String) null);
            try {
              newInfo = DownloadInfoFactory.getDownloadInfoOrThrow(dlInfo);
            } catch (DownloadInfoNotReadyException e) {
            } catch (Exception e) {
            }
          }
        }
      }

      // At most one change event is sent, and none when no engine record was found.
      if (newInfo != null) {
        onDownloadChanged(newInfo);
      }
    }
    return result;
  }

  /**
   * For a group with stored info, retryTimes is reset to 0 and then pre-incremented in the call,
   * so 5 is stored as 1. Non-groups and groups without info are ignored.
   */
  static void resetGroupRetryTimes(DownloadInfo task) {
    if (task instanceof DownloadInfoGroup) {
      Long groupId =
          DownloadGroupInfoManager.getInstance().getGroupId(task.getId());
      GroupInfo groupInfo = null;
      if (groupId != null) {
        groupInfo =
            DownloadGroupInfoManager.getInstance().getGroupInfo(groupId);
      }
      if (groupInfo == null) {
        return;
      }
      groupInfo.retryTimes = 0;
      DownloadGroupInfoManager.getInstance().updateGroup(groupInfo,
          groupInfo.attachedIds, false, ++groupInfo.retryTimes);
    }
  }

  /**
   * Returns null when no record has this identity or when the factory cannot build an info yet or
   * throws.
   */
  public final DownloadInfo getDownloadInfo(String identity) {
    checkNotUiThread();
    DownloadInfo info = null;
    com.brarofen.download.rpc.InnerDownloadInfo downloadInfo =
        downloadEngine.queryByIdentity(identity);
    if (downloadInfo != null) {
      try {
        info = DownloadInfoFactory.getDownloadInfoOrThrow(downloadInfo);
      } catch (DownloadInfoNotReadyException e) {
      } catch (Exception e) {
      }
    }
    return info;
  }

  /**
   * A null filter queries every record. Content types and statuses map to engine types and code
   * lists, and a status with no codes adds nothing.
   */
  public final List<DownloadInfo> query(DownloadFilter filter) {
    checkNotUiThread();
    InnerDownloadFilter internalFilter = null;
    if (filter != null) {
      InnerDownloadFilter.FilterBuilder builder =
          InnerDownloadFilter.builder();
      if (filter.getContentTypes() != null && !filter.getContentTypes().isEmpty()) {
        List<ResourceType> types = new ArrayList<ResourceType>();
        for (ContentType type : filter.getContentTypes()) {
          types.add(TaskExecutor.toResourceType(type));
        }
        builder.addResourceTypeCondition(types);
      }
      if (filter.getStatuses() != null && !filter.getStatuses().isEmpty()) {
        List<Integer> states = new ArrayList<Integer>();
        for (Status state : filter.getStatuses()) {
          if (TaskExecutor.toStatusCodes(state) != null) {
            states.addAll(TaskExecutor.toStatusCodes(state));
          }
        }
        builder.addStatusCondition(states);
      }
      // -1 means unset: (-1, 500) gives LESS 500, (500, -1) gives MORE 500, (500, 500) gives EQUAL
      // 500, and (100, 500) adds no size condition. Bounds are narrowed to int.
      long u = filter.getLowerBound();
      long v = filter.getUpperBound();
      if (u == -1 && v > 0) {
        builder.addSizeCondition(InnerDownloadFilter.Operator.LESS, (int) v);
      } else if (u > 0 && v == -1) {
        builder.addSizeCondition(InnerDownloadFilter.Operator.MORE, (int) u);
      } else if (u == v && u != -1) {
        builder.addSizeCondition(InnerDownloadFilter.Operator.EQUAL, (int) u);
      }
      if (filter.getVisibility() != null) {
        builder.addVisibleCondition(filter.getVisibility());
      }
      internalFilter = builder.build();
    }
    List<com.brarofen.download.rpc.InnerDownloadInfo> internalDownloadInfos =
        downloadEngine.queryByFilter(internalFilter);
    List<DownloadInfo> downloadInfos;
    if (internalDownloadInfos != null && !internalDownloadInfos.isEmpty()) {
      downloadInfos = new ArrayList<DownloadInfo>();
      for (com.brarofen.download.rpc.InnerDownloadInfo deInfo : internalDownloadInfos) {
        DownloadInfo info = null;
        try {
          info = DownloadInfoFactory.getDownloadInfoOrThrow(deInfo);
        } catch (DownloadInfoNotReadyException e) {
        } catch (Exception e) {
        }
        // contains relies on DownloadInfo.equals, so two records the factory maps to equal infos,
        // such as children of one group, appear once. The engine has no identity condition, so
        // identities are matched here.
        if (info != null && !downloadInfos.contains(info)
            && (filter == null || filter.getIdentities() == null
                || filter.getIdentities().isEmpty()
                || filter.getIdentities().contains(info.getIdentity()))) {
          downloadInfos.add(info);
        }
      }
    } else {
      downloadInfos = new ArrayList<DownloadInfo>();
    }
    return downloadInfos;
  }

  /**
   * Wraps each record as a single info without the factory, in the order of ids, and skips ids the
   * engine does not know. A null element throws during unboxing.
   */
  public final List<DownloadInfo> getDownloadInfos(List<Long> ids) {
    List<DownloadInfo> downloadInfos = new ArrayList<DownloadInfo>();
    for (Iterator iter = ids.iterator(); iter.hasNext();) {
      long id = (Long) iter.next();
      com.brarofen.download.rpc.InnerDownloadInfo deInfo = downloadEngine.queryById(id);
      if (deInfo != null) {
        downloadInfos.add(new DownloadInfoSingle(deInfo));
      }
    }
    return downloadInfos;
  }

  /**
   * Empty strings are rejected as well, with NullPointerException.
   */
  public final void setExtra(long id, String key, String value) {
    DownloadEngine downloadEngine = this.downloadEngine;
    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
      throw new NullPointerException("key is null or value is null");
    }
    HashMap<String, String> map = new HashMap<String, String>();
    map.put(key, value);

    downloadEngine.updateExtras(id, map);
  }

  /**
   * The map goes to the engine unchanged.
   */
  public final void setExtras(long id, HashMap<String, String> attributes) {
    downloadEngine.updateExtras(id, attributes);
  }

  /**
   * Records the action with the current status on the caller's thread, then resumes on the
   * executor.
   */
  public final void resumeDownload(DownloadInfo info, boolean isRetry) {
    DownloadStatsReporter.recordAction(Long.valueOf(info.getId()),
        info.getInnerInfo().getStatus());
    executor.execute(new ResumeDownloadTask(this, info, isRetry));
  }

  /**
   * Records the request with 0, then hands creation to SubscribeStateHandler on the executor.
   */
  public final void downloadAsync(DownloadRequest downloadRequest) {
    DownloadStatsReporter.recordRequest(downloadRequest.identity, 0);
    executor.execute(new SubscribeStateHandler(this, downloadRequest));
  }

  public final void queryAsync(DownloadQueryRequest queryRequest) {
    executor.execute(new SubscribedListener(this, queryRequest));
  }

  public final void addListener(DownloadListener listener) {
    downloadObservers.add(listener);
  }

  /**
   * Alias of addListener; both add to downloadObservers only.
   */
  public final void addObserver(DownloadListener listener) {
    addListener(listener);
  }

  /**
   * Removes only from downloadObservers; failure observers stay registered.
   */
  public final void removeObserver(DownloadListener listener) {
    downloadObservers.remove(listener);
  }

  /**
   * Both addDownload and startDownload create asynchronously through downloadAsync.
   */
  public final void addDownload(DownloadRequest request) {
    downloadAsync(request);
  }

  public final void startDownload(DownloadRequest request) {
    downloadAsync(request);
  }

  public final List<DownloadInfo> queryByIds(List<Long> ids) {
    return getDownloadInfos(ids);
  }

  /**
   * Both cancel and deleteDownload go through cancelDownload.
   */
  public final void cancel(DownloadInfo info) {
    cancelDownload(info);
  }

  public final void deleteDownload(DownloadInfo info) {
    cancelDownload(info);
  }

  /**
   * pauseNow runs on the executor, so the action is recorded there rather than on the caller's
   * thread.
   */
  public final void pause(final DownloadInfo info) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        pauseNow(info);
      }
    });
  }

  public final void resume(DownloadInfo info) {
    resumeDownload(info, false);
  }

  /**
   * Resumes with isRetry false, exactly like resume.
   */
  public final void restartDownload(DownloadInfo info) {
    resumeDownload(info, false);
  }

  /**
   * Synchronous delete; must be called off the main thread.
   */
  public final boolean deleteNow(DownloadInfo info) {
    DownloadStatsReporter.recordAction(Long.valueOf(info.getId()),
        info.getInnerInfo().getStatus());
    return deleteInternal(info);
  }

  /**
   * Counts by building the full filtered list.
   */
  public final int count(DownloadFilter downloadFilter) {
    checkNotUiThread();
    List<DownloadInfo> downloadInfos = query(downloadFilter);
    int size = downloadInfos.size();
    return size;
  }

  /**
   * Synchronous creation on the calling thread, which must not be the main thread; returns null
   * when any precheck fails.
   */
  public final DownloadInfo download(DownloadRequest request) {
    DownloadStatsReporter.recordRequest(request.identity, 0);
    CleanerHooks.onDownloadStart();
    return createDownload(request);
  }

  public final void refresh() {
    downloadEngine.refresh();
  }

  public final void runAppCardTask(DownloadInfo info) {
    DownloadStatsReporter.recordAction(Long.valueOf(info.getId()),
        info.getInnerInfo().getStatus());
    executor.execute(new AppCardTask(this, info));
  }

  /**
   * failureObservers only receive changes of invisible downloads.
   */
  public final void addFailureListener(DownloadListener listener) {
    failureObservers.add(listener);
  }

  public final void cancelDownload(DownloadInfo info) {
    DownloadStatsReporter.recordAction(Long.valueOf(info.getId()),
        info.getInnerInfo().getStatus());
    executor.execute(new DownloadCancelTask(this, info));
  }

  public final boolean pauseNow(DownloadInfo info) {
    DownloadStatsReporter.recordAction(Long.valueOf(info.getId()),
        info.getInnerInfo().getStatus());
    return pauseInternal(info);
  }

  public final boolean resumeNow(DownloadInfo info) {
    DownloadStatsReporter.recordAction(Long.valueOf(info.getId()),
        info.getInnerInfo().getStatus());
    return resumeInternal(info);
  }

  public final void runShareTask(DownloadInfo info) {
    DownloadStatsReporter.recordAction(Long.valueOf(info.getId()),
        info.getInnerInfo().getStatus());
    executor.execute(new ShareContainerClickAction(this, info));
  }

  /**
   * The group retry count is reset before the retry starts.
   */
  public final boolean retryNow(DownloadInfo info) {
    DownloadStatsReporter.recordAction(Long.valueOf(info.getId()),
        info.getInnerInfo().getStatus());
    resetGroupRetryTimes(info);
    return retryInternal(info);
  }

  /**
   * Records the action, then runs ScheduleDownloadTask on the executor.
   */
  public final void scheduleDownload(DownloadInfo info) {
    DownloadStatsReporter.recordAction(Long.valueOf(info.getId()),
        info.getInnerInfo().getStatus());
    executor.execute(new ScheduleDownloadTask(this, info));
  }
}
