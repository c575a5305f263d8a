/*
 * Receives styled attributes; ViewUtils.readAttributes recycles the TypedArray once this returns.
 */
package com.ixvilin.utils;

import android.content.res.TypedArray;

public interface AttributeReader {
    void readAttributes(TypedArray typedArray);
}
