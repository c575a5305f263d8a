/*
 * Gives each thread its own ContentValues, created empty the first time that thread calls get.
 */
package com.ixvilin.cache;

import android.content.ContentValues;

final class ContentValuesThreadLocal extends ThreadLocal<ContentValues> {

    protected ContentValues createValues() {
        return new ContentValues();
    }

    @Override
    protected ContentValues initialValue() {
        return createValues();
    }

}
