/*
 * Sequential scan task that finds running packages, filters out those that may not be killed, and
 * adds a RunningAppItem for each remaining package with memory summed across its processes.
 * getRunningApps builds a process list, resolves the home-screen package, and feeds each process
 * to a RunningAppQueue, which calls back into collectPackage. collectPackage fills memoryByPackage
 * and the package list, which doScan then reads. launcherPackage must be set before the queue
 * starts, because isKillable compares against it.
 */
package com.ixvilin.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.utils.Logger;
import com.ixvilin.utils.StorageUtils;
import com.process.list.compat.ProcessLister;
import com.brarofen.base.utils.PackageFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

class RunningAppsScanTask extends ScanTask {
    final PackageManager packageManager = IxviLinApplication.getInstance().getPackageManager();
    final ActivityManager activityManager = (ActivityManager) IxviLinApplication.getInstance()
            .getSystemService(Context.ACTIVITY_SERVICE);
    /**
     * collectPackage writes this map while holding the task's lock, and doScan reads it after the
     * queue has been awaited.
     */
    final Map<String, Long> memoryByPackage = new HashMap<>();
    private String launcherPackage;

    public RunningAppsScanTask(ScanServiceImpl host, int taskType) {
        super(host, taskType, false);
    }

    /**
     * A package found not killable goes into ignoreSet, so later calls for it return at once. A
     * killable package is checked again on each call and has memorySize added to its total, and
     * only the first call fetches its PackageInfo. For example, processes of 30 MB and 10 MB give
     * 40 MB and one list entry.
     */
    final synchronized void collectPackage(Set<String> seenSet, Set<String> ignoreSet,
                              List<PackageInfo> results, long memorySize, String pkgName) {
        if(ignoreSet.contains(pkgName)) return;
        if(!isKillable(pkgName)) {
            ignoreSet.add(pkgName);
        } else {
            long total = memoryByPackage.containsKey(pkgName) ? memoryByPackage.get(pkgName) : 0;
            memoryByPackage.put(pkgName, total + memorySize);
            if (!seenSet.contains(pkgName)) {
                seenSet.add(pkgName);
                try {
                    results.add(packageManager.getPackageInfo(pkgName, 0));
                } catch (PackageManager.NameNotFoundException e) {
                    // package no longer installed
                }
            }
        }
    }

    private List<PackageInfo> getRunningApps() {
        Logger.log("getRunningApps-start");
        Set<String> runningPackages = new HashSet<>();
        Set<String> ignoredPackages = new HashSet<>();
        List<PackageInfo> runningAppList = new LinkedList<>();

        List<ActivityManager.RunningAppProcessInfo> processList;
        // On M and later the list is rebuilt from up to 100 running services, each as a process
        // info with a null package list, so RunningAppQueue derives the package from the process
        // name.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            processList = new ArrayList<>();
            for(ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(100)) {
                processList.add(new ActivityManager.RunningAppProcessInfo(service.process, service.pid, null));
            }
        } else {
            processList = ProcessLister.listRunningProcesses(IxviLinApplication.getInstance());
        }
        Logger.log("getRunningApps-got process list");
        launcherPackage = getLauncherPackage();
        Logger.log("getRunningApps-got launcher %s", launcherPackage);

        RunningAppQueue queue = new RunningAppQueue(this, runningPackages, ignoredPackages, runningAppList);
        for(ActivityManager.RunningAppProcessInfo processInfo : processList) {
            queue.add(processInfo);
        }
        queue.awaitAll();

        Logger.log("getRunningApps-process list processed");

        // A package can enter the list and later be marked ignored by another call, so the list is
        // filtered once all processes are handled.
        ListIterator<PackageInfo> iterator = runningAppList.listIterator();
        while (iterator.hasNext()) {
            if(ignoredPackages.contains(iterator.next().packageName)) {
                iterator.remove();
            }
        }
        Logger.log("getRunningApps-process list ignored removed");
        return runningAppList;
    }

    /**
     * Checks run in order: launcher package, PackageFilter protection, system flag, then kill
     * timestamp. A package that is not installed skips only the system-flag test. A package killed
     * at time T becomes killable again at T + 60000 ms.
     */
    private boolean isKillable(String pkgName) {
        if(TextUtils.equals(this.launcherPackage, pkgName)) {
            return false;
        }
        if(PackageFilter.isProtected(pkgName)) return false;
        try {
            PackageInfo info = IxviLinApplication.getInstance().getPackageManager()
                    .getPackageInfo(pkgName, 0);
            if((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // package no longer installed
        }
        // skip packages that were killed less than a minute ago
        final long interval = 60000;
        long saveTime = CacheManager.instance.getTimestamp(pkgName);
        return System.currentTimeMillis() >= saveTime + interval;
    }

    /**
     * Resolves the default home activity. A result from the "android" package, or any exception,
     * gives null, and then no package is treated as the launcher.
     */
    private String getLauncherPackage() {
        try {
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            final ResolveInfo res = packageManager.resolveActivity(intent, 0);
            if (!res.activityInfo.packageName.equals("android")) {
                return res.activityInfo.packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void doScan() {
        Logger.log("getRunningApps start");
        List<PackageInfo> apps = getRunningApps();
        Logger.log("getRunningApps finish");
        int count = 0;
        for(PackageInfo info : apps) {
            if(!TextUtils.equals(info.packageName, "com.ixvilin")) {
                ++count;
                setProgress((float)(count) / apps.size());
                setStatus(IxviLinApplication.getString2(R.string.scan_status_runningApps,
                        StorageUtils.getAppLabel(info, packageManager)));
                // Memory falls back to 0 for packages without a total, and addItem then discards
                // such items.
                addItem(new RunningAppItem(info, packageManager, memoryByPackage.containsKey(info.packageName)
                        ? memoryByPackage.get(info.packageName) : 0));
                Thread.yield();
            }
        }
    }
}
