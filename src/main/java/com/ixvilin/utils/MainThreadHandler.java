/*
 * Handler bound to the main looper, so posted runnables run on the UI thread; isMainThread checks
 * whether the caller's looper is that looper.
 */
package com.ixvilin.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler{

    public static final MainThreadHandler instance = new MainThreadHandler();

    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
