/*
 * Relays activity lifecycle events from plugin activities to the logger returned by
 * PhoenixApplication.getLogger(), with one method per event. The logger sees only what the plugin
 * reports, so each method is meant to be called from the matching lifecycle callback of the
 * activity. onCreate also carries the intent and saved state, while onRestart and onNewIntent
 * carry the intent.
 */
package com.brarofen.p4.plugin.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.plugin.bridge.function.LaunchLogFunction;

public class LaunchLogFunctionImpl implements LaunchLogFunction {

  @Override
  public void activityOnCreate(Activity activity, Intent intent, Bundle savedInstanceState) {
    PhoenixApplication.getLogger().onCreate(activity, intent, savedInstanceState);
  }

  @Override
  public void activityOnDestroy(Activity activity) {
    PhoenixApplication.getLogger().onDestroy(activity);
  }

  @Override
  public void activityOnNewIntent(Activity activity, Intent intent) {
    PhoenixApplication.getLogger().onNewIntent(activity, intent);
  }

  @Override
  public void activityOnRestart(Activity activity, Intent intent) {
    PhoenixApplication.getLogger().onRestart(activity, intent);
  }

  @Override
  public void activityOnUserLeave(Activity activity) {
    PhoenixApplication.getLogger().onUserLeave(activity);
  }
}
