/*
 * Forwards each progress path to the service's handler as message 7. ScanHandler stores it as the
 * status text and passes it to each listener's onPathChanged.
 */
package com.ixvilin.scan;

import com.ixvilin.cache.ProgressListener;

class PathListener implements ProgressListener {
    final ScanServiceImpl host;

    PathListener(ScanServiceImpl host) {
        this.host = host;
    }

    @Override
    public void onProgress(String path) {
        host.handler.sendMessage(host.handler.obtainMessage(7, path));
    }
}
