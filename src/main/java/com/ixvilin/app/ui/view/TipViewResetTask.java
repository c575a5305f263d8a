/*
 * Posted task for TipView that clears the refreshPosted flag before calling refresh().
 */
package com.ixvilin.app.ui.view;

class TipViewResetTask implements Runnable {

    final TipView tipView;

    TipViewResetTask(TipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public void run() {
        tipView.refreshPosted = false;
        tipView.refresh();
    }
}
