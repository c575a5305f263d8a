/*
 * Handles a click on a section card: it reports the click, then opens the garbage dialog for the
 * group. A RefreshSelectionRunnable goes in the dialog's second callback slot and null in the
 * first, the reverse of the item-card handler.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import android.text.TextUtils;
import android.view.View;

import com.ixvilin.config.BaseItem;
import com.ixvilin.logging.ClickEvent;
import com.ixvilin.utils.ViewUtils;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class SectionClickListener implements View.OnClickListener {
    final GarbageAdapter adapter;
    final GarbageGroup group;
    final GarbageViewHolder holder;
    final BaseItem item;
    
    SectionClickListener(GarbageAdapter adapter, GarbageGroup group, GarbageViewHolder holder, BaseItem item) {
        this.adapter = adapter;
        this.group = group;
        this.holder = holder;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        new ClickEvent()
        .setCardIdentity(Integer.toString(group.info.id))
        .setParentId(Integer.toString(group.info.labelId))
        .setAction(ViewLogPackage.Action.CLICK)
        .setElement(ViewLogPackage.Element.CARD)
        .setName("SECTION")
        .setUrlFromView(v)
        .report();

        if (adapter.view.activity != null) {
            // Each dialog flag is true only for an exact title match, against
            // "/setting/clean_pending" and "/clean/select"; a null title matches neither.
            String title = ViewUtils.getViewTitle(holder.itemView);
            adapter.view.activity.showGarbageDialog(
                    TextUtils.equals(title, "/setting/clean_pending"),
                    TextUtils.equals(title, "/clean/select"),
                    group.info, item, null,
                    new RefreshSelectionRunnable(this));
        }
    }
}
