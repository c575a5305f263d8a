/*
 * Keeps scan times in private shared preferences and compares them with now. A full scan is due
 * after 12 hours and a quick scan after 5 minutes. A key never marked reads as 0, so its first
 * check is due. apply writes asynchronously, so a mark is not yet on disk when markTime returns.
 */
package com.ixvilin.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.ixvilin.app.IxviLinApplication;

class CachePolicyImpl implements CachePolicy {

    private final SharedPreferences prefs = IxviLinApplication.getInstance()
            .getSharedPreferences("cache-policy", Context.MODE_PRIVATE);

    private void markTime(String key) {
        prefs.edit()
                .putLong(key + "fm8hyl", System.currentTimeMillis())
                .apply();
    }

    /**
     * The comparison is strict. For example, with a quick scan marked at 10:00, a check at 10:05
     * is not due and one at 10:06 is.
     */
    private boolean isExpired(String key, long duration) {
        long t = prefs.getLong(key + "fm8hyl", 0L);
        return (System.currentTimeMillis() - t) > duration;
    }

    @Override
    public boolean isFullScanDue() {
        return isExpired("dhfry8k59", 12 * DateUtils.HOUR_IN_MILLIS);
    }

    @Override
    public boolean isQuickScanDue() {
        return isExpired("dhjs6tk503", 5 * DateUtils.MINUTE_IN_MILLIS);
    }

    @Override
    public void markFullScan() {
        markTime("dhfry8k59");
    }

    @Override
    public void markQuickScan() {
        markTime("dhjs6tk503");
    }

    @Override
    public long getMaxAge() {
        return 3 * DateUtils.DAY_IN_MILLIS;
    }

    @Override
    public long getFullScanInterval() {
        return 12 * DateUtils.HOUR_IN_MILLIS;
    }

}
