/*
 * Starts a scan: it runs the service's flush() on the shared executor and waits up to 3 seconds
 * for it, then initializes the service and hands each parallel task to the executor.
 */
package com.ixvilin.scan;

import com.ixvilin.app.IxviLinApplication;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class ScanRunner implements Runnable {
    final ScanServiceImpl host;

    ScanRunner(ScanServiceImpl host) {
        this.host = host;
    }

    @Override
    public void run() {
        CountDownLatch cancelHelpLatch = new CountDownLatch(1);
        IxviLinApplication.executor.execute(new CountDownRunner(this, cancelHelpLatch));
        try {
            cancelHelpLatch.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }

        host.initialize();
        for (ScanTask task : host.tasks) {
            if (task.parallel) IxviLinApplication.executor.execute(task);
        }
    }
}
