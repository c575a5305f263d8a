/*
 * Runnable that CountingAnimationListener posts; it reads the listener's callback only when run
 * and calls onComplete.
 */
package com.ixvilin.utils;

class CompletionRunnable implements Runnable {
    final CountingAnimationListener listener;

    CompletionRunnable(CountingAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.callback.onComplete();
    }
}
