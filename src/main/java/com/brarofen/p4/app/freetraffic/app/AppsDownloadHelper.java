/*
 * Static helpers for downloads that are free of mobile traffic: gating on online config, network
 * and account, creating downloads tagged with a free-traffic state extra, and asking the server to
 * return the traffic once the app is installed. A free download's state extra starts at NEW and is
 * set to RETURNED after a successful return; only downloads in the DOWNLOAD state are returnable.
 * getReturnableDownloads and tryToReturnTraffic do blocking queries and requests and throw if
 * called on the main thread. Outcomes surface as notifications, a traffic-change broadcast and tip
 * dialogs posted to the main thread.
 */
package com.brarofen.p4.app.freetraffic.app;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Pair;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.account.AccountParams;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.FileUtil;
import com.brarofen.base.utils.FreeHttpUtils;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.manager.AccountUtil;
import com.brarofen.p4.app.AppInstaller;
import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.app.controller.AppMd5ScanController;
import com.brarofen.p4.app.freetraffic.activity.FreeTrafficExchangeActivity;
import com.brarofen.p4.app.freetraffic.http.model.ApiResult;
import com.brarofen.p4.app.freetraffic.http.model.CheckableResult;
import com.brarofen.p4.app.freetraffic.http.params.ReturnTrafficParams;
import com.brarofen.p4.app.freetraffic.http.request.ExchangeStatusRequest;
import com.brarofen.p4.app.freetraffic.http.request.ReturnTrafficRequest;
import com.brarofen.p4.download.DownloadFilter;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.DownloadRequest;
import com.brarofen.p4.log.LogHelper2;
import com.brarofen.p4.onlineconfig.OnlineConfig;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.dialog.AlertDialog2;

import java.util.Iterator;
import java.util.List;

public final class AppsDownloadHelper {

  /**
   * onLoginSuccess is fired by loginForFreeTraffic's receiver; onAccountReady is fired by
   * ensureAccountReady once both an auth token and a telephone are on the account.
   */
  public interface LoginCallback {
    void onLoginSuccess();

    void onAccountReady();
  }

  public interface ResultCallback {
    void onResult(ApiResult result);
  }

  /**
   * Both must hold: the online config has the feature open and the HTTP layer is not already in
   * free mode.
   */
  public static boolean isFreeTrafficEnabled() {
    return OnlineConfig.getInstance().getFreeTrafficConfig().isOpen() && !FreeHttpUtils.isInFreeMode();
  }

  /**
   * With wifi allowed by config this always returns true. Otherwise it returns false with feedback
   * when there is no connection, or when a reverse proxy is on or no mobile network is connected;
   * for example, a device on wifi only with wifi disallowed gets the wifi tip dialog and false.
   */
  public static boolean checkFreeTrafficNetwork(Context context) {
    if (!AppsDownloadHelper.isWifiAllowed()) {
      if (!NetworkUtil.isNetworkConnected(context)) {
        ViewInflater.showNetworkUnavailable(context);
        return false;
      } else if (NetworkUtil.isReverseProxyOn()
          || !NetworkUtil.isMobileNetworkConnected(context)) {
        new AlertDialog2.Builder(context)
            .setTitle(R.string.free_traffic_tip)
            .setMessage(R.string.free_traffic_wifi_tip)
            .setNegativeButton(R.string.connection_kown_yet, new TipDialogClickListener())
            .create()
            .show();
        return false;
      }
    }
    return true;
  }

  /**
   * 下载规定的APP, 如果freeTraffic为true则使用免流量下载模式.
   *
   * @param context     the Context.
   * @param pname       App的包名.
   * @param md5         App的md5.
   * @param url         Apk下载地址.
   * @param iconUrl     App的icon的地址.
   * @param name        App的名称.
   * @param size        App的apk体积.
   * @param versionId   App的版本Id.
   * @param freeTraffic 是否使用免流量下载模式.
   */
  public static void startAppDownload(Context context, final String pname,
                                      final String md5, final String url, final String iconUrl,
                                      final String name, final long size, final int versionId,
                                      final boolean freeTraffic) {
    // The download is prepared on a background task.
    AppDownloadTask downloadTask = new AppDownloadTask(pname, md5, url, iconUrl,
                                                                       name, size, versionId, freeTraffic,
                                                                       context);

    // The task is run through TaskExecutor with an empty varargs array.
    TaskExecutor.execute(downloadTask, new Void[0]);
  }

  /**
   * Installs an already downloaded copy with the same md5, or else creates a new download.
   *
   * @return true if a new download was created.
   */
  static Boolean createAppDownload(String pname, String md5, String url, String iconUrl,
                                   String name, long size, int versionId, boolean freeTraffic,
                                   String groupSize, String groupAppTitle, String groupName) {
    // An existing download is reused only if its verified md5 equals the md5, its file still exists
    // and its status is SUCCESS; in that case it is installed and no new download is made.
    DownloadInfo existingInfo = DownloadManager.getInstance().getDownloadInfo(pname);
    // A null md5, as startDownload passes, never equals a stored verify value, so that path always
    // requests a new download.
    if (existingInfo != null && existingInfo.getInnerInfo().verifyValue != null
        && existingInfo.getInnerInfo().verifyValue.equals(md5)
        && FileUtil.exists(existingInfo.getFilePath())
        && existingInfo.getStatus() == DownloadInfo.Status.SUCCESS) {
      AppInstaller.install(existingInfo.getFilePath(), existingInfo.getPackageName(), false);
      return false;
    }
    DownloadRequest.VersionedRequestBuilder requestBuilder = DownloadRequest.createVersionedRequest(pname, false, "general");
    requestBuilder.setUrl(url)
        .setContentType(DownloadInfo.ContentType.APP)
        .setVerify(DownloadRequest.VerifyType.MD5, md5)
        .setIdentity(pname)
        .setPackageName(pname)
        .setIconUrl(iconUrl)
        .setName(name)
        .setFileSize(size);
    requestBuilder.setVersion(versionId);
    // Each group extra is added only when non-empty, so null and "" leave it out.
    if (!TextUtils.isEmpty(groupSize)) {
      requestBuilder.addExtra("group_size", groupSize);
    }
    if (!TextUtils.isEmpty(groupAppTitle)) {
      requestBuilder.addExtra("group_app_title", groupAppTitle);
    }
    if (!TextUtils.isEmpty(groupName)) {
      requestBuilder.addExtra("group_name", groupName);
    }
    // Free downloads start in state NEW; a finished one is moved to DOWNLOAD
    // (FreeTrafficDownloadListener), the state that getReturnableDownloads and tryToReturnTraffic
    // act on.
    if (freeTraffic) {
      requestBuilder.addExtra("freeTrafficState", FreeTrafficAppState.NEW.getState());
    }
    DownloadInfo newInfo = DownloadManager.getInstance().download(requestBuilder.build());
    // True only when the manager hands back a download in CREATED status; a null result or any
    // other status gives false.
    return newInfo != null && newInfo.getStatus() == DownloadInfo.Status.CREATED;
  }

  /**
   * Downloads the button's app as one of a group started together, such as a special's "install
   * all": the group's size, its apps' titles and its name go with the download for its
   * notification. Runs off the main thread.
   */
  public static void startDownload(final AppButtonModel buttonModel, final String groupSize,
                                   final String groupAppTitle, final String groupName) {
    // Runs on a thread pool because createAppDownload queries the download manager; its boolean
    // result is dropped. It passes no md5 and no icon, size -1 and free traffic off, so such
    // downloads get no free-traffic state.
    com.brarofen.base.utils.ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        createAppDownload(buttonModel.getPackageName(), null, buttonModel.getDownloadUrl(), null,
            buttonModel.getTitle(), -1L, buttonModel.getVersionCode(), false, groupSize,
            groupAppTitle, groupName);
      }
    });
  }

  /**
   * The install work runs on TaskExecutor, off the caller's thread.
   */
  public static void startAppInstall(AppButtonModel buttonModel,
                                     final String url, final String packageName, final String md5) {
    TaskExecutor.execute(new AppInstallTask(buttonModel, url, packageName, md5), new Void[0]);
  }

  /**
   * Of the three branches only the last calls the callback, and does so synchronously. With no
   * auth token the register dialog hands the callback to RegisterNowListener; with no telephone
   * the bind dialog gets no callback, so the caller must start the check again after binding.
   */
  public static void ensureAccountReady(final Context context, final String pname, final LoginCallback callback) {
    if (TextUtils.isEmpty(AccountConfig.getWDJAuth())) {
      new AlertDialog2.Builder(context)
          .setTitle(R.string.free_traffic_register_guide_title)
          .setMessage(R.string.free_traffic_register_guide_tip)
          .setPositiveButton(R.string.free_traffic_register_guide_register_now,
              new RegisterNowListener(context, pname, callback))
          .setNegativeButton(R.string.remind_later, new TipDialogClickListener())
          .create()
          .show();
    } else if (TextUtils.isEmpty(AccountConfig.getWDJTelephone())) {
      new AlertDialog2.Builder(context)
          .setTitle(R.string.tips)
          .setMessage(R.string.free_traffic_register_bind_tip)
          .setPositiveButton(R.string.account_bind_telephone, new BindTelephoneListener(context))
          .setNegativeButton(R.string.remind_later, new TipDialogClickListener())
          .create()
          .show();
    } else {
      callback.onAccountReady();
    }
  }

  /**
   * Compares looper identity, so any thread without the main looper passes, including threads with
   * no looper at all.
   */
  private static void checkNotOnMainThread() {
    if (Looper.getMainLooper() == Looper.myLooper()) {
      throw new IllegalStateException("Cannot call in UI thread.");
    }
  }

  /**
   * Returns successful, visible app downloads whose state extra is DOWNLOAD. The list is then
   * pruned in place through its iterator, so it relies on the query returning a modifiable list.
   */
  public static List<DownloadInfo> getReturnableDownloads() {
    checkNotOnMainThread();
    List<DownloadInfo> freeDownloadInfos = DownloadManager.getInstance()
        .query(DownloadFilter.newBuilder()
            .setContentTypes(new DownloadInfo.ContentType[] {DownloadInfo.ContentType.APP})
            .setStatuses(new DownloadInfo.Status[] {DownloadInfo.Status.SUCCESS})
            .setVisible(true)
            .setExtras(new Pair[] {new Pair<String, String>("freeTrafficState",
                AppsDownloadHelper.FreeTrafficAppState.DOWNLOAD.getState())})
            .build());
    Iterator<DownloadInfo> iterator = freeDownloadInfos.iterator();
    while (iterator.hasNext()) {
      DownloadInfo downloadInfo = iterator.next();
      // Kept only while the package is not installed and the apk file is still on disk.
      if (AppManager.getInstance().getAppState(downloadInfo.getPackageName()) != AppManager.AppState.NOT_EXIST
          || !FileUtil.exists(downloadInfo.getFilePath())) {
        iterator.remove();
      }
    }
    return freeDownloadInfos;
  }

  /**
   * Public entry that starts the retry count at 0. Both overloads are static synchronized, so
   * return attempts across the process run one at a time; the recursive retries re-enter the same
   * class lock.
   */
  public static synchronized boolean tryToReturnTraffic(Context context,
                                                        LocalAppInfo appInfo, DownloadInfo downloadInfo) {
    return tryToReturnTraffic(context, appInfo, downloadInfo, 0);
  }

  /**
   * 尝试退还免流量下载App的流量
   */
  private static synchronized boolean tryToReturnTraffic(Context context,
                                                         LocalAppInfo appInfo,
                                                         DownloadInfo downloadInfo,
                                                         int retryCount) {
    checkNotOnMainThread();
    // Logged on each attempt, retries included, with the retry count as extra.
    Analytics.getTracker().onEvent("freetraffic",
        "download",
        "install",
        LogHelper2.buildExtra(String.valueOf(retryCount), downloadInfo.getUrl()));

    String appState = downloadInfo.getExtra("freeTrafficState");
    // A download without the state extra was not a free download and is rejected without logging a
    // failure.
    if (TextUtils.isEmpty(appState)) {
      return false;
    }
    // Only DOWNLOAD with status SUCCESS passes; RETURNED fails here, so a second call after a
    // successful return cannot return the traffic twice.
    if (!AppsDownloadHelper.FreeTrafficAppState.DOWNLOAD.getState().equals(appState)
        || downloadInfo.getStatus() != DownloadInfo.Status.SUCCESS) {
      Log.i("FreeTraffic.AppsDownloadHelper", "tryToReturnTraffic check state failed: " + appState);
      Analytics.getTracker().onEvent("freetraffic", "download", "app_install_failed", LogHelper2.buildExtra("state", downloadInfo.getUrl()));
      return false;
    }

    // When the installed app has no recorded md5, the scanned md5 is used and also written back to
    // AppManager for later checks.
    final String md5 = appInfo.getMD5();
    final String md5TobeCheck = TextUtils.isEmpty(md5)
        ? AppMd5ScanController.getInstance().getMd5(appInfo.getPackageName()) : md5;
    if (TextUtils.isEmpty(md5)) {
      AppManager.getInstance().updateMd5(appInfo.getPackageName(), md5TobeCheck);
    }
    // The installed apk must be the one downloaded, whose md5 the download verified.
    if (!downloadInfo.getInnerInfo().verifyValue.equals(md5TobeCheck)) {
      Log.i("FreeTraffic.AppsDownloadHelper", "tryToReturnTraffic check md5 failed");
      Analytics.getTracker().onEvent("freetraffic", "download", "app_install_failed", LogHelper2.buildExtra("md5", downloadInfo.getUrl()));
      return false;
    }

    Log.i("FreeTraffic.AppsDownloadHelper", "tryToReturnTraffic succeed return");
    Analytics.getTracker().onEvent("freetraffic", "download", "app_install_success", LogHelper2.buildExtra(null, downloadInfo.getUrl()));
    // Stays null if the request throws or the cache returns null; both paths go into the retry
    // branch.
    CheckableResult result = null;
    try {
      ReturnTrafficRequest returnTrafficRequest = new ReturnTrafficRequest();
      returnTrafficRequest.getRequestBuilder().setAppEntry(
          new ReturnTrafficParams.AppEntry(appInfo.getPackageName(), downloadInfo.getTotalBytes()));
      result = PhoenixApplication.getDataCache().execute(returnTrafficRequest);
    } catch (Exception e) {
      // A failed request leaves result null and is retried below.
    }
    if (result == null) {
      // Retries recurse at once with no delay: counts 0, 1, 2 and 3 make up to four requests, and
      // only when the fourth fails is the retry notification posted.
      if (retryCount >= 3) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(String.format(
            context.getString(R.string.free_traffic_notification_request_failed),
            downloadInfo.getTitle()))
                .setContentText(context.getString(R.string.free_traffic_notification_click_to_retry))
                .setSmallIcon(R.drawable.stat_icon)
                .setAutoCancel(true);
        // Tapping the notification broadcasts the retry action with the package name. The download
        // id cast to int is both the request code and the notification id, so each download has
        // one notification slot and FLAG_UPDATE_CURRENT refreshes the extra.
        Intent retryIntent = new Intent("ixvilin.intent.action.FREE_TRAFFIC_RETRY_RETURN");
        retryIntent.putExtra("extra_free_traffic_package_name", downloadInfo.getPackageName());
        builder.setContentIntent(PendingIntent.getBroadcast(context,
            (int) downloadInfo.getId(), retryIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify((int) downloadInfo.getId(), builder.build());
      } else {
        return tryToReturnTraffic(context, appInfo, downloadInfo, retryCount + 1);
      }
      // The retry notification has been posted and nothing was returned, so the attempt reports
      // false.
      return false;
    }

    // Read before the okay check so the server's message is shown as a tip for both outcomes.
    String errorMsg = result.getMsg();
    if (result.isOkay()) {
      Analytics.getTracker().onEvent("freetraffic", "download", "return_success", LogHelper2.buildExtra(null, downloadInfo.getUrl()));
      // Moving the state to RETURNED makes getReturnableDownloads and later calls here skip this
      // download.
      DownloadManager.getInstance().setExtra(downloadInfo.getId(), "freeTrafficState", AppsDownloadHelper.FreeTrafficAppState.RETURNED.getState());
      NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
      builder.setContentTitle(String.format(
          context.getString(R.string.free_traffic_notification_success_return),
              downloadInfo.getTitle(), TextUtil.formatSizeInfo(downloadInfo.getTotalBytes())))
          .setContentText(context.getString(R.string.free_traffic_notification_click_to_exchange))
          .setSmallIcon(R.drawable.stat_icon)
          .setAutoCancel(true);
      // The intent carries no page extra, so FreeTrafficExchangeActivity opens its home fragment.
      // It uses the same notification id as the retry notification, so success replaces an earlier
      // failure notice.
      Intent exchangeIntent = new Intent(context, FreeTrafficExchangeActivity.class);
      exchangeIntent.putExtra("launch_from", "notification_free_traffic");
      builder.setContentIntent(PendingIntent.getActivity(context, (int) downloadInfo.getId(), exchangeIntent, PendingIntent.FLAG_UPDATE_CURRENT));
      notificationManager.notify((int) downloadInfo.getId(), builder.build());

      // The download's size is the traffic returned, here and in the request above.
      sendTrafficChangeBroadcast(context, downloadInfo.getTotalBytes());
    } else {
      Analytics.getTracker().onEvent("freetraffic", "download", "app_install_failed", LogHelper2.buildExtra(result.getMsg(), downloadInfo.getUrl()));
    }

    // Posted to the main looper because this method runs off the main thread and the tip is a
    // dialog.
    if (!TextUtils.isEmpty(errorMsg)) {
      new Handler(Looper.getMainLooper()).post(new ShowTipRunnable(context, errorMsg));
    }
    // True means the server answered, even if it refused the return; false means the checks failed
    // or every request failed.
    return true;
  }

  /**
   * Silently does nothing for a null context or an empty message; any exception while building or
   * showing the dialog is swallowed.
   */
  static void showTipDialog(Context context, String message) {
    if (context != null && !TextUtils.isEmpty(message)) {
      try {
        new AlertDialog2.Builder(context)
            .setTitle(R.string.tips)
            .setMessage(message)
            .setNegativeButton(R.string.connection_kown_yet, new TipDialogClickListener())
            .create()
            .show();
      } catch (Exception e) {
        // Showing the tip is best effort.
      }
    }
  }

  /**
   * The broadcast carries the traffic as a long; tryToReturnTraffic passes the download's total
   * bytes.
   */
  public static void sendTrafficChangeBroadcast(Context context, long traffic) {
    Intent intent = new Intent("ixvilin.intent.action.FREE_TRAFFIC_CHANGE");
    intent.putExtra("ixvilin.intent.extra.FREE_TRAFFIC_CHANGE", traffic);
    context.sendBroadcast(intent);
  }

  /**
   * Runs asynchronously through the data cache; ExchangeStatusListener receives the context and
   * callback to deliver the result.
   */
  public static void queryExchangeStatus(final Context context, String exchangeKey,
      String mobileno, final ResultCallback callback) {
    ExchangeStatusRequest queryRequest = new ExchangeStatusRequest();
    queryRequest.getRequestBuilder().setParams(exchangeKey, mobileno);
    PhoenixApplication.getDataCache().executeAsync(
        queryRequest, new ExchangeStatusListener(context, callback));
  }

  /**
   * The package name is appended so that logins started for different packages each wait on their
   * own action and do not trigger each other's callbacks.
   */
  private static String getLoginSuccessAction(final String pname) {
    return "ixvilin.intent.action.FREE_TRAFFIC_LOGIN_SUCCESS_" + pname;
  }

  public static void loginForFreeTraffic(final Context context, final String pname,
                                         final LoginCallback callback) {
    Analytics.getTracker().onEvent("freetraffic", "account", "login");
    AccountParams params = new AccountParams("freetraffic", true);
    params.setPage(AccountParams.Page.TEL_REGISTER);
    final String loginAction = getLoginSuccessAction(pname);
    // The account page receives a pending broadcast of the per-package action; request code 0 and
    // no flags mean an existing pending intent for the same action is reused.
    params.setPendingIntent(PendingIntent
        .getBroadcast(context, 0, new Intent(loginAction), 0));
    BroadcastReceiver loginReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // The receiver unregisters itself before calling back, so the callback fires at most once
        // per registration.
        if (loginAction.equals(intent.getAction())) {
          context.unregisterReceiver(this);
          callback.onLoginSuccess();
        }
      }
    };
    IntentFilter loginFilter = new IntentFilter();
    loginFilter.addAction(getLoginSuccessAction(pname));
    context.registerReceiver(loginReceiver, loginFilter);
    AccountUtil.openAccountPage(context, params);
  }

  public static boolean isWifiAllowed() {
    return OnlineConfig.getInstance().getFreeTrafficConfig().isWifiAllowed();
  }

  /**
   * The string values are what is stored in and filtered on the download's state extra, so
   * changing one stops stored downloads from matching their state.
   */
  public enum FreeTrafficAppState {
    NEW("new"),
    DOWNLOAD("download"),
    ILLEGAL("illegal"),
    RETURNED("returned");

    private final String appState;

    private FreeTrafficAppState(String appState) {
      this.appState = appState;
    }

    public final String getState() {
      return appState;
    }
  }
}
