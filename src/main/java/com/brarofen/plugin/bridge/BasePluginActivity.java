/*
 * Base activity for plugin screens: it builds Resources from the plugin's assets, maps the host
 * theme onto the plugin's same-named style, reroutes Back at the task root through a navigation
 * intent, and reports lifecycle events to loggers. Its helpers all come from PlatformProvider,
 * whose implementation must be registered before the activity is created.
 */
package com.brarofen.plugin.bridge;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brarofen.plugin.bridge.function.LaunchLogFunction;
import com.brarofen.plugin.bridge.function.NavigationFunction;
import com.brarofen.plugin.bridge.function.ViewLogFunction;

public abstract class BasePluginActivity extends FragmentActivity {

  private Resources resources;

  private ViewLogFunction viewLogger;
  private LaunchLogFunction launcherLogger;

  /**
   * 用于向插件外应用返回时重新打开插件内应用时的判断逻辑
   */
  protected Intent createBackIntent() {
    // Passes the fixed key "force_launch" and this class's simple name to NavigationFunction; a
    // subclass may return null to keep the default Back behaviour.
    return PlatformProvider.getFunction(NavigationFunction.class)
        .buildBackIntent(this, "force_launch", getClass().getSimpleName());
  }

  public abstract String getPluginName();

  @Override
  public Resources getResources() {
    // Configurations are compared by reference, so any new Configuration object from the host
    // forces a rebuild that pairs the plugin's assets and metrics with it.
    if (resources == null || resources.getConfiguration() != super.getResources().getConfiguration()) {
      Resources pluginResources = PlatformProvider.getImpl().getPluginResources(getPluginName());
      resources =
          new Resources(pluginResources.getAssets(), pluginResources.getDisplayMetrics(), super
              .getResources().getConfiguration());
    }
    return resources;
  }

  @Override
  protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
    if (!first) {
      super.onApplyThemeResource(theme, resid, first);
    } else {
      Resources hostResources = super.getResources();
      // getResourceName yields a fully qualified name, so no type or package is passed; a plugin
      // lacking that name yields 0 and the platform Theme is used instead.
      int pluginResId = getResources().getIdentifier(hostResources.getResourceName(resid), null, null);
      super.onApplyThemeResource(theme, pluginResId > 0 ? pluginResId : android.R.style.Theme, first);
    }
  }

  @Override
  public void onBackPressed() {
    try {
      // Back is rerouted only for the task's last activity and a non-null intent; otherwise the
      // superclass handles it, and an IllegalStateException from either path is swallowed.
      if (isTaskRoot()) {
        Intent intent = createBackIntent();
        if (intent != null) {
          startActivity(intent);
          finish();
          return;
        }
      }
      super.onBackPressed();
    } catch (IllegalStateException ignore) {
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Later hooks use these fields without null checks, relying on onCreate having run; they
    // report before the superclass callback, except onStart, which reports after it.
    viewLogger = PlatformProvider.getFunction(ViewLogFunction.class);
    launcherLogger = PlatformProvider.getFunction(LaunchLogFunction.class);
    launcherLogger.activityOnCreate(this, getIntent(), savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    launcherLogger.activityOnDestroy(this);
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    launcherLogger.activityOnNewIntent(this, intent);
    super.onNewIntent(intent);
  }

  @Override
  protected void onRestart() {
    launcherLogger.activityOnRestart(this, getIntent());
    super.onRestart();
  }

  @Override
  protected void onStart() {
    super.onStart();
    viewLogger.logPageShow(this);
  }

  @Override
  protected void onUserLeaveHint() {
    launcherLogger.activityOnUserLeave(this);
    super.onUserLeaveHint();
  }

}
