/*
 * Contact button in settings: opens the FeedbackAgent feedback screen when the layout has a
 * context. It reports a CONTACTUS redirect click in either case, taking the URL from the layout
 * rather than the clicked view.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

import com.ixvilin.logging.ClickEvent;
import com.umeng.fb.FeedbackAgent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class SettingsLayoutFeedbackClickListener implements View.OnClickListener {
    final SettingsLayout layout;

    SettingsLayoutFeedbackClickListener(SettingsLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (this.layout.getContext() != null) {
            new FeedbackAgent(this.layout.getContext()).startFeedbackActivity();
        }
        new ClickEvent().setUrlFromView(this.layout).setAction(ViewLogPackage.Action.REDIRECT).setName("CONTACTUS").setElement(ViewLogPackage.Element.BUTTON).report();
    }
}
