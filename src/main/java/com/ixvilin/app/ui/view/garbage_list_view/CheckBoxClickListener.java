/*
 * Toggles one item's scanned flag when its checkbox is clicked, refreshes the shared adapter, then
 * reports the click. The adapter is rebuilt before the report is sent, and the report's status
 * reads the flag after it has been toggled.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import android.view.View;

import com.ixvilin.config.BaseItem;
import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class CheckBoxClickListener implements View.OnClickListener {
    final BaseItem item;
    final GarbageGroup group;
    final GarbageAdapter adapter;
    
    CheckBoxClickListener(GarbageAdapter adapter, BaseItem item, GarbageGroup group) {
        this.adapter = adapter;
        this.item = item;
        this.group = group;
    }
    
    @Override
    public void onClick(View v) {
        // The flag flips first, so the status below reports the new state: "1" when the item is
        // now scanned, "0" when it is not.
        item.scanned = !item.scanned;
        adapter.rebuildCursor();
        adapter.notifySizeChanged();
        
        new ClickEvent()
        .setCardIdentity(Integer.toString(group.info.id))
        .setParentId(Integer.toString(group.info.labelId))
        .setSubType(item.versionName)
        .setStatus(item.scanned ? "1" : "0")
        .setAction(ViewLogPackage.Action.CLICK)
        .setElement(ViewLogPackage.Element.CHECKBOX)
        .setName("CHECKBOX")
        .report();
    }
}
