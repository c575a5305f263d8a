/*
 * Single-method callback, called with no arguments, that signals completion.
 */
package com.ixvilin.scan;

public interface CompletionCallback {
    void onComplete();
}
