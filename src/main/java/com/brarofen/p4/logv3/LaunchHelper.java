package com.brarofen.p4.logv3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brarofen.log.toolkit.LaunchLogger;
import com.brarofen.logv3.toolkit.LogManager;

/**
 * Hands the store's launches and leaves on to the view-tree logger, which reports the starts.
 */
public class LaunchHelper implements LaunchLogger.LaunchListener {

  @Override
  public void onLaunch(Activity activity, Intent intent, Bundle savedInstanceState) {
    LogManager.getLogger().activityOnCreate(activity, intent, savedInstanceState);
  }

  @Override
  public void onLeave(Activity activity, Intent intent) {
    LogManager.getLogger().activityOnUserLeave(activity);
  }
}
