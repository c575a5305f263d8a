/*
 * Storage notification toggle in settings: sends WatchDogService a show or hide storage action
 * that matches the new checked state, then reports the click.
 */
package com.ixvilin.app.ui.view;

import android.content.Intent;
import android.widget.CompoundButton;

import com.ixvilin.app.WatchDogService;
import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class SettingsLayoutStorageCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsLayout layout;

    SettingsLayoutStorageCheckedListener(SettingsLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The activity check gates only the service start: the intent's class is set with the
        // layout's context while the activity sends it. With no activity, nothing starts, but the
        // event is still reported.
        if (this.layout.activity != null) {
            Intent intent = new Intent();
            intent.setClass(this.layout.getContext(), WatchDogService.class);
            intent.setAction(isChecked ? "actions.storage.show" : "actions.storage.hide");
            this.layout.activity.startService(intent);
        }
        // Status is 1 for checked and 0 for unchecked, and the URL comes from the layout rather
        // than the switch.
        new ClickEvent().setUrlFromView(this.layout).setAction(ViewLogPackage.Action.CLICK).setName("SHORTCUT_NOTIFICATION").setStatus(isChecked ? "1" : "0").setElement(ViewLogPackage.Element.CHECKBOX).report();
    }
}
