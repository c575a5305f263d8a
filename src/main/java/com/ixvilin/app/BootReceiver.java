/*
 * Starts the watchdog service on every broadcast this receiver gets; the intent's action is never
 * checked.
 */
package com.ixvilin.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WatchDogService.startWatchDog(context);
    }
}
