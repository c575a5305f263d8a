package com.brarofen.logv3.toolkit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brarofen.logv3.model.packages.ApplicationStartEvent;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;

/**
 * Follows the activities of the program to tell its starts apart: the first activity of a new
 * task is a NEW start (RELOAD when it is recreated from saved state), an activity reached again
 * through a new intent is a RELOAD, and a return from the background is a RESTART.
 */
public class LaunchLogger {

  /**
   * Reads the launch source from an intent and reports a start.
   */
  public interface Executor {
    LaunchSourcePackage getLaunchSource(Intent intent);

    void logLaunch(LaunchSourcePackage source, ApplicationStartEvent event);
  }

  private final Executor executor;
  private int createdActivities;
  private boolean userLeft;

  public LaunchLogger(Executor executor) {
    this.executor = executor;
  }

  public void activityOnCreate(Activity activity, Intent intent, Bundle savedInstanceState) {
    if (createdActivities++ == 0) {
      userLeft = false;
      logLaunch(activity, intent, savedInstanceState == null
          ? ApplicationStartEvent.Reason.NEW : ApplicationStartEvent.Reason.RELOAD);
    }
  }

  public void activityOnNewIntent(Activity activity, Intent intent) {
    userLeft = false;
    logLaunch(activity, intent, ApplicationStartEvent.Reason.RELOAD);
  }

  public void activityOnRestart(Activity activity, Intent intent) {
    if (userLeft) {
      userLeft = false;
      logLaunch(activity, intent, ApplicationStartEvent.Reason.RESTART);
    }
  }

  public void activityOnUserLeave(Activity activity) {
    userLeft = true;
  }

  public void activityOnDestroy(Activity activity) {
    if (createdActivities > 0) {
      createdActivities--;
    }
  }

  private void logLaunch(Activity activity, Intent intent, ApplicationStartEvent.Reason reason) {
    ApplicationStartEvent event = new ApplicationStartEvent.Builder()
        .reason(reason)
        .activity(activity.getClass().getName())
        .build();
    executor.logLaunch(executor.getLaunchSource(intent), event);
  }
}
