/*
 * Decides whether the subscribe notification may be shown and, if so, queues a check task on a
 * small executor. tryShowNotification walks a chain of gates and returns at the first failure:
 * on-board switch and config validity, a 30-minute gap since the on-board page, login and
 * subscriber role, hour window, interval, and repeat count. The scheduled flag stops showTask from
 * being queued again while set; setScheduled clears it. postShowNotification moves showing onto
 * the main handler, and cancel stops the queued task once. A null config disables everything, so
 * setConfig must run first.
 */
package com.brarofen.p4.subscribe.notification;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.dto.Role;
import com.brarofen.base.concurrent.CachedThreadPoolExecutorWithCapacity;
import com.brarofen.base.log.Log;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.log.LogUtils;
import com.brarofen.p4.subscribe.config.SubscribeConfigManager;

import java.util.Calendar;

import org.apache.http.message.BasicNameValuePair;

public class SubscribeNotificationWatcher {

  static final String TAG = SubscribeNotificationWatcher.class.getSimpleName();

  enum NOTIFICATION_TYPE {
    SHOW, CLICK, DISMISS
  }

  /**
   * Eagerly created singleton returned by getInstance, so all state below belongs to this one
   * instance.
   */
  private static SubscribeNotificationWatcher INSTANCE = new SubscribeNotificationWatcher();

  private final CachedThreadPoolExecutorWithCapacity executor = new CachedThreadPoolExecutorWithCapacity(
      1);

  public static SubscribeNotificationWatcher getInstance() {
    return INSTANCE;
  }

  /**
   * One shared task bound to this watcher, reused on every schedule and handed to cancel, so only
   * this reference is needed to stop it.
   */
  private final Runnable showTask = new NotificationCheckTask(this);
  private boolean cancelled;
  /**
   * volatile so writes made on other threads, such as through setScheduled, are visible to
   * tryShowNotification.
   */
  volatile boolean scheduled;
  SubscribeNotificationConfig config;

  static void logNotificationAction(SubscribeNotificationWatcher watcher, NOTIFICATION_TYPE type) {
    BasicNameValuePair actionPair = null;
    switch (type) {
      case SHOW:
        actionPair = new BasicNameValuePair("action", "display");
        break;
      case CLICK:
        actionPair = new BasicNameValuePair("action", "click");
        break;
      case DISMISS:
        actionPair = new BasicNameValuePair("action", "dismiss");
        break;
      default:
        break;
    }
    // The switch maps SHOW, CLICK and DISMISS to display, click and dismiss; each event carries
    // that pair plus fixed keyword and type pairs.
    Analytics.getEventLogger().onEvent("subscribe", "notification", "action",
        LogUtils.buildParams(new BasicNameValuePair[] {actionPair,
            new BasicNameValuePair("keyword", "subscribe_notification"),
            new BasicNameValuePair("type", "notification")}));
  }

  // always clears the scheduled flag
  static boolean setScheduled(SubscribeNotificationWatcher watcher, boolean scheduled) {
    // Clearing the flag lets the next tryShowNotification queue showTask again.
    watcher.scheduled = false;
    return false;
  }

  static void postShowNotification(SubscribeNotificationWatcher watcher) {
    // Posting to the main handler means the show task runs on the main thread, whatever thread
    // calls this.
    PhoenixApplication.getMainHandler().post(new NotificationShowTask(watcher));
  }

  public final void setConfig(SubscribeNotificationConfig config) {
    this.config = config;
  }

  public final void tryShowNotification() {
    // on board strategy not set or off
    final boolean onBoardTurnOn = SubscribeConfigManager.getConfig() != null
        && SubscribeConfigManager.getConfig().getOnBoard() != null && SubscribeConfigManager.getConfig()
        .getOnBoard().showWhenNotificationClicked();
    // isEnabled must pass before any config field is read below, since it guarantees that config,
    // condition and frequency are non-null.
    if (!onBoardTurnOn || !isEnabled()) {
      Log.d(TAG, "Subscribe Notification Strategy has been Turned Off or not available currently.");
      return;
    }

    // 30 minutes
    if (System.currentTimeMillis() - Config.getSubscribeOnBoardShownTime() < 1800000L) {
      Log.d(TAG, "OnBoard page has shown less than SUBSCIBE_ONBOARD_INTERNAL skip it");
      return;
    }
    // Both flags must equal the current state, so logined false requires a logged-out user, not
    // just any user.
    if (config.condition.logined != AccountConfig.isLogin()) {
      Log.d(TAG, "Subscribe Notification Strategy login condition no matched");
      return;
    } else if (config.condition.subscribed != AccountConfig
        .userIsKindOfRole(Role.ROLE_SUBSCRIBER)) {
      Log.d(TAG, "Subscribe Notification Strategy subscribed condition no matched");
      return;
    }
    final int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    // The hour window is inclusive: startHour 9 and endHour 21 allow 9:00 through 21:59.
    if (hours < config.condition.startHour || hours > config.condition.endHour) {
      Log.d(TAG, "Subscribe Notification Strategy start and end condition no matched");
      return;
    }

    long lastShownTime = Config.getSubscribeNotificationLastShownTime();
    // intervalHour is turned into milliseconds, so 24 gives 86,400,000 ms and 0 means no wait.
    if (System.currentTimeMillis() - lastShownTime < config.frequency.intervalHour * 3600 * 1000) {
      Log.d(TAG, "Subscribe Notification Strategy ends as not matched the given frequency.intervalHour " + config.frequency.intervalHour + " Hours");
      return;
    }
    int shownTimes = Config.getSubscribeNotificationShownTimes();
    // A shownTimes of 0 always passes; otherwise repeat must be at least shownTimes, so repeat 3
    // allows shownTimes up to 3.
    if (shownTimes > 0 && config.frequency.repeat < shownTimes) {
      Log.d(TAG, "Subscribe Notification Strategy now allow shownTimes " + shownTimes + " to repeat " + config.frequency.repeat + " times");
      return;
    }
    // The flag stays set until setScheduled clears it, so repeated calls in the meantime do not
    // queue showTask again.
    if (!scheduled) {
      scheduled = true;
      executor.execute(showTask);
    }
  }

  private boolean isEnabled() {
    // A null config, turnedOn false or any failing isValid range disables the whole strategy.
    return config != null && config.turnedOn && config.isValid();
  }

  public final void cancel() {
    // Because the flag is never reset, executor.cancel runs at most once per watcher.
    if (!cancelled) {
      executor.cancel(showTask, true);
      cancelled = true;
    }
  }

}
