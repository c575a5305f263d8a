/*
 * Keeps one String array per length: the first request allocates it, and later requests for that
 * size get the same array with its previous contents.
 */
package com.ixvilin.utils;

import android.util.SparseArray;

public class StringArrayCache {
    private SparseArray<String[]> arrayCache = new SparseArray<String[]>();

    String[] getArray(int size) {
        String[] array;

        int index = arrayCache.indexOfKey(size);
        if (index >= 0) {
            array = arrayCache.valueAt(index);
        } else {
            array = new String[size];
            arrayCache.put(size, array);
        }

        return array;
    }
}
