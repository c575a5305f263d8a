/*
 * Handles a click on one item card: it reports the item's name and size, then opens the garbage
 * dialog for that item. A RefreshRunnable built from this listener is passed as the dialog's first
 * callback, which lets the adapter later drop or redraw this item.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import android.text.TextUtils;
import android.view.View;

import com.ixvilin.config.BaseItem;
import com.ixvilin.logging.ClickEvent;
import com.ixvilin.utils.ViewUtils;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class DetailClickListener implements View.OnClickListener {
    final GarbageAdapter adapter;
    final GarbageGroup group;
    final BaseItem item;
    final GarbageViewHolder holder;
    
    DetailClickListener(GarbageAdapter adapter, GarbageGroup group,
            BaseItem item, GarbageViewHolder holder) {
        this.adapter = adapter;
        this.group = group;
        this.item = item;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        new ClickEvent()
        .setCardIdentity(Integer.toString(group.info.id))
        .setParentId(Integer.toString(group.info.labelId))
        .setSubType(item.name)
        .setSubStatus(Long.toString(item.size))
        .setAction(ViewLogPackage.Action.CLICK)
        .setElement(ViewLogPackage.Element.CARD)
        .setName("DETAILCARD")
        .setUrlFromView(v)
        .report();

        // With no activity, only the report is sent and no dialog opens.
        if (adapter.view.activity != null) {
            // The two flags are true only when the holder view's title equals exactly
            // "/setting/clean_pending" or "/clean/select".
            String title = ViewUtils.getViewTitle(holder.itemView);
            adapter.view.activity.showGarbageDialog(
                    TextUtils.equals(title, "/setting/clean_pending"),
                    TextUtils.equals(title, "/clean/select"),
                    group.info, item,
                    new RefreshRunnable(this), null);
        }
    }
}
