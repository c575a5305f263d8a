/*
 * Runs a whole scan on a background thread, records its end time on normal return, and always
 * signals the handler afterwards.
 */
package com.ixvilin.scan;

class ScanRunner2 implements Runnable {

    final ScanServiceImpl service;

    ScanRunner2(ScanServiceImpl service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            service.runScan();
            service.endTime = System.currentTimeMillis();
        } finally {
            service.handler.sendEmptyMessage(2);
        }
    }
}
