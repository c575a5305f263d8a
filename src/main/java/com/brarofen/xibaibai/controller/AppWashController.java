/*
 * Turns installed apps into wash cards. Each wash runs as a WashTask on a one-thread executor. The
 * task collects each non-system app's md5 and signature and sends them in a WashRequest. It then
 * keeps the installed, non-TRAFFIC results as AppWashCardModel cards and merges them into the
 * shared card list. The card list, the PIRATE and AD counts and the known signatures come from
 * WashDataStore and are saved back to it. Listeners and callbacks are held weakly or passed in,
 * and they are always run through the main handler. App install and replace events start
 * APP_CHANGE washes, and removals drop that app's card and its ignore entry.
 */
package com.brarofen.xibaibai.controller;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.JsonSerializer;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.SystemUtil;
import com.google.gson.Gson;
import com.brarofen.log.LogReporter;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.AppWashSettings;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.controller.AppMd5ScanController;
import com.brarofen.p4.app.util.AppInfoUtils;
import com.brarofen.p4.configs.Config;
import com.brarofen.phoenix.controller.SignatureFilter;
import com.brarofen.p4.notification.NotificationController;
import com.brarofen.p4.receiver.ReceiverMonitor;
import com.brarofen.rootkit.RootChecker;
import com.brarofen.shared_storage.IgnoreWashApps;
import com.brarofen.udid.UDIDUtil;
import com.brarofen.xibaibai.activity.XibaibaiHomePageActivity;
import com.brarofen.xibaibai.controller.provider.CardProvider;
import com.brarofen.xibaibai.http.request.WashRequest;
import com.brarofen.xibaibai.model.CampaignModel;
import com.brarofen.xibaibai.model.card.AppWashCardModel;
import com.brarofen.xibaibai.model.http.WashApp;
import com.brarofen.xibaibai.model.http.WashData;
import com.brarofen.xibaibai.model.http.WashResult;
import com.brarofen.xibaibai.model.http.WashType;
import com.brarofen.xibaibai.notification.WashNotificationHelper;
import com.brarofen.xibaibai.util.WashEventParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Singleton card provider, created lazily through getInstance. The constructor registers the app
 * action listener, so that happens on first use.
 */
public final class AppWashController implements CardProvider {

  private static AppWashController instance;

  /**
   * Static and filled from PhoenixApplication on construction. If it stays null, packageManager
   * stays null too.
   */
  private static Context context;

  /**
   * Restored from the store and recomputed only after DAILY or USER washes.
   */
  private int pirateCount;

  private int adCount;

  private PackageManager packageManager;

  /**
   * Has one core and one maximum thread over an unbounded queue, so extra submissions wait in
   * order instead of being rejected.
   */
  private final ExecutorService executor;

  private final WashDataStore washStore;

  /**
   * Filled lazily on the first wash when the store has none, then saved back.
   */
  private HashSet<String> knownSignatures;

  private IgnoreWashApps ignoredApps;

  /**
   * Shared between the worker thread and callers. Copies and structural changes synchronize on the
   * list itself.
   */
  final List<AppWashCardModel> cards;

  /**
   * Weak references, so registering does not keep a listener alive. Cleared references are pruned
   * in notifyListeners.
   */
  private static final List<WeakReference<WashListener>> listeners =
      new ArrayList<WeakReference<WashListener>>();

  private static final ReceiverMonitor.AppActionListener appActionListener =
      new WashAppActionListener();
  /**
   * Only system apps with these package names vote in computeKnownSignatures.
   */
  private static final HashSet<String> systemAppPackages = new HashSet<String>(Arrays.asList(
      new String[] {"com.android.contacts", "com.android.providers.telephony",
          "com.android.providers.downloads", "com.android.phone",
          "com.android.providers.contacts", "com.android.bluetooth",
          "com.android.providers.calendar", "com.android.browser", "com.android.htmlviewer",
          "com.android.mms", "com.android.calculator2", "com.android.email", "com.android.calendar",
          "com.android.music", "com.android.debugtool"}));

  /**
   * Orders cards by the suggestion name with case-sensitive String.compareTo, so cards with the
   * same suggestion name end up next to each other.
   */
  private final Comparator<AppWashCardModel> sortComparator = new Comparator<AppWashCardModel>() {
    public final int compare(AppWashCardModel model1, AppWashCardModel model2) {
      return model1.getWashResult().getSuggestion().getName()
          .compareTo(model2.getWashResult().getSuggestion().getName());
    }
  };

  /**
   * Restores signatures, cards and counts from the store, and listens to the installs and removals
   * of apps. The executor allows one worker thread, so washes run one at a time.
   */
  private AppWashController() {
    if (context == null) {
      context = PhoenixApplication.getAppContext();
    }
    ReceiverMonitor.getInstance().addAppActionListener(appActionListener);
    // The 60-second keep-alive has no effect, because core and maximum size are equal and core
    // timeout is not enabled.
    executor = new ThreadPoolExecutor(1, 1, 60000L, TimeUnit.MILLISECONDS,
        new LinkedBlockingQueue<Runnable>());
    ignoredApps = IgnoreWashApps.getInstance();
    if (context != null) {
      packageManager = context.getPackageManager();
    }
    washStore = WashDataStore.getInstance();
    knownSignatures = washStore.getKnownSignatures();
    cards = washStore.getCards();
    pirateCount = washStore.getPirateCount();
    adCount = washStore.getAdCount();
  }

  /**
   * Clears all six output lists, then puts each input card into at most one of them. A card whose
   * type or action is empty is skipped. PIRATE matches with any action. Other pairs, such as
   * OFFLINE with CLOSEPOPUP, go nowhere. For example, cards of (AD, REPLACE) and (OFFLINE,
   * CLOSEPOPUP) leave only adReplaceList with one entry.
   */
  public static void classifyCards(List<AppWashCardModel> input,
      List<AppWashCardModel> pirateList, List<AppWashCardModel> offlineReplaceList,
      List<AppWashCardModel> offlineUninstallList, List<AppWashCardModel> adReplaceList,
      List<AppWashCardModel> adClosePopupList, List<AppWashCardModel> adUninstallList) {
    pirateList.clear();
    offlineReplaceList.clear();
    offlineUninstallList.clear();
    adReplaceList.clear();
    adClosePopupList.clear();
    adUninstallList.clear();

    for (AppWashCardModel appWashCardModel : input) {
      WashResult washResult = appWashCardModel.getWashResult();
      String type = washResult.getFunction().getType();
      String action = washResult.getSuggestion().getAction();
      if (TextUtils.isEmpty(type) || TextUtils.isEmpty(action)) {
        continue;
      }
      if (type.equals("PIRATE")) {
        pirateList.add(appWashCardModel);
      } else if (type.equals("OFFLINE") && action.equals("REPLACE")) {
        offlineReplaceList.add(appWashCardModel);
      } else if (type.equals("OFFLINE") && action.equals("UNINSTALL")) {
        offlineUninstallList.add(appWashCardModel);
      } else if (type.equals("AD") && action.equals("REPLACE")) {
        adReplaceList.add(appWashCardModel);
      } else if (type.equals("AD") && action.equals("CLOSEPOPUP")) {
        adClosePopupList.add(appWashCardModel);
      } else if (type.equals("AD") && action.equals("UNINSTALL")) {
        adUninstallList.add(appWashCardModel);
      }
    }
  }

  /**
   * Synchronized on the class, so concurrent first calls still build only one instance.
   */
  public static synchronized AppWashController getInstance() {
    if (instance == null) {
      instance = new AppWashController();
    }
    return instance;
  }

  /**
   * Walks the list until it reaches an entry whose referent equals the listener, which stops
   * without adding. Only when the list runs out is a new weak reference appended. A null listener
   * is ignored, and cleared references are not removed here.
   */
  public static void registerListener(WashListener listener) {
    if (listener != null) {
      synchronized (listeners) {
        Iterator iterator = listeners.iterator();
        do {
          if (!iterator.hasNext()) {
            listeners.add(new WeakReference<WashListener>(listener));
            break;
          }
        } while (!listener.equals(((WeakReference<WashListener>) iterator.next()).get()));
      }
    }
  }

  /**
   * ADDED and REPLACED start an APP_CHANGE wash of the given packages, but only when that setting
   * is on. REMOVED drops each package's card and its ignore entry. Any other action type does
   * nothing.
   */
  final void handleAppAction(ReceiverMonitor.AppActionType type, List<String> packages) {
    if (ReceiverMonitor.AppActionType.ADDED.equals(type)
        || ReceiverMonitor.AppActionType.REPLACED.equals(type)) {
      if (AppWashSettings.isAppChangeWashEnabled()) {
        submitWash(packages, WashEntryType.APP_CHANGE, new AppChangeWashCallback(this));
      }
    } else if (ReceiverMonitor.AppActionType.REMOVED.equals(type)) {
      for (String packageName : packages) {
        removeAppCard(packageName);
        unignoreApp(packageName);
      }
    }
  }

  /**
   * Returns null unless both the link text and the URL are non-empty. The title is set even when
   * it is empty.
   */
  public static CampaignModel getCampaign() {
    final String title = Config.getString("wash_compaign_title");
    final String linkText = Config.getString("wash_compaign_link_text");
    final String linkUrl = Config.getString("wash_compaign_link_url");
    CampaignModel result = null;
    if (!TextUtils.isEmpty(linkText) && !TextUtils.isEmpty(linkUrl)) {
      result = new CampaignModel();
      result.setTitle(title);
      result.setLinkText(linkText);
      result.setLinkUrl(linkUrl);
    }
    return result;
  }

  /**
   * Passes the package's cached md5 along with its name to the ignore check. An empty package name
   * is never ignored.
   */
  private synchronized boolean isIgnoredApp(String packageName) {
    boolean result = false;
    if (!TextUtils.isEmpty(packageName)) {
      String md5 = AppMd5ScanController.getInstance().getCachedMd5(packageName);
      result = ignoredApps.isIgnored(packageName, md5, IgnoreWashApps.IgnoreType.WASH);
    }
    return result;
  }

  /**
   * Always returns true, whether or not the package was ignored.
   */
  final synchronized boolean unignoreApp(String packageName) {
    ignoredApps.remove(packageName);
    return true;
  }

  /**
   * The caller must hold the cards lock. Only the first card whose source package matches is
   * removed, and null cards are skipped. Returns false for an empty name or when nothing matched.
   */
  private boolean removeCardByPackage(String packageName) {
    if (!TextUtils.isEmpty(packageName)) {
      boolean result = false;
      Iterator iterator = cards.iterator();
      do {
        if (!iterator.hasNext()) {
          break;
        }
        AppWashCardModel card = (AppWashCardModel) iterator.next();
        if (card != null) {
          WashApp app = card.getWashResult().getSourceApk();
          if (app != null && packageName.equals(app.getPackageName())) {
            iterator.remove();
            result = true;
            break;
          }
        }
      } while (true);
      return result;
    } else {
      return false;
    }
  }

  // Picks the signature shared by most core system apps as a platform signature.
  private static HashSet<String> computeKnownSignatures() {
    // Counts how many listed system apps carry each lower-cased signature.
    Map<String, Integer> signatureInSystemAppMap = new HashMap<String, Integer>();
    List<LocalAppInfo> list = AppManager.getInstance().getInstalledApps();
    for (LocalAppInfo info : list) {
      if (info.isSystemApp()) {
        String packageName = info.getPackageName();
        // Lower-casing lets these keys match the lower-case constants below.
        String signature = info.getSignature().toLowerCase(Locale.CHINA);
        if (!systemAppPackages.contains(packageName)) {
          continue;
        }

        if (signatureInSystemAppMap.containsKey(signature)) {
          signatureInSystemAppMap.put(signature, signatureInSystemAppMap.get(signature) + 1);
        } else {
          signatureInSystemAppMap.put(signature, 1);
        }
      }
    }
    String signatureInSystemApp = null;
    Integer signatureTotal = 0;
    if (!signatureInSystemAppMap.isEmpty()) {
      for (Map.Entry<String, Integer> entry : signatureInSystemAppMap.entrySet()) {
        // This constant never wins the vote, but it is always added to the result.
        if ("ffaed0a7799dbc56d4b225f9828a4f1a".equalsIgnoreCase(entry.getKey())) {
          continue;
        }
        // A strict comparison, so on a tie the first entry met in HashMap order wins, and that
        // order is unspecified. With counts {A:3, B:5}, B is picked.
        if (entry.getValue() > signatureTotal) {
          signatureInSystemApp = entry.getKey();
          signatureTotal = entry.getValue();
        }
      }
    }
    HashSet<String> result = new HashSet<String>();
    result.add("ffaed0a7799dbc56d4b225f9828a4f1a");
    // With no listed system apps found, the result holds only the fixed constant.
    if (signatureInSystemApp != null && signatureTotal > 0) {
      // When the winning signature equals this constant, a second fixed constant is added as well.
      if ("ab239228151a0c9fc5b415d3620557b3".equals(signatureInSystemApp)) {
        result.add("c3b1a16276caf5e3e8b29e6ab610bfc7");
      }
      result.add(signatureInSystemApp);
    }
    return result;
  }

  /**
   * Copies the live listeners under the lock and drops cleared references. It then posts to the
   * main handler. Each listener calls getCards when the runnable runs, so it sees the cards as
   * they are then, not as they were when this was called.
   */
  private void notifyListeners() {
    final List<WashListener> list = new ArrayList<WashListener>();
    synchronized (listeners) {
      Iterator iterator = listeners.iterator();
      WashListener liveListener;
      do {
        if (!iterator.hasNext()) {
          break;
        }
        liveListener = ((WeakReference<WashListener>) iterator.next()).get();
        if (liveListener == null) {
          iterator.remove();
        } else {
          list.add(liveListener);
        }
      } while (true);
    }
    PhoenixApplication.getMainHandler().post(new Runnable() {
      public final void run() {
        for (WashListener listener : list) {
          listener.onCardsChanged(getCards());
        }
      }
    });
  }

  @Override
  public final List<AppWashCardModel> getCards() {
    // Returns a copy made under the lock, so callers can iterate while the worker changes the
    // list.
    synchronized (cards) {
      return new ArrayList<AppWashCardModel>(cards);
    }
  }

  /**
   * The Future yields the task's card list. Every failure path yields an empty list.
   */
  public final Future<List<AppWashCardModel>> submitWash(List<String> packages,
      WashEntryType entryType, WashCallback callback) {
    return executor.submit(new WashTask(packages, callback, entryType));
  }

  /**
   * Does nothing for a null or empty list. Otherwise it logs the show event and stores the
   * notification time before building anything, so both happen even when a single untitled card
   * stops it below.
   */
  public final void showWashNotification(List<AppWashCardModel> cards, WashEntryType entryType) {
    if (cards == null || cards.isEmpty()) {
      return;
    }
    Analytics.getLogReporter().onEvent("app", "wash", "pirate_ads_notification_show");
    washStore.setNotificationTime(System.currentTimeMillis());
    // Tapping the notification opens the home page, carrying the entry type and the launch source.
    Intent intent = new Intent(context, XibaibaiHomePageActivity.class);
    intent.putExtra("ixvilin.intent.extra.WASH_ENTRY_TYPE", entryType);
    intent.putExtra("launch_from", "xibaibai_notification");
    PendingIntent pendingIntent =
        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    Resources resources = context.getResources();
    String title;
    String message;
    if (cards.size() == 1) {
      WashResult result = cards.get(0).getWashResult();
      String appName = result.getSourceApk().getTitle();
      // A single card whose app has no title shows no notification.
      if (TextUtils.isEmpty(appName)) {
        return;
      }
      if ("AD".equals(result.getFunction().getType())) {
        title = resources.getString(R.string.wash_notification_title_ad, new Object[] {appName});
        message = resources.getString(R.string.wash_notification_message_ad);
      } else if ("PIRATE".equals(result.getFunction().getType())) {
        title = resources.getString(R.string.wash_notification_title_pirate, new Object[] {appName});
        message = resources.getString(R.string.wash_notification_message_pirate);
      } else if ("OFFLINE".equals(result.getFunction().getType())) {
        title = resources.getString(R.string.wash_notification_title_offline, new Object[] {appName});
        // OFFLINE uses the server-sent summary as the message body.
        message = result.getSummary();
      } else {
        // Any other type reuses the OFFLINE title with an empty message.
        title = resources.getString(R.string.wash_notification_title_offline, new Object[] {appName});
        message = "";
      }
      // Notification.Builder.addAction needs API 16. Only REPLACE and UNINSTALL suggestions get
      // the action button.
      if (SystemUtil.aboveApiLevel(16) && (("REPLACE".equals(result.getSuggestion().getAction()))
          || "UNINSTALL".equals(result.getSuggestion().getAction()))) {
        final Intent actionIntent = new Intent(
            "ixvilin.intent.action.WASH_RESULT_ACTION");
        // The whole result travels as Gson JSON in the broadcast, so its receiver can act without
        // looking anything up.
        actionIntent.putExtra("ixvilin.intent.extra.WASH_RESULT", new Gson().toJson(result));
        PendingIntent clickPendingIntent =
            PendingIntent.getBroadcast(PhoenixApplication.getAppContext(), 0, actionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(PhoenixApplication.getAppContext());
        builder.setTicker(title);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setContentIntent(pendingIntent);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.stat_icon);
        // The guard above limits the action to REPLACE or UNINSTALL, so one of the two icons is
        // chosen.
        int action = "REPLACE".equals(result.getSuggestion().getAction()) ?
            R.drawable.xibaibai_wash_notification_icon_replace
            : "UNINSTALL".equals(result.getSuggestion().getAction()) ?
                R.drawable.xibaibai_wash_notification_icon_uninstall
                : 0;
        builder.addAction(action, result.getSuggestion().getName(), clickPendingIntent);
        PendingIntent deleteIntent = WashNotificationHelper.createDeleteIntent(entryType);
        builder.setDeleteIntent(deleteIntent);
        Notification notification = builder.build();
        // Both branches post under the same id, 10207.
        NotificationController.getInstance().notify(10207, notification);
        return;
      }
    } else {
      // The count in the title includes every card. Apps without a title are left out of the
      // joined message. For example, three cards with one untitled app give a title with 3 and a
      // message listing two names.
      title = resources.getString(R.string.wash_notification_title_multi,
          new Object[] {Integer.valueOf(cards.size())});
      List<String> list = new ArrayList<String>();
      for (AppWashCardModel model : cards) {
        com.brarofen.xibaibai.model.http.WashApp app = model.getWashResult().getSourceApk();
        String appName = app.getTitle();
        if (!TextUtils.isEmpty(appName)) {
          list.add(appName);
        }
      }
      message = TextUtils.join(", ", list);
    }
    PendingIntent deleteIntent = WashNotificationHelper.createDeleteIntent(entryType);
    NotificationController.getInstance()
        .showNotification(10207, title, title, message, pendingIntent, deleteIntent);
  }

  /**
   * Records the package with its cached md5, then removes its card, which saves and notifies only
   * if a card existed. This takes the controller lock and then the cards lock.
   */
  public final synchronized boolean ignoreApp(String packageName) {
    boolean result = false;
    if (!TextUtils.isEmpty(packageName)) {
      String md5 = AppMd5ScanController.getInstance().getCachedMd5(packageName);
      ignoredApps.add(packageName, md5, IgnoreWashApps.IgnoreType.WASH);
      removeAppCard(packageName);
      result = true;
    }
    return result;
  }

  /**
   * Holds the cards lock only for the removal. Saving and notifying happen afterwards, and only
   * when a card was actually removed.
   */
  public final void removeAppCard(String packageName) {
    if (!TextUtils.isEmpty(packageName)) {
      boolean result = false;
      synchronized (cards) {
        result = removeCardByPackage(packageName);
      }
      if (result) {
        washStore.saveCards(cards);
        notifyListeners();
      }
    }
  }

  /**
   * Holds the last DAILY or USER wash's counts, or the stored counts until such a wash runs.
   */
  public final int getPirateCount() {
    return pirateCount;
  }

  public final int getAdCount() {
    return adCount;
  }

  public static interface WashListener {
    void onCardsChanged(List<AppWashCardModel> list);
  }

  /**
   * The name is sent with the request through toString, and the value decides how results merge
   * into the cards.
   */
  public enum WashEntryType {

    USER, APP_CHANGE, DAILY, TRAFFIC_GUIDE, TRAFFIC_REPORT, USELESS_APP, NOTIFY_CARD, OTHER
  }

  /**
   * Raw Callable whose call result is the List of cards produced by doWash.
   */
  public final class WashTask implements Callable {

    private final List<String> packageNames;

    private final WashCallback callback;

    private final WashEntryType entryType;

    public WashTask(List<String> packageNames, WashCallback callback, WashEntryType entryType) {
      this.packageNames = packageNames;
      this.callback = callback;
      this.entryType = entryType;
    }

    /**
     * Each return path posts onResult to the main handler exactly once: false with an empty list
     * on failure, or true with the sorted cards.
     */
    private List<AppWashCardModel> doWash() {
      final List<AppWashCardModel> cardModels = new ArrayList<AppWashCardModel>();
      // Without a network, it fails at once, before any progress is reported.
      if (!NetworkUtil.isNetworkConnected(context)) {
        if (callback != null) {
          PhoenixApplication.getMainHandler().post(new Runnable() {
            public final void run() {
              callback.onResult(Collections.<AppWashCardModel>emptyList(), false);
            }
          });
        }
        return Collections.emptyList();
      }
      Log.d("AppWashController", "wash start");
      // An empty UDID sends the task to the failure branch at the end of this if.
      String udid = UDIDUtil.getUDID(context);
      // Progress is posted in this order: (-1, -1) first, then (index, count) for each app that is
      // processed, then (-2, -1) and (-3, -1) just before the request.
      if (callback != null) {
        PhoenixApplication.getMainHandler().post(new Runnable() {
          public final void run() {
            callback.onProgress(-1, -1);
          }
        });
      }

      if (!TextUtils.isEmpty(udid)) {
        List<WashApp> apks = new ArrayList<WashApp>();
        final int packageCount = packageNames.size();
        // Computed only once. Later washes reuse the stored set.
        if (knownSignatures == null || knownSignatures.isEmpty()) {
          knownSignatures = computeKnownSignatures();
          washStore.saveKnownSignatures(knownSignatures);
        }
        int i = 0;
        while (i < packageCount) {
          final String packageName = this.packageNames.get(i);
          LocalAppInfo localAppInfo = AppManager.getInstance().getAppInfo(packageName);
          // System apps are skipped without a progress call. Packages unknown to AppManager are
          // still processed, with a null version and a signature read from PackageManager.
          if (localAppInfo != null && localAppInfo.isSystemApp()) {
            i++;
            continue;
          }
          String versionName = localAppInfo == null ? null : localAppInfo.getVersionName();
          String md5 = AppMd5ScanController.getInstance().getMd5(packageName);
          String signature;
          if (localAppInfo == null) {
            signature = AppInfoUtils.getSignature(packageManager, packageName);
          } else {
            signature = localAppInfo.getSignature();
          }
          // Apps without an md5 are not sent, but they still report progress.
          if (!TextUtils.isEmpty(md5)) {
            // Ignored apps skip both the request and the progress call.
            if (isIgnoredApp(packageName)) {
              i++;
              continue;
            }
            // Apps whose signature is filtered are logged with their package, md5, version and
            // signature, then skipped.
            if (SignatureFilter.getInstance().isIgnoredSignature(signature)) {
              Map<String, String> parameters = new HashMap<String, String>();
              parameters.put("package_name", packageName);
              parameters.put("md5", md5);
              parameters.put("version_name", versionName);
              parameters.put("ignored_signature", signature);
              Analytics.getLogReporter().onEvent("app", "wash", "wash_ignored_signature", parameters);
              i++;
              continue;
            }
            WashApp app = new WashApp();
            app.setPackageName(packageName);
            app.setTitle(AppInfoUtils.getTitle(packageName, packageManager));
            app.setSysApp(AppInfoUtils.isSystemApp(packageName, packageManager));
            app.setMd5(md5);
            app.setSignature(signature);
            apks.add(app);
          }
          if (callback != null && callback != null) {
            // The index is zero-based. For five packages where none is skipped, the last report is
            // (4, 5).
            final int index = i;
            PhoenixApplication.getMainHandler().post(new Runnable() {
              public final void run() {
                callback.onProgress(index, packageCount);
              }
            });
          }
          i++;
        }
        // When no app qualified, no request is sent and the task fails.
        if (apks.isEmpty()) {
          if (callback != null) {
            PhoenixApplication.getMainHandler().post(new Runnable() {
              public final void run() {
                callback.onResult(Collections.<AppWashCardModel>emptyList(), false);
              }
            });
          }
          return Collections.emptyList();
        }
        if (callback != null) {
          PhoenixApplication.getMainHandler().post(new Runnable() {
            public final void run() {
              callback.onProgress(-2, -1);
            }
          });
        }
        if (callback != null) {
          PhoenixApplication.getMainHandler().post(new Runnable() {
            public final void run() {
              callback.onProgress(-3, -1);
            }
          });
        }
        WashTracker.getInstance().onWashRequest();
        List<WashResult> results;
        try {
          WashRequest washRequest = new WashRequest();
          WashData washData = new WashData();
          // The payload holds the SDK level, the root flag and the app list, serialized to JSON.
          // The entry type goes with it as its enum name.
          washData.setSdkVersion(SystemUtil.getSdkVersionInt());
          RootChecker.init();
          washData.setRoot(RootChecker.isRooted());
          washData.setApks(apks);
          String json = JsonSerializer.toJson(washData);
          washRequest.getRequestBuilder().setEntryType(entryType.toString()).setData(json);
          results = PhoenixApplication.getDataCache().execute(washRequest);
        } catch (ExecutionException e) {
          if (callback != null) {
            PhoenixApplication.getMainHandler().post(new Runnable() {
              public final void run() {
                callback.onResult(Collections.<AppWashCardModel>emptyList(), false);
              }
            });
          }
          return Collections.emptyList();
        }
        LogReporter reporter = Analytics.getLogReporter();
        int resultSize = results.size();
        HashMap<String, String> resultParams = new HashMap<String, String>();
        resultParams.put("result_entry", entryType.toString());
        resultParams.put("size", String.valueOf(resultSize));
        reporter.onEvent("app", "wash", "wash_result_size", resultParams);
        long now = System.currentTimeMillis();
        // Drops results with no function, of TRAFFIC type, with no source APK, or whose package is
        // no longer installed. All kept cards share one creation time.
        for (final WashResult res : results) {
          WashType function = res.getFunction();
          if (function != null) {
            if (!"TRAFFIC".equals(function.getType())) {
              WashApp apk = res.getSourceApk();
              if (apk != null) {
                final String packageName = apk.getPackageName();
                if (AppManager.getInstance().isInstalled(packageName)) {
                  AppWashCardModel cardModel = new AppWashCardModel();
                  cardModel.setCreateTime(now);
                  cardModel.setWashResult(res);
                  cardModels.add(cardModel);
                }
              }
            }
          }
        }
      } else {
        if (callback != null) {
          PhoenixApplication.getMainHandler().post(new Runnable() {
            public final void run() {
              callback.onResult(Collections.<AppWashCardModel>emptyList(), false);
            }
          });
        }
        return Collections.emptyList();
      }
      Log.d("AppWashController", "wash finished");
      Collections.sort(cardModels, sortComparator);
      boolean hasNewResults = false;
      // For DAILY and USER, only packages not already on a card count as new. For example,
      // existing cards {a, b} and results {b, c} give {c}, so the added size logged is 1.
      if (entryType == WashEntryType.DAILY || entryType == WashEntryType.USER) {
        Set<String> originalPackages = new HashSet<String>();
        for (AppWashCardModel card : cards) {
          originalPackages.add(card.getWashResult().getSourceApk().getPackageName());
        }
        Set<String> resultPackages = new HashSet<String>();
        for (AppWashCardModel card : cardModels) {
          resultPackages.add(card.getWashResult().getSourceApk().getPackageName());
        }
        resultPackages.removeAll(originalPackages);
        if (!resultPackages.isEmpty()) {
          hasNewResults = true;
          Analytics.getLogReporter().onEvent("app", "wash", "wash_added_result_size",
              WashEventParams.ofSize(resultPackages.size()));
        }
      } else if (entryType == WashEntryType.APP_CHANGE && !cardModels.isEmpty()) {
        hasNewResults = true;
        Analytics.getLogReporter().onEvent("app", "wash", "wash_added_result_size",
            WashEventParams.ofSize(cardModels.size()));
      }
      if (hasNewResults) {
        washStore.setNewResultTime(System.currentTimeMillis());
      }
      // For APP_CHANGE, only the first sorted result replaces its package's existing card and goes
      // to the front. No result means nothing is saved or notified. Every other entry type
      // replaces the whole list, even with an empty one.
      if (cardModels != null) {
        boolean updated = true;
        synchronized (cards) {
          if (WashEntryType.APP_CHANGE.equals(entryType)) {
            if (cardModels.isEmpty()) {
              updated = false;
            } else {
              AppWashCardModel modelNew = cardModels.get(0);
              com.brarofen.xibaibai.model.http.WashApp app = modelNew.getWashResult().getSourceApk();
              removeCardByPackage(app.getPackageName());
              cards.add(0, modelNew);
            }
          } else {
            cards.clear();
            cards.addAll(cardModels);
          }
        }
        if (updated) {
          washStore.saveCards(cards);
          notifyListeners();
        }
      }
      // Counts are recomputed only for DAILY and USER. For example, two PIRATE, one AD and one
      // OFFLINE card give 2 and 1. Other entry types leave the counts as they were.
      if (entryType == WashEntryType.DAILY || entryType == WashEntryType.USER) {
        pirateCount = 0;
        adCount = 0;
        for (AppWashCardModel card : cardModels) {
          String type = card.getWashResult().getFunction().getType();
          if ("PIRATE".equals(type)) {
            pirateCount++;
          } else if ("AD".equals(type)) {
            adCount++;
          }
        }
        washStore.savePirateCount(pirateCount);
        washStore.saveAdCount(adCount);
      }
      if (callback != null) {
        PhoenixApplication.getMainHandler().post(new Runnable() {
          public final void run() {
            callback.onResult(cardModels, true);
          }
        });
      }
      // Starts a new thread for the summary save after each successful wash.
      SummarySaveTask summarySaveTask = SummarySaveTask.getInstance();
      new Thread(new SummarySaveRunnable(summarySaveTask)).start();
      return cardModels;
    }

    @Override
    public final Object call() {
      // The value returned here is what the Future from submitWash yields.
      return doWash();
    }
  }

  /**
   * Every call arrives on the main handler.
   */
  public static interface WashCallback {
    void onProgress(int current, int total);

    void onResult(List<AppWashCardModel> list, boolean success);
  }
}
