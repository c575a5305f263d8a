/*
 * Launch-logging hooks for the activity lifecycle; both plugin base activities call them from
 * onCreate, onNewIntent, onRestart, onDestroy and onUserLeaveHint.
 */
package com.brarofen.plugin.bridge.function;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface LaunchLogFunction extends BaseFunction {

  void activityOnCreate(Activity activity, Intent intent, Bundle savedInstanceState);

  void activityOnNewIntent(Activity activity, Intent intent);

  void activityOnRestart(Activity activity, Intent intent);

  void activityOnDestroy(Activity activity);

  void activityOnUserLeave(Activity activity);

}
