/*
 * Completion hook that ViewUtils posts to the main thread when its animations finish.
 */
package com.ixvilin.utils;

public interface Callback {
    void onComplete();
}
