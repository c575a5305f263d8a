/*
 * Reminder toggle in settings: each change sends WatchDogService a start or stop reminder action
 * through the attached activity, then reports the click with the new state.
 */
package com.ixvilin.app.ui.view;

import android.content.Intent;
import android.widget.CompoundButton;

import com.ixvilin.app.WatchDogService;
import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class SettingsLayoutReminderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsLayout layout;

    SettingsLayoutReminderCheckedListener(SettingsLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.layout.activity != null) {
            Intent intent = new Intent();
            intent.setClass(this.layout.activity, WatchDogService.class);
            // The service is told the new state rather than asked to toggle, so two changes to the
            // same value send the same action. With no activity, no intent is sent but the event
            // is still reported.
            if (isChecked) {
                intent.setAction("action.reminder.start");
            } else {
                intent.setAction("action.reminder.stop");
            }
            this.layout.activity.startService(intent);
        }
        // Status is 1 for checked and 0 for unchecked; the URL is taken from the switch itself,
        // unlike the storage toggle, which uses the layout.
        new ClickEvent().setUrlFromView(buttonView).setAction(ViewLogPackage.Action.CLICK).setName("NOTIFICATION").setStatus(isChecked ? "1" : "0").setElement(ViewLogPackage.Element.CHECKBOX).report();
    }
}
