/*
 * Posted to a view with a delay; when it runs, it hands an update check to the shared executor and
 * passes itself so the callback can reach the container view.
 */
package com.ixvilin.app.background;

import android.view.ViewGroup;

import com.ixvilin.app.IxviLinApplication;

final class UpdateCheckRunnable implements Runnable {

    final ViewGroup container;

    UpdateCheckRunnable(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void run() {
        IxviLinApplication.executor.execute(new UpdateInfoCallbackImpl(this));
    }
}
