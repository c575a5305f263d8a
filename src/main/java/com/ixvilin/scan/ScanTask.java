/*
 * Base class for scan work. run() times doScan and, even if doScan throws, marks the task finished
 * and reports progress 1. setProgress, setStatus and addItem store state on the task and post
 * messages 4, 5 and 6, and the handler reads the task's fields when it handles them.
 */
package com.ixvilin.scan;

import android.os.Message;

import com.ixvilin.config.BaseItem;
import com.ixvilin.utils.Logger;

public abstract class ScanTask implements Runnable {
    final ScanServiceImpl host;
    final int taskType;
    float weight = 1, progress = 0;
    String statusText;
    final boolean parallel;
    private long startTime, endTime;
    boolean finished = false;

    public ScanTask(ScanServiceImpl host, int taskType, boolean parallel) {
        this.host = host;
        this.taskType = taskType;
        this.parallel = parallel;
    }

    protected abstract void doScan();

    protected final void setProgress(float progress) {
        this.progress = progress;
        Message msg = host.handler.obtainMessage(4, this);
        host.handler.sendMessage(msg);
    }

    protected final void addItem(BaseItem item) {
        // Null items and items sized zero or less are never posted.
        if(item == null || item.size <= 0) return;
        Message msg = host.handler.obtainMessage(6, item);
        host.handler.sendMessage(msg);
    }

    protected final void setStatus(String status) {
        statusText = status;
        Message msg = host.handler.obtainMessage(5, this);
        host.handler.sendMessage(msg);
    }

    @Override
    public final void run() {
        try {
            this.startTime = Logger.now();
            doScan();
        } finally {
            this.endTime = Logger.now();
            finished = true;
            setProgress(1);
        }
    }

}
