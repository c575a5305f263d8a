/*
 * Bridges JavaScript running in a WebView to the app: every method marked @JavascriptInterface can
 * be called from the page to read installed apps, downloads, account and device data, or to start
 * downloads, installs, sharing and other screens. Many methods hand off to app singletons or to
 * CampaignHelper and return plain values or Gson JSON strings. The Async variants do their read on
 * ThreadPool and return the JSON through callback, which posts a javascript: URL that calls the
 * named page function on the main thread. Download and login events reach the page the same way,
 * through a DownloadListener adapter and a BroadcastReceiver that unregisters itself on its first
 * event. The activity and web view given to the constructor are shared by all methods and nested
 * tasks.
 */
package com.brarofen.p4.campaign;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.AccountParams;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.base.utils.ThreadPool;
import com.google.gson.Gson;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.manager.AccountUtil;
import com.brarofen.p4.app.AppInstaller;
import com.brarofen.p4.community.task.OpenGroupTask;
import com.brarofen.p4.community.task.OpenTopicTask;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.download.DownloadFilter;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadListener;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.DownloadRequest;
import com.brarofen.p4.game.activity.GameVideoPlayActivity;
import com.brarofen.p4.oem.OemManager;
import com.brarofen.p4.oem.component.OemItemType;
import com.brarofen.p4.startpage.manager.LocalFeedManager;
import com.brarofen.p4.subscribe.task.SubscribeTask;
import com.brarofen.udid.UDIDUtil;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class CampaignPlugin implements JsPlugin {

  /**
   * Holds the one listener registered by setDownloadListener; it stays null until then, and a
   * non-null value makes later calls to that method do nothing.
   */
  private DownloadListener downloadListener;

  /**
   * Package-private so the nested tasks can reach the activity and web view through their plugin
   * reference.
   */
  final Activity activity;
  final WebView webView;

  public CampaignPlugin(Activity activity, WebView webView) {
    this.activity = activity;
    this.webView = webView;
  }

  /**
   * Turns the page's status and content-type names into a DownloadFilter; a null or empty array
   * leaves that criterion null in the builder, while any name that is not an exact, case-sensitive
   * enum constant returns null for the whole filter.
   */
  private static DownloadFilter createDownloadFilter(String[] statusNames, String[] typeNames) {
    DownloadInfo.Status[] statusArray = null;
    // Example: {"SUCCESS", "bogus"} fills index 0 and then fails on index 1, so the method returns
    // null and callers report 0 or null instead of filtering on "SUCCESS" alone.
    if (statusNames != null && statusNames.length > 0) {
      statusArray = new DownloadInfo.Status[statusNames.length];
      int index = 0;
      for (String statusName : statusNames) {
        try {
          // valueOf throws IllegalArgumentException for an unknown name; the catch below turns
          // that into a null filter.
          statusArray[index++] = DownloadInfo.Status.valueOf(statusName);
        } catch (IllegalArgumentException e) {
          // unknown status name: no filter
          return null;
        }
      }
    }

    DownloadInfo.ContentType[] typeArray = null;
    if (typeNames != null && typeNames.length > 0) {
      typeArray = new DownloadInfo.ContentType[typeNames.length];
      int index = 0;
      for (String typeName : typeNames) {
        try {
          typeArray[index++] = DownloadInfo.ContentType.valueOf(typeName);
        } catch (IllegalArgumentException e) {
          // unknown content type name: no filter
          return null;
        }
      }
    }
    return DownloadFilter.newBuilder().setStatuses(statusArray).setContentTypes(typeArray).build();
  }

  /**
   * Posted to the main handler, so the click is logged on the main thread even though JavaScript
   * calls arrive on another thread.
   */
  private void logVirtualClick(final ViewLogPackage.Element element,
      final ViewLogPackage.Action action, final String name) {
    PhoenixApplication.getMainHandler().post(new VirtualClickTask(this, element, action, name));
  }

  ///////////////////////////////////////////////////////////////////////////
  // Start of plugin API
  ///////////////////////////////////////////////////////////////////////////

  @JavascriptInterface
  public void buyTicket(final String ticketId) {
    CampaignHelper.buyTicket(ticketId);
  }

  /**
   * Looks up the single download with this id and cancels it; an unknown id yields an empty list
   * and nothing happens.
   */
  @JavascriptInterface
  public void cancelAsync(long id) {
    DownloadInfo info = null;
    // Arrays.asList boxes the long, so the query gets a one-element List<Long>.
    List<DownloadInfo> infos = DownloadManager.getInstance().queryByIds(Arrays.asList(id));
    if (!CollectionUtils.isEmpty(infos)) {
      // Only the first result is used, because the query was for exactly one id.
      info = infos.get(0);
      DownloadManager.getInstance().cancel(info);
    }
  }

  @JavascriptInterface
  public void closeWebView() {
    activity.finish();
  }

  @JavascriptInterface
  public void confirmBook(final String raw, final int price) {
    CampaignHelper.confirmBook(raw, price);
  }

  /**
   * Two-argument-style overload for pages that pass an event provider number; it always shows a
   * notification.
   */
  @JavascriptInterface
  public void download(final String url, final String title, final int eventProvider) {
    CampaignHelper.download(url, title, eventProvider, true);
  }

  @JavascriptInterface
  public void download(final String url, final String title, final String referer,
      final boolean displayNotification) {
    CampaignHelper.download(url, title, referer, displayNotification);
  }

  @JavascriptInterface
  public void downloadApp(final String url, final String md5, final String title,
      boolean displayNotification) {
    // Same request as downloadPatch except for the content type, so the page must supply an MD5
    // that the download is verified against.
    DownloadRequest.VersionedRequestBuilder builder = DownloadRequest.newVersionedBuilder();
    builder.setUrl(url).setContentType(DownloadInfo.ContentType.APP).setVerify(DownloadRequest.VerifyType.MD5, md5).setName(title)
        .setShowNotification(displayNotification);
    DownloadManager.getInstance().startDownload(builder.build());
  }

  @JavascriptInterface
  public void downloadPatch(final String url, final String md5, final String title,
      final boolean displayNotification) {
    DownloadRequest.VersionedRequestBuilder builder = DownloadRequest.newVersionedBuilder();
    builder.setUrl(url).setContentType(DownloadInfo.ContentType.PATCH).setVerify(DownloadRequest.VerifyType.MD5, md5).setName(title)
        .setShowNotification(displayNotification);
    DownloadManager.getInstance().startDownload(builder.build());
  }

  /**
   * Synchronous variant: runs the app query on the calling bridge thread and returns the JSON
   * directly.
   */
  @JavascriptInterface
  public String getAllApps() {
    List<LocalAppInfo> apps = AppManager.getInstance().getAllApps();
    return new Gson().toJson(apps);
  }

  /**
   * Returns nothing at once; AllAppsTask later calls the page function named callbackName with the
   * JSON list.
   */
  @JavascriptInterface
  public void getAllAppsAsync(String callbackName) {
    ThreadPool.execute(new AllAppsTask(this, callbackName));
  }

  @JavascriptInterface
  public int getAppCount() {
    return AppManager.getInstance().getAppCount();
  }

  @JavascriptInterface
  public String getAppInfo(String packageName) {
    // Gson writes null as the text "null", which is what the page receives for a package
    // AppManager does not know.
    return new Gson().toJson(AppManager.getInstance().getAppInfo(packageName));
  }

  @JavascriptInterface
  public void getAppInfoAsync(String packageName, String callbackName) {
    ThreadPool.execute(new AppInfoTask(this, packageName, callbackName));
  }

  /**
   * Returns a JSON object keyed by package name, built from the map AppManager gives back for the
   * listed packages.
   */
  @JavascriptInterface
  public String getAppInfos(String[] packageNameArray) {
    Map<String, LocalAppInfo> appInfoMap =
        AppManager.getInstance().getAppInfos(Arrays.asList(packageNameArray));
    return new Gson().toJson(appInfoMap);
  }

  @JavascriptInterface
  public void getAppInfosAsync(String[] packageNameArray, String callbackName) {
    ThreadPool.execute(new AppInfosTask(this, packageNameArray, callbackName));
  }

  /**
   * The page receives the enum's ordinal, so reordering the app state enum changes the numbers
   * every page sees.
   */
  @JavascriptInterface
  public int getAppState(String packageName) {
    return AppManager.getInstance().getAppState(packageName).ordinal();
  }

  /**
   * @return the version code of the given package name
   */
  @JavascriptInterface
  public int getAppVersionCode(final String packageName) {
    return CampaignHelper.getAppVersionCode(packageName);
  }

  /**
   * @return the version name of the given package name
   */
  @JavascriptInterface
  public String getAppVersionName(final String packageName) {
    return CampaignHelper.getAppVersionName(packageName);
  }

  @JavascriptInterface
  public String getAvatar() {
    return AccountConfig.getWDJAvatar();
  }

  @JavascriptInterface
  public String getBrand() {
    return SystemUtil.getBrand();
  }

  /**
   * Returns 0 both when nothing matches and when a status or type name is unknown, since a null
   * filter skips the query.
   */
  @JavascriptInterface
  public int getDownloadCount(String[] statusArray, String[] typeArray) {
    DownloadFilter downloadFilter = createDownloadFilter(statusArray, typeArray);
    if (downloadFilter == null) {
      return 0;
    } else {
      return DownloadManager.getInstance().count(downloadFilter);
    }
  }

  /**
   * @param taskId task id
   * @return the task as CampaignDownloadInfo JSON, or an empty string
   */
  @JavascriptInterface
  public String getDownloadInfo(String taskId) {
    // An empty or null id and an id with no download both end in the empty string, never in null.
    if (!TextUtils.isEmpty(taskId)) {
      DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(taskId);
      if (downloadInfo != null) {
        return new Gson().toJson(CampaignDownloadInfo.from(downloadInfo));
      }
    }
    return "";
  }

  /**
   * Returns null for an unknown status or type name and a JSON array otherwise, "[]" when no
   * download matches.
   */
  @JavascriptInterface
  public String getDownloadInfos(String[] statusArray, String[] typeArray) {
    DownloadFilter downloadFilter = createDownloadFilter(statusArray, typeArray);
    if (downloadFilter == null) {
      return null;
    }
    List<DownloadInfo> downloadInfos = DownloadManager.getInstance().query(downloadFilter);
    List<CampaignDownloadInfo> campaignDownloadInfos = new LinkedList<CampaignDownloadInfo>();
    // Each DownloadInfo is converted to CampaignDownloadInfo so only that shape is serialised for
    // the page.
    for (DownloadInfo downloadInfo : downloadInfos) {
      campaignDownloadInfos.add(CampaignDownloadInfo.from(downloadInfo));
    }
    return new Gson().toJson(campaignDownloadInfos);
  }

  @JavascriptInterface
  public String getFirstChannel() {
    return Config.getFirstChannel();
  }

  @JavascriptInterface
  public String getFullVersionName() {
    return SystemUtil.getFullVersion();
  }


  @JavascriptInterface
  public String getIMEI() {
    return SystemUtil.getImei(activity);
  }

  @JavascriptInterface
  public String getLastChannel() {
    return Config.getLastChannel();
  }

  @JavascriptInterface
  public int getLaunchCount() {
    return LocalFeedManager.getInstance().getLaunchCount();
  }

  @JavascriptInterface
  public String getLocaleCountry() {
    return Locale.getDefault().getCountry();
  }

  @JavascriptInterface
  public String getLocaleLanguage() {
    return Locale.getDefault().getLanguage();
  }

  @JavascriptInterface
  public int getNetworkType() {
    return NetworkUtil.getNetworkType();
  }

  @JavascriptInterface
  public String getNickName() {
    return AccountConfig.getWDJNickName();
  }

  @JavascriptInterface
  public int getNonSystemAppCount() {
    return AppManager.getInstance().getNonSystemAppCount();
  }

  @JavascriptInterface
  public String getNonSystemApps() {
    List<LocalAppInfo> appInfos = AppManager.getInstance().getNonSystemApps();
    return new Gson().toJson(appInfos);
  }

  @JavascriptInterface
  public void getNonSystemAppsAsync(final String callbackName) {
    ThreadPool.execute(new NonSystemAppsTask(this, callbackName));
  }


  /**
   * Reads the line number straight from TelephonyManager; whatever it returns, null included, goes
   * to the page unchanged.
   */
  @JavascriptInterface
  public String getPhoneNumber() {
    TelephonyManager tm =
        (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    return tm.getLine1Number();
  }

  @JavascriptInterface
  public int getSDKVersionInt() {
    return SystemUtil.getSdkVersionInt();
  }

  @JavascriptInterface
  public int getSystemAppCount() {
    return AppManager.getInstance().getSystemAppCount();
  }

  @JavascriptInterface
  public String getSystemApps() {
    List<LocalAppInfo> appInfos = AppManager.getInstance().getSystemApps();
    return new Gson().toJson(appInfos);
  }

  @JavascriptInterface
  public void getSystemAppsAsync(final String callbackName) {
    ThreadPool.execute(new SystemAppsTask(this, callbackName));
  }

  @JavascriptInterface
  public String getUDID() {
    return UDIDUtil.getUDID(activity);
  }

  @JavascriptInterface
  public String getUID() {
    return AccountConfig.getWDJUid();
  }

  @JavascriptInterface
  public int getUpgradableAppCount() {
    return AppManager.getInstance().getUpgradableAppCount();
  }

  @JavascriptInterface
  public String getUpgradableApps() {
    List<LocalAppInfo> appInfos = AppManager.getInstance().getUpgradableApps();
    return new Gson().toJson(appInfos);
  }

  @JavascriptInterface
  public void getUpgradableAppsAsync(final String callbackName) {
    ThreadPool.execute(new UpgradableAppsTask(this, callbackName));
  }

  @JavascriptInterface
  public String getUpgradeIgnoredApps() {
    List<LocalAppInfo> apps = AppManager.getInstance().getUpgradeIgnoredApps();
    return new Gson().toJson(apps);
  }

  @JavascriptInterface
  public void getUpgradeIgnoredAppsAsync(final String callbackName) {
    ThreadPool.execute(new UpgradeIgnoredAppsTask(this, callbackName));
  }

  /**
   * @return the auth token for a page of the store's own site, else an empty string
   */
  @JavascriptInterface
  public String getUserAuth() {
    // JavaScript bridge calls run off the main thread while WebView.getUrl must run on it, so the
    // URL read is wrapped in a FutureTask and run on the UI thread.
    FutureTask<String> pageUrl = new FutureTask<String>(new Callable<String>() {
      @Override
      public String call() {
        return webView.getUrl();
      }
    });
    // If this is already the UI thread, runOnUiThread runs the task at once, so the get below does
    // not wait forever.
    activity.runOnUiThread(pageUrl);
    try {
      // get blocks until the UI thread has read the URL; String.valueOf turns a null URL into the
      // text "null", which parses to a URI with no host.
      String host = Uri.parse(String.valueOf(pageUrl.get())).getHost();
      // Prefixing a dot makes both the bare suffix host and any subdomain of it match, while a
      // host that only ends with the same letters without a dot boundary does not; any exception
      // gives the empty string.
      return host != null && ("." + host).endsWith(".appstore.example") ? AccountConfig.getWDJAuth() : "";
    } catch (Exception e) {
      return "";
    }
  }

  @JavascriptInterface
  public String getUserEmail() {
    return AccountConfig.getWDJEmail();
  }

  @JavascriptInterface
  public String getUserPhoneNumber() {
    return AccountConfig.getWDJTelephone();
  }

  @JavascriptInterface
  public int getVersionCode() {
    return SystemUtil.getVersionCode(activity);
  }

  @JavascriptInterface
  public String getVersionName() {
    return SystemUtil.getVersionName(activity);
  }

  /**
   * Posted to the main handler because changing system UI visibility touches the window's views,
   * which must happen on the main thread.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  @JavascriptInterface
  public void hideNavigationBar() {
    PhoenixApplication.getMainHandler().post(new HideNavigationBarTask(this));
  }

  /**
   * Two-argument install passes false as the third flag; the five-argument overload goes through
   * CampaignHelper with the activity instead.
   */
  @JavascriptInterface
  public void install(final String title, final String url) {
    AppInstaller.install(title, url, false);
  }

  @JavascriptInterface
  public void install(final String raw, final String pkg, final String md5, final String title,
      final int checkExisting) {
    CampaignHelper.install(activity, raw, pkg, md5, title, checkExisting);
  }


  @JavascriptInterface
  public void installByPackage(final String packageName) {
    CampaignHelper.installByPackage(activity, packageName);
  }

  @JavascriptInterface
  public void installInMarket(final String pkg) {
    CampaignHelper.installInMarket(activity, pkg);
  }

  @JavascriptInterface
  public boolean isInstalled(String packageName) {
    return AppManager.getInstance().isInstalled(packageName);
  }

  @JavascriptInterface
  public boolean isLogin() {
    return AccountConfig.isLogin();
  }

  @JavascriptInterface
  public boolean isMusicXOpen() {
    return Config.isMusicXOpen();
  }

  @JavascriptInterface
  public boolean isUpgradable(String packageName) {
    return AppManager.getInstance().isUpgradable(packageName);
  }

  @JavascriptInterface
  public void loginAccount() {
    AccountParams params = new AccountParams("campaign");
    AccountUtil.openAccountPage(activity, params);
  }

  /**
   * Opens the same account page as the no-argument overload and also registers a receiver that
   * calls the page back once; each call registers a new receiver.
   */
  @JavascriptInterface
  public void loginAccount(String callbackName) {
    AccountParams params = new AccountParams("campaign");
    AccountUtil.openAccountPage(activity, params);
    new LoginCallback(this, callbackName).listen();
  }

  @JavascriptInterface
  public boolean openApp(final String packageName) {
    return CampaignHelper.openApp(packageName);
  }

  /**
   * The click is logged before the detail page opens; both run from the bridge call, the log on
   * the main thread.
   */
  @JavascriptInterface
  public void openAppDetail(String packageName) {
    logVirtualClick(ViewLogPackage.Element.LABEL, ViewLogPackage.Action.REDIRECT,
        "open_app_detail");
    CampaignHelper.openAppDetail(activity, packageName);
  }

  @JavascriptInterface
  public void openAppDetailWithoutAward(final String packageName) {
    CampaignHelper.openAppDetailWithoutAward(activity, packageName);
  }

  @JavascriptInterface
  public void openGroup(final String groupId) {
    new OpenGroupTask(groupId, activity).execute();
  }

  @JavascriptInterface
  public void openInBrowser(final String url) {
    CampaignHelper.openInBrowser(activity, url);
  }

  @JavascriptInterface
  public void openMusicX() {
    Config.setMusicXOpen(true);
  }

  /**
   * Starts a new CampaignActivity carrying the URL, title and display flags as extras;
   * FLAG_ACTIVITY_NEW_TASK is added to the launch intent.
   */
  @JavascriptInterface
  public void openNewWebView(final String url, final String title,
      final boolean showActionBar, final boolean isPortrait, final boolean isFullScreen) {
    Intent intent = new Intent(activity, CampaignActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("ixvilin.intent.extra.ACTION",
        "ixvilin.intent.action.CAMPAIGN_WEBVIEW");
    intent.putExtra("ixvilin.intent.extra.URL", url);
    intent.putExtra("ixvilin.intent.extra.TITLE", title);
    intent.putExtra("ixvilin.intent.extra.SHOW_ACTION_BAR",
        showActionBar);
    intent.putExtra("ixvilin.intent.extra.IS_PORTRAIT", isPortrait);
    intent.putExtra("ixvilin.intent.extra.IS_FULLSCREEN", isFullScreen);
    activity.startActivity(intent);
  }

  @JavascriptInterface
  public void openSubscribePublisher(String publisherId) {
    SubscribeTask.forPublisher(activity, publisherId).execute();
  }

  @JavascriptInterface
  public void openSubscribeSubset(String subsetId) {
    SubscribeTask.forSubset(activity, subsetId).execute();
  }

  @JavascriptInterface
  public void openTopic(final String topicId) {
    new OpenTopicTask(topicId, activity).execute();
  }

  @JavascriptInterface
  public void openUserDetail(String userId) {
    CampaignHelper.openUserDetail(activity, userId);
  }

  @JavascriptInterface
  public void openVideoDetail(final long cardId, final String videoUrl, final String imageUrl, final String packageName) {
    CampaignHelper.openVideoDetail(activity, cardId, videoUrl, imageUrl, packageName);
  }

  /**
   * Same lookup as cancelAsync; an unknown id leaves the download untouched.
   */
  @JavascriptInterface
  public void pauseAsync(long id) {
    DownloadInfo info = null;
    List<DownloadInfo> infos = DownloadManager.getInstance().queryByIds(Arrays.asList(id));
    if (!CollectionUtils.isEmpty(infos)) {
      info = infos.get(0);
      DownloadManager.getInstance().pause(info);
    }
  }

  @JavascriptInterface
  public void playGameVideo(String videoUrl, String imageUrl, String packageName,
      boolean isPortrait) {
    logVirtualClick(ViewLogPackage.Element.CARD, ViewLogPackage.Action.REDIRECT,
        "play_game_video");
    Intent intent = new Intent(activity, GameVideoPlayActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("ixvilin.intent.extra.URL", videoUrl);
    intent.putExtra("ixvilin.intent.extra.IS_PORTRAIT", isPortrait);
    intent.putExtra("ixvilin.intent.extra.PACKAGE_NAME", packageName);
    intent.putExtra("ixvilin.intent.extra.TITLE", imageUrl);
    activity.startActivity(intent);
  }

  /**
   * Shorter overload: only the URL and orientation go in the intent, with no package name or title
   * extras.
   */
  @JavascriptInterface
  public void playGameVideo(String url, boolean isPortrait) {
    logVirtualClick(ViewLogPackage.Element.CARD, ViewLogPackage.Action.REDIRECT,
        "play_game_video");
    Intent intent = new Intent(activity, GameVideoPlayActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("ixvilin.intent.extra.URL", url);
    intent.putExtra("ixvilin.intent.extra.IS_PORTRAIT", isPortrait);
    activity.startActivity(intent);
  }

  @JavascriptInterface
  public void playVideo(final long cardId, final long seekTime) {
    CampaignHelper.playVideo(activity, cardId, seekTime);
  }

  @JavascriptInterface
  public void recharge() {
    List<OemItemType> typeList = OemManager.getInstance().getItems(OemItemType.class);
    for (OemItemType type : typeList) {
    }
  }

  /**
   * Same lookup as cancelAsync and pauseAsync, then resumes the first match if any.
   */
  @JavascriptInterface
  public void resumeAsync(long id) {
    DownloadInfo info = null;
    List<DownloadInfo> infos = DownloadManager.getInstance().queryByIds(Arrays.asList(id));
    if (!CollectionUtils.isEmpty(infos)) {
      info = infos.get(0);
      DownloadManager.getInstance().resume(info);
    }
  }

  /**
   * Uses the android.text ClipboardManager, so the text is stored as plain text with no clip
   * label.
   */
  @JavascriptInterface
  public void setClipboardText(String text) {
    ClipboardManager clipboard = (ClipboardManager)
        activity.getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setText(text);
  }

  /**
   * Only the first call registers; later calls keep the first pair of callback names even if they
   * pass different ones.
   */
  @JavascriptInterface
  public void setDownloadListener(String onTaskSucceedCallback, String onTaskRemovedCallback) {
    if (downloadListener == null) {
      // The adapter's constructor takes the removed callback before the succeed callback, the
      // reverse of this method's parameters, so the arguments are passed in that order.
      downloadListener = new DownloadListenerAdapter(this, onTaskRemovedCallback,
          onTaskSucceedCallback);
      DownloadManager.getInstance().addListener(downloadListener);
    }
  }

  @JavascriptInterface
  public void setOrientation(final boolean isPortrait) {
    activity.setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  @JavascriptInterface
  public void setTitle(final CharSequence title) {
    CampaignHelper.setTitle(activity, title);
  }

  @JavascriptInterface
  public void share(final String title, final String content) {
    CampaignHelper.share(activity, title, content);
  }

  @JavascriptInterface
  public void shareTo(final String title, final String deeplink, final String msg,
      final String imgUrl, final String specPackage) {
    CampaignHelper.shareTo(activity, title, deeplink, msg, imgUrl, specPackage);
  }

  /**
   * The action is an intent URI in intent: scheme form that Intent.parseUri turns into an Intent.
   */
  @JavascriptInterface
  public boolean startActivity(String action) {
    try {
      Intent intent = Intent.parseUri(action, Intent.URI_INTENT_SCHEME);
      // NEW_TASK is added to the intent built from the page's URI before it is launched.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(intent);
      return true;
    } catch (ActivityNotFoundException e) {
      // Returns false for a URI that will not parse or an intent no activity can handle; any other
      // exception is not caught here.
      return false;
    } catch (URISyntaxException e) {
      return false;
    }
  }

  @JavascriptInterface
  public boolean startActivityWithCoupon(String action, final String coupon) {
    // The coupon is applied before the launch and stays applied even when startActivity returns
    // false.
    CampaignHelper.applyCoupon(coupon);
    return startActivity(action);
  }

  @JavascriptInterface
  public void toast(final String message) {
    CampaignHelper.toast(activity, message);
  }

  /**
   * Calls a function of the page with one argument (JSON), on the main thread.
   */
  final void callback(final String callbackName, final String json) {
    // Posting to the main handler both moves the call to the main thread and orders callbacks in
    // the order they were posted.
    PhoenixApplication.getMainHandler().post(new Runnable() {
      @Override
      public void run() {
        // The JSON is inserted unquoted, so the page gets a JavaScript value: callbackName
        // "onApps" with json "[]" loads "javascript:onApps([])".
        webView.loadUrl("javascript:" + callbackName + "(" + json + ")");
      }
    });
  }

  /**
   * Logs what the page did as a click on the web view.
   */
  static final class VirtualClickTask implements Runnable {
    private final CampaignPlugin plugin;

    VirtualClickTask(CampaignPlugin plugin, ViewLogPackage.Element element, ViewLogPackage.Action action,
        String name) {
      this.plugin = plugin;
    }

    @Override
    public void run() {
      // Logs the click against the web view itself; this runs on the main thread because
      // logVirtualClick posts the task there.
      PhoenixApplication.getLogManager().logClick(plugin.webView);
    }
  }

  /**
   * Answers the page with a list of apps, read off the main thread.
   */
  abstract static class AppsTask implements Runnable {
    final CampaignPlugin plugin;
    final String callbackName;

    AppsTask(CampaignPlugin plugin, String callbackName) {
      this.plugin = plugin;
      this.callbackName = callbackName;
    }

    /**
     * Called on the ThreadPool thread; whatever it returns, null included, is serialised by Gson
     * and sent back to the page.
     */
    abstract Object read();

    @Override
    public void run() {
      // Serialising here keeps the work off the main thread; callback only posts the finished
      // string to it.
      plugin.callback(callbackName, new Gson().toJson(read()));
    }
  }

  static final class AllAppsTask extends AppsTask {
    AllAppsTask(CampaignPlugin plugin, String callbackName) {
      super(plugin, callbackName);
    }

    @Override
    Object read() {
      return AppManager.getInstance().getAllApps();
    }
  }

  static final class AppInfoTask extends AppsTask {
    private final String packageName;

    AppInfoTask(CampaignPlugin plugin, String packageName, String callbackName) {
      super(plugin, callbackName);
      this.packageName = packageName;
    }

    @Override
    Object read() {
      return AppManager.getInstance().getAppInfo(packageName);
    }
  }

  static final class AppInfosTask extends AppsTask {
    private final String[] packageNames;

    AppInfosTask(CampaignPlugin plugin, String[] packageNames, String callbackName) {
      super(plugin, callbackName);
      this.packageNames = packageNames;
    }

    @Override
    Object read() {
      // The array from the page is wrapped as a list, so the result is the same JSON object shape
      // getAppInfos returns.
      return AppManager.getInstance().getAppInfos(Arrays.asList(packageNames));
    }
  }

  static final class NonSystemAppsTask extends AppsTask {
    NonSystemAppsTask(CampaignPlugin plugin, String callbackName) {
      super(plugin, callbackName);
    }

    @Override
    Object read() {
      return AppManager.getInstance().getNonSystemApps();
    }
  }

  static final class SystemAppsTask extends AppsTask {
    SystemAppsTask(CampaignPlugin plugin, String callbackName) {
      super(plugin, callbackName);
    }

    @Override
    Object read() {
      return AppManager.getInstance().getSystemApps();
    }
  }

  static final class UpgradableAppsTask extends AppsTask {
    UpgradableAppsTask(CampaignPlugin plugin, String callbackName) {
      super(plugin, callbackName);
    }

    @Override
    Object read() {
      return AppManager.getInstance().getUpgradableApps();
    }
  }

  static final class UpgradeIgnoredAppsTask extends AppsTask {
    UpgradeIgnoredAppsTask(CampaignPlugin plugin, String callbackName) {
      super(plugin, callbackName);
    }

    @Override
    Object read() {
      return AppManager.getInstance().getUpgradeIgnoredApps();
    }
  }

  static final class HideNavigationBarTask implements Runnable {
    private final CampaignPlugin plugin;

    HideNavigationBarTask(CampaignPlugin plugin) {
      this.plugin = plugin;
    }

    @Override
    public void run() {
      // SYSTEM_UI_FLAG_HIDE_NAVIGATION is set alone, replacing any other system UI flags on the
      // decor view.
      plugin.activity.getWindow().getDecorView().setSystemUiVisibility(
          android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
  }

  /**
   * Tells the page when a download has finished or gone.
   */
  static final class DownloadListenerAdapter implements DownloadListener {
    private final CampaignPlugin plugin;
    private final String removedCallback;
    private final String succeedCallback;

    DownloadListenerAdapter(CampaignPlugin plugin, String removedCallback, String succeedCallback) {
      this.plugin = plugin;
      this.removedCallback = removedCallback;
      this.succeedCallback = succeedCallback;
    }

    @Override
    public void onStatus(DownloadInfo downloadInfo) {
      // The JSON is built for every status change, before it is known whether either callback will
      // be called.
      String json = new Gson().toJson(CampaignDownloadInfo.from(downloadInfo));
      // SUCCESS goes to the succeed callback; DELETED or CANCELED go to the removed callback;
      // every other status, or an empty callback name, sends nothing.
      if (downloadInfo.getStatus() == DownloadInfo.Status.SUCCESS && !TextUtils.isEmpty(succeedCallback)) {
        plugin.callback(succeedCallback, json);
      } else if ((downloadInfo.getStatus() == DownloadInfo.Status.DELETED
          || downloadInfo.getStatus() == DownloadInfo.Status.CANCELED) && !TextUtils.isEmpty(removedCallback)) {
        plugin.callback(removedCallback, json);
      }
    }

    /**
     * Progress updates are not forwarded to the page.
     */
    @Override
    public void onProgress(DownloadInfo downloadInfo) {
    }
  }

  /**
   * Tells the page once the user has signed in (or registered), then stops listening.
   */
  static final class LoginCallback extends android.content.BroadcastReceiver {
    private final CampaignPlugin plugin;
    private final String callbackName;

    LoginCallback(CampaignPlugin plugin, String callbackName) {
      this.plugin = plugin;
      this.callbackName = callbackName;
    }

    void listen() {
      // Listens for both a sign-in and a registration broadcast, so either one triggers the
      // callback.
      android.content.IntentFilter filter = new android.content.IntentFilter("pheonix.intent.action.LOGIN_SUCCESS");
      filter.addAction("pheonix.intent.action.REGISTER_SUCCESS");
      // Registered on the application context rather than the activity, so the receiver is tied to
      // the app's lifetime rather than the activity's.
      PhoenixApplication.getAppContext().registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      // Unregisters before calling back so only the first login or register event reaches the
      // page; the page function is called with the value true.
      PhoenixApplication.getAppContext().unregisterReceiver(this);
      plugin.callback(callbackName, "true");
    }
  }
}
