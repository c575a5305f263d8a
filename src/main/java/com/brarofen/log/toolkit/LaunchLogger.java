package com.brarofen.log.toolkit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Counts the started activities of the program: the start of the first one is a launch and the stop
 * of the last one a leave; both are handed to the listener with the activity and its intent.
 */
public class LaunchLogger {

  /**
   * Told of the launches and leaves that the logger sees.
   */
  public interface LaunchListener {
    void onLaunch(Activity activity, Intent intent, Bundle savedInstanceState);

    void onLeave(Activity activity, Intent intent);
  }

  private final String tag;
  private final LaunchListener listener;
  private int startedActivities;

  public LaunchLogger(String tag, LaunchListener listener) {
    this.tag = tag;
    this.listener = listener;
  }

  public void logStart(Activity activity) {
    logStart(activity, activity.getIntent(), null);
  }

  public void logStart(Activity activity, Intent intent) {
    logStart(activity, intent, null);
  }

  public void logStart(Activity activity, Intent intent, Bundle savedInstanceState) {
    if (startedActivities++ == 0) {
      listener.onLaunch(activity, intent, savedInstanceState);
    }
  }

  public void logStop(Activity activity) {
    logStop(activity, activity.getIntent());
  }

  public void logStop(Activity activity, Intent intent) {
    if (startedActivities > 0 && --startedActivities == 0) {
      listener.onLeave(activity, intent);
    }
  }
}
