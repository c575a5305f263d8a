/*
 * Runs the service's one-time initialization and releases the latch in finally, so animateProgress
 * stops waiting even if initialization throws.
 */
package com.ixvilin.scan;

import java.util.concurrent.CountDownLatch;

class ScanStarter implements Runnable {

    final ScanServiceImpl service;

    final CountDownLatch latch;

    ScanStarter(ScanServiceImpl service, CountDownLatch latch) {
        this.service = service;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            service.initialize();
        } finally {
            latch.countDown();
        }
    }
}
