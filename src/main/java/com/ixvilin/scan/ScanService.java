/*
 * Entry point for starting scans and registering callbacks, shared through instance.
 */
package com.ixvilin.scan;

public interface ScanService {

    ScanService instance = new ScanServiceImpl();

    void addListener(ScanCallback callback);

    void start(boolean fullScan);

    void removeListener(ScanCallback callback);
}
