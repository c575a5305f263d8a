/*
 * Singleton that walks a set of packages one at a time through their system app-details screens
 * while an overlay view reports progress. start() registers for screen-off, call-state and
 * package-restarted broadcasts, shows the view and opens the first package. Each restart broadcast
 * marks the current package as done and opens the next. If none arrives within 3000 ms,
 * NextPackageRunnable marks it as failed and moves on. After the last package, reset()
 * unregisters, clears every list and relaunches the host. refreshPackages builds the selected and
 * candidate lists.
 */
package com.brarofen.accessibility.hibernation;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.brarofen.accessibility.hibernation.view.AppHibernatingView;
import com.brarofen.accessibility.hibernation.view.HibernatingViewListener;
import com.brarofen.accessibility.util.AccessibilityStateHelper;
import com.brarofen.base.app.AppContext;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.base.utils.PackageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HibernationManager extends BroadcastReceiver {

  /**
   * How long a details screen may stay open before its package is recorded as not restarted.
   */
  private static final Long waitDelay = 3000L;
  private static final Long quickDelay = 250L;

  private static HibernationManager instance = null;
  /**
   * Index of the next package to open in pendingPackages; the package being processed is at index
   * - 1, which NextPackageRunnable relies on.
   */
  int index = 0;

  /**
   * The context given to start(), used to open settings screens, to register the screen-off
   * receiver and as the target class for the relaunch in reset().
   */
  Context context;
  AppHibernatingView hibernatingView;
  /**
   * Packages to process, in the key order of the map given to start().
   */
  final List<String> pendingPackages = new ArrayList<String>();
  private boolean running = false;
  /**
   * Packages whose restart broadcast arrived during the run.
   */
  private final List<String> restartedPackages = new ArrayList<String>();
  /**
   * Packages whose timeout fired before any restart broadcast arrived.
   */
  final List<String> hibernatedPackages = new ArrayList<String>();
  /**
   * Packages chosen by refreshPackages from the built-in and user whitelists.
   */
  final List<String> selectedPackages = new ArrayList<String>();
  /**
   * Packages that refreshPackages returned as not selected.
   */
  final List<String> candidatePackages = new ArrayList<String>();
  private boolean registered;
  final Set<String> userWhitelist = AccessibilityStateHelper.getUserWhitelist();
  final Set<String> userBlacklist = AccessibilityStateHelper.getUserBlacklist();

  /**
   * Static cache filled by getAppDetailsComponent and read by getSettingsPackage, which
   * HibernationFeature uses to filter events.
   */
  private static ComponentName settingsComponent;
  private Runnable timeoutRunnable = new NextPackageRunnable(this);
  private BroadcastReceiver screenOffReceiver = new VisibilityReceiver(this);

  private PhoneStateListener phoneListener;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private HibernatingViewListener viewListener = new ViewActionListener(this);

  /**
   * Resolves the activity that shows this app's own details page and caches it, so the settings
   * package is known before any run.
   */
  public static ComponentName getAppDetailsComponent(Context context) {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
    settingsComponent = resolveComponent(context, intent);
    return settingsComponent;
  }

  public static ComponentName resolveComponent(Context context, Intent intent) {
    ComponentName target = null;
    List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(intent, 0);
    if (matches != null && matches.size() != 0) {
      if (matches.size() > 1) {
      }
      // Only the first matching activity is considered.
      ActivityInfo info = matches.get(0).activityInfo;
      String packageName = info.packageName;
      // A component is returned only when that match declares a targetActivity; otherwise the
      // result is null even though a match exists.
      if (info.targetActivity != null) {
        target = new ComponentName(packageName, info.name);
      }
    }
    return target;
  }

  /**
   * Created on the first call and shared afterwards.
   */
  public static HibernationManager getInstance() {
    if (instance == null) {
      instance = new HibernationManager();
    }
    return instance;
  }

  private HibernationManager() {
    userWhitelist.addAll(AccessibilityStateHelper.getUserWhitelist());
    userBlacklist.addAll(AccessibilityStateHelper.getUserBlacklist());
  }

  /**
   * Requires start() to have created the view. Records the package on the view, opens its details
   * page and arms the 3000 ms timeout, which onReceive cancels if the restart broadcast comes
   * first.
   */
  void openAppDetails(String packageName) {
    hibernatingView.setCurrentPackage(packageName);
    Intent intent = buildAppDetailsIntent(packageName);
    context.startActivity(intent);
    handler.postDelayed(timeoutRunnable, waitDelay);
  }

  void scheduleNext(boolean justFirst) {
    // true dismisses the overlay at once; false waits 250 ms.
    handler.postDelayed(new DismissRunnable(this), justFirst ? 0 : quickDelay);
  }

  private Intent buildAppDetailsIntent(String packageName) {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(Uri.fromParts("package", packageName, null));
    return intent;
  }

  public static String getSettingsPackage() {
    return settingsComponent == null ? "" : settingsComponent.getPackageName();
  }

  /**
   * Starts the context's own class with CLEAR_TOP and a finish-self extra, so an existing instance
   * of that activity is brought to the front and told to close.
   */
  private void relaunchSelf() {
    Intent intent = new Intent(context, context.getClass());
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("EXTRA_FINISH_SELF", true);
    context.startActivity(intent);
  }

  private void registerPackageReceiver() {
    IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_RESTARTED);
    // Restart broadcasts carry package: data URIs, so without this scheme the filter would match
    // none of them.
    filter.addDataScheme("package");
    AppContext.getContext().registerReceiver(this, filter);
    registered = true;
  }

  private void unregisterPackageReceiver() {
    if (registered) {
      AppContext.getContext().unregisterReceiver(this);
      registered = false;
    }
  }

  /**
   * Used after the last package, after stop(), and by the timeout path; it returns the manager to
   * its idle state.
   */
  final void reset() {
    unregisterPackageReceiver();
    if (running) {
      // The screen-off receiver is registered only in start(), which also sets running, so it is
      // unregistered only while running.
      context.unregisterReceiver(screenOffReceiver);
    }
    running = false;
    restartedPackages.clear();
    hibernatedPackages.clear();
    pendingPackages.clear();
    index = 0;
    selectedPackages.clear();
    candidatePackages.clear();
    // Cancels a pending timeout so it cannot advance a run that has already ended.
    handler.removeCallbacks(timeoutRunnable);
    HibernationFeature.clearHandled();
    relaunchSelf();
  }

  /**
   * Does nothing for a null or empty map or while a run is active, so receivers are never
   * registered twice.
   */
  public void start(Map<String, Long> packages, Context context) {
    if (packages == null || packages.size() == 0) {
      return;
    }
    if (isRunning()) {
      return;
    }
    this.context = context;

    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    this.context.registerReceiver(screenOffReceiver, filter);

    if (phoneListener == null) {
      phoneListener = new CallStateListener(this);
    }
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

    if (hibernatingView == null) {
      hibernatingView = AppHibernatingView.create(AppContext.getContext());
    }
    hibernatingView.show(AppContext.getContext(), packages, viewListener);
    // Processing order follows the map's key iteration order.
    pendingPackages.addAll(packages.keySet());
    running = true;
    registerPackageReceiver();
    // Opens package 0 and leaves index at 1; later steps continue from there.
    openAppDetails(pendingPackages.get(index++));

    // Posted so the list sync runs on the main thread after start() returns.
    handler.post(new SyncListsRunnable(this));
  }

  public void stop() {
    reset();
    // Dismisses the overlay 250 ms after the state is cleared.
    scheduleNext(false);
  }

  public List<String> getSelectedPackages() {
    // Returns a copy, so callers cannot change the manager's list through it.
    return CollectionUtils.copyList(selectedPackages);
  }

  /**
   * Splits installed apps into selected and remaining. Unavailable and system apps are dropped.
   * Built-in whitelisted apps are selected, user-blacklisted apps among them go back to remaining,
   * and user-whitelisted remaining apps are selected. For example, with a system, b built-in
   * whitelisted but user-blacklisted, and c user-whitelisted, [a, b, c, d] returns [d, b] and
   * selects c.
   */
  public List<String> refreshPackages() {
    List<String> packages = new ArrayList<String>(PackageUtils.getInstalledPackages(AppContext.getContext()));
    selectedPackages.clear();
    candidatePackages.clear();
    Iterator<String> iter = packages.iterator();
    while (iter.hasNext()) {
      String packageName = iter.next();
      if (!PackageUtils.isAvailable(AppContext.getContext(), packageName)) {
        iter.remove();
        continue;
      }
      try {
        // If the package cannot be found, the system check is skipped and the package stays in the
        // list.
        PackageInfo packageInfo = AppContext.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
          iter.remove();
          continue;
        }
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }

      if (AppWhitelist.isWhitelisted(packageName)) {
        selectedPackages.add(packageName);
        iter.remove();
      }
    }

    // The user blacklist overrides the built-in whitelist.
    Iterator<String> selectedIter = selectedPackages.iterator();
    while (selectedIter.hasNext()) {
      String packageName = selectedIter.next();
      if (userBlacklist.contains(packageName)) {
        packages.add(packageName);
        selectedIter.remove();
        continue;
      }
    }

    // This pass also sees packages just moved back from selected, so one in both user lists ends
    // up selected.
    iter = packages.iterator();
    while (iter.hasNext()) {
      String packageName = iter.next();
      if (userWhitelist.contains(packageName)) {
        selectedPackages.add(packageName);
        iter.remove();
      }
    }
    // The returned list becomes the candidates that SyncListsRunnable compares with the next run.
    candidatePackages.addAll(packages);
    return packages;
  }

  public boolean isRunning() {
    return running;
  }

  @Override
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public void onReceive(Context context, Intent intent) {
    // The data string has the form "package:name", so removing the prefix leaves the bare package
    // name.
    String packageName = intent.getDataString().substring("package:".length());
    restartedPackages.add(packageName);
    // The broadcast came before the timeout, so the timeout is cancelled before the next package
    // is opened.
    handler.removeCallbacks(timeoutRunnable);
    hibernatingView.setPackageResult(packageName, true);
    // Opens the next package while any remain; after the last one the run ends.
    if (index < pendingPackages.size()) {
      openAppDetails(pendingPackages.get(index++));
    } else {
      reset();
    }
  }

}
