/*
 * Host service whose runners are driven by the scheduler that BackgroundController.createScheduler
 * returns.
 */
package com.brarofen.p4.background;

public class BackgroundService extends BaseBackgroundService {

    @Override
    protected final BaseBackgroundScheduler createScheduler() {
        return BackgroundController.createScheduler();
    }

}
