/*
 * Collapses a group on click by clearing its expanded flag and rebuilding the adapter's cursor,
 * then reports an EXPAND button click tied to the holder's view.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import android.view.View;

import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class ExpandClickListener implements View.OnClickListener {
    final GarbageViewHolder holder;
    final GarbageAdapter adapter;
    final GarbageGroup group;

    ExpandClickListener(GarbageAdapter adapter, GarbageGroup g, GarbageViewHolder vh) {
        this.adapter = adapter;
        this.group = g;
        this.holder = vh;
    }

    @Override
    public void onClick(View v) {
        // The flag is set to false whatever it held before, so repeated clicks leave the group
        // collapsed.
        group.expanded = false;
        adapter.rebuildCursor();
        new ClickEvent()
        .setCardIdentity(Integer.toString(group.info.id))
        .setParentId(Integer.toString(group.info.labelId))
        .setUrlFromView(holder.itemView)
        .setElement(ViewLogPackage.Element.BUTTON)
        .setAction(ViewLogPackage.Action.CLICK)
        .setName("EXPAND")
        .report();
    }
}
