/*
 * Coordinates a scan. start() builds the tasks and runs runScan() on a background thread; runScan
 * animates progress to 0.3 while initialization runs, launches the tasks, then polls them and maps
 * their weighted progress onto 0.3 to 1.0. Start, add-listener and remove-listener requests made
 * off the main thread are reposted as handler messages instead of acting directly.
 */
package com.ixvilin.scan;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.config.BaseItem;
import com.ixvilin.logging.ScanStartEvent;
import com.ixvilin.utils.MainThreadHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class ScanServiceImpl implements ScanService {

    final ScanHandler handler = new ScanHandler(this);

    final List<ScanCallback> listeners = new ArrayList<ScanCallback>();

    final List<BaseItem> results = new ArrayList<BaseItem>();

    ScanTask[] tasks = null;

    String statusText = null;

    /**
     * Last value posted to the handler; setProgress compares against it to throttle updates.
     */
    private float lastProgress;

    float progress;

    private boolean started = false;

    boolean fullScan;

    int scanId;

    long startTime;

    long endTime;

    final void flush() {
        try {
            CacheManager.instance.rescan();
        } catch (Throwable ex) {
            //Ignore
        }
    }

    final void initialize() {
        // started is reset by start(), so this runs once per scan even if called again.
        if (!started) {
            try {
                CacheManager.instance.refresh(new PathListener(this));
            } catch (Throwable ignore) {
            }

            started = true;
            handler.sendMessage(handler.obtainMessage(7, null));
        }
    }

    private void animateProgress(float toProgress) {
        CountDownLatch latch = new CountDownLatch(1);
        IxviLinApplication.executor.execute(new ScanStarter(this, latch));

        float stepSize = 0.03f;
        float x = 0;
        while (true) {
            try {
                if (latch.await(100, TimeUnit.MILLISECONDS)) {
                    setProgress(toProgress);
                    break;
                }
            } catch (InterruptedException ignore) {
            }

            x += stepSize;
            // 1 - 2/(e^x + 1) grows from 0 toward 1 without reaching it; with toProgress 0.3, one
            // slice (x = 0.03) gives about 0.0045 and ten slices (x = 0.3) about 0.045.
            setProgress(toProgress * (1 - 2 * (float) (1 / (Math.pow(Math.E, x) + 1))));
        }
    }

    final void runScan() {
        IxviLinApplication.executor.execute(new ScanRunner(this));
        animateProgress(0.3f);

        for (ScanTask task : tasks) {
            if (!task.parallel) {
                IxviLinApplication.executor.execute(task);
            }
        }

        while (true) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignore) {
            }

            boolean completed = true;
            float totalWeight = 0;
            float finishedWeight = 0;
            for (ScanTask task : tasks) {
                finishedWeight += task.progress * task.weight;
                totalWeight += task.weight;
                completed &= task.finished;
            }

            // Tasks with weights 1 and 3 at progress 1.0 and 0.5 give 2.5 / 4 = 0.625, shown as
            // 0.625 * 0.7 + 0.3 = 0.7375.
            setProgress(finishedWeight * 0.7f / totalWeight + 0.3f);
            if (completed) {
                break;
            }
        }
    }

    void setProgress(float value) {
        this.progress = value;

        // Only rises of more than 0.001 since the last post reach the handler; 0.3000 then 0.3008
        // stores the value but posts nothing, and a drop is not posted until start() resets
        // lastProgress.
        if (value - lastProgress > 0.001f) {
            handler.sendMessage(handler.obtainMessage(3, value));
            lastProgress = value;
        }
    }

    @Override
    public void addListener(ScanCallback listener) {
        if (listener == null) {
            return;
        }

        if (!MainThreadHandler.isMainThread()) {
            handler.sendMessage(handler.obtainMessage(8, listener));
            return;
        }

        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);

        // A listener added after a scan has begun gets the current state replayed: progress, found
        // items as a read-only view, the last path and each task's status, progress and finished
        // flag.
        if (tasks != null) {
            listener.onScanDone();
            listener.onProgress(progress);
            listener.onItemsFound(Collections.unmodifiableList(results));

            if (statusText != null) {
                listener.onPathChanged(statusText);
            }

            for (ScanTask task : tasks) {
                if (task.statusText != null) {
                    listener.onTaskStatus(task.taskType, task.statusText);
                }

                listener.onTaskProgress(task.taskType, task.progress);

                if (task.finished) {
                    listener.onTaskFinished(task.taskType);
                }
            }
        }
    }

    @Override
    public void start(boolean fullScan) {
        if (!MainThreadHandler.isMainThread()) {
            handler.sendMessage(handler.obtainMessage(1, fullScan));
            return;
        }

        // A second start is ignored while tasks is set.
        if (tasks != null) {
            return;
        }

        tasks = new ScanTask[]{
                new ApkScanTask(this, 2),
                new RunningAppsScanTask(this, 8),
                new PackageSizeScanTask(this, 64),
                new CacheDirScanTask(this, 1),
                new AppCacheScanTask(this, 4),
                new JunkScanTask(this, 32),
                new LargeFileScanTask(this, 16)
        };

        // Progress, the throttle baseline and the initialized flag are reset, so the new scan
        // starts from zero and initialize() runs again.
        lastProgress = progress = 0;
        started = false;
        statusText = null;
        this.fullScan = fullScan;
        scanId = Arrays.hashCode(tasks);
        startTime = System.currentTimeMillis();
        new ScanStartEvent().setFront(fullScan).setTaskId(scanId).report();

        for (ScanCallback listener : listeners) {
            listener.onScanDone();
        }

        IxviLinApplication.executor.execute(new ScanRunner2(this));
    }

    @Override
    public void removeListener(ScanCallback listener) {
        if (!MainThreadHandler.isMainThread()) {
            handler.sendMessage(handler.obtainMessage(9, listener));
            return;
        }

        listeners.remove(listener);
    }
}
