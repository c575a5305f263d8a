/*
 * Wraps a Callback as a Runnable so runAnimations can post it to a Handler.
 */
package com.ixvilin.utils;

final class CallbackRunnable implements Runnable {
    final Callback callback;

    CallbackRunnable(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onComplete();
    }
}
