/*
 * Queue that reads each running process's total PSS and credits that memory to every package the
 * process belongs to through RunningAppsScanTask.collectPackage. Every processed item shares the
 * three collections from getRunningApps, and updates go through the synchronized collectPackage.
 */
package com.ixvilin.scan;

import android.app.ActivityManager;
import android.content.pm.PackageInfo;
import android.os.Debug;

import com.ixvilin.utils.ItemQueue;
import com.ixvilin.utils.Logger;

import java.util.List;
import java.util.Set;

class RunningAppQueue extends ItemQueue<ActivityManager.RunningAppProcessInfo> {
    final RunningAppsScanTask owner;
    final Set<String> seenPackages;
    final Set<String> ignoredPackages;
    final List<PackageInfo> runningApps;

    public RunningAppQueue(RunningAppsScanTask task, Set seen, Set ignored, List apps) {
        super(10);
        this.owner = task;
        this.seenPackages = seen;
        this.ignoredPackages = ignored;
        this.runningApps = apps;
    }

    @Override
    protected void process(ActivityManager.RunningAppProcessInfo appProcess) {
        final long now = Logger.now();
        final int[] pids = {appProcess.pid};
        Debug.MemoryInfo memoryInfo = owner.activityManager.getProcessMemoryInfo(pids)[0];
        // total PSS is reported in KB
        long memorySize = ((long) memoryInfo.getTotalPss() << 10);
        Logger.log("getRunningApps-loop step get memory size");
        // Without a package list, the package name is taken from the process name with any
        // ':suffix' dropped, so pkg.name:remote gives pkg.name.
        if (appProcess.pkgList == null) {
            int dotIndex = appProcess.processName.indexOf(':');
            if (dotIndex < 0) {
                owner.collectPackage(seenPackages, ignoredPackages, runningApps, memorySize, appProcess.processName);
            } else {
                String pkg = appProcess.processName.substring(0, dotIndex);
                owner.collectPackage(seenPackages, ignoredPackages, runningApps, memorySize, pkg);
            }
        } else {
            for (String pkg : appProcess.pkgList) {
                owner.collectPackage(seenPackages, ignoredPackages, runningApps, memorySize, pkg);
            }
        }
        Logger.log("getRunningApps-loop cost %dms", Logger.now() - now);
    }
}
