package com.ixvilin.launch;

import android.app.ActivityManager;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * The device's process list as the launched component's process sees it: a component that the
 * manifest declares with android:process runs in a process of that name (the system property
 * "launch.process", which the Launcher sets for the run), from the Application's start on.
 */
@Implements(ActivityManager.class)
public class ShadowLaunchedProcess extends ShadowActivityManager {

  @Implementation
  @Override
  protected List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
    List<ActivityManager.RunningAppProcessInfo> processes = super.getRunningAppProcesses();
    String name = System.getProperty("launch.process");
    if (name != null && processes != null) {
      for (ActivityManager.RunningAppProcessInfo process : processes) {
        if (process.pid == android.os.Process.myPid()) {
          process.processName = name;
        }
      }
    }
    return processes;
  }
}
