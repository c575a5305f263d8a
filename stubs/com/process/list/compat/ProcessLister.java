// Stand-in for the process-list compat library (com.process.list.compat.ProcessLister), which is
// served by no registry: it lists the running processes as far as the platform lets an app see
// them, through ActivityManager.
package com.process.list.compat;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ProcessLister {

  public static List<ActivityManager.RunningAppProcessInfo> listRunningProcesses(Context context) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
    return processes == null ? new ArrayList<ActivityManager.RunningAppProcessInfo>() : processes;
  }
}
