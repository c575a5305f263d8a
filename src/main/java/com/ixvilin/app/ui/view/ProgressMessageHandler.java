/*
 * Main-thread handler that, for message code 301, calls updateProgress on the CircleProgressBar
 * carried in msg.obj; any other code goes to the base handler.
 */
package com.ixvilin.app.ui.view;

import android.os.Message;

import com.ixvilin.utils.MainThreadHandler;

class ProgressMessageHandler extends MainThreadHandler {

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 301:
                // For code 301, msg.obj must be a CircleProgressBar, or the cast throws
                // ClassCastException.
                CircleProgressBar progressBar = (CircleProgressBar) msg.obj;
                progressBar.updateProgress();
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
