/*
 * Base class for package broadcasts. register listens for the given actions with the package data
 * scheme and the default category; onReceive, which subclasses cannot override, drops the data
 * string's 8-character prefix and hands the action and package name to onPackageEvent.
 */
package com.ixvilin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class PackageChangeReceiver extends BroadcastReceiver {

    protected abstract void onPackageEvent(String action, String packageName);

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Intents with no data, or with data no longer than the prefix, carry no package name and
        // are ignored.
        if (intent == null || intent.getDataString() == null || intent.getDataString().length() <= 8) {
            return;
        }

        // strip the leading "package:" scheme
        String packageName = intent.getDataString()
                                   .substring(8);

        onPackageEvent(intent.getAction(), packageName);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    public void register(Context context, String... actions) {
        IntentFilter filter = new IntentFilter();
        filter.addCategory("android.intent.category.DEFAULT");
        filter.addDataScheme("package");
        for (String action : actions) {
            filter.addAction(action);
        }
        context.registerReceiver(this, filter);
    }
}
