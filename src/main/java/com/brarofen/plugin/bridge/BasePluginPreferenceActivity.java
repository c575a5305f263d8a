/*
 * Preference-screen counterpart of the plugin activity base: it builds Resources from the plugin's
 * assets with the host's configuration, remaps the host theme to the plugin's same-named style on
 * first application, and forwards lifecycle events to the launch and view loggers. It has no
 * custom Back handling, and PlatformProvider's implementation must be registered before creation.
 */
package com.brarofen.plugin.bridge;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.brarofen.plugin.bridge.function.LaunchLogFunction;
import com.brarofen.plugin.bridge.function.ViewLogFunction;

public abstract class BasePluginPreferenceActivity extends PreferenceActivity {

  private Resources resources;

  private ViewLogFunction viewLogger;
  private LaunchLogFunction launcherLogger;

  public abstract String getPluginName();

  @Override
  public Resources getResources() {
    // Rebuilt when absent or when the host hands out a different Configuration instance (a
    // reference comparison), keeping plugin assets paired with the host's latest configuration.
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
      // A host theme with no same-named plugin style yields identifier 0 and falls back to
      // android.R.style.Theme; later applications pass the id through untouched.
      int pluginResId = getResources().getIdentifier(hostResources.getResourceName(resid), null, null);
      super.onApplyThemeResource(theme, pluginResId > 0 ? pluginResId : android.R.style.Theme, first);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Later hooks use both loggers without null checks, relying on onCreate having run first.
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
