/*
 * Runnable that calls the scan service's flush() and then counts down the latch even if flush
 * throws, so the waiting ScanRunner is released.
 */
package com.ixvilin.scan;

import java.util.concurrent.CountDownLatch;

class CountDownRunner implements Runnable {
    final ScanRunner runner;
    final CountDownLatch latch;

    CountDownRunner(ScanRunner runner, CountDownLatch latch) {
        this.runner = runner;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            runner.host.flush();
        } finally {
            latch.countDown();
        }
    }
}
