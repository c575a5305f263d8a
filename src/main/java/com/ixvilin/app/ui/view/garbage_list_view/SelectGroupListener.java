/*
 * Group header check box handler. A fully selected group is cleared, and a half selected or
 * unselected one is fully selected. The new value goes to every item in the group, visible or not.
 * The size is then reported and all rows redrawn, so each header's tri-state box reflects the
 * change.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import android.view.View;

import com.ixvilin.app.ui.view.CheckState;
import com.ixvilin.config.BaseItem;

class SelectGroupListener implements View.OnClickListener {

    final GarbageViewHolder holder;
    final GarbageGroup group;
    final GarbageAdapter adapter;

    SelectGroupListener(GarbageAdapter adapter, GarbageViewHolder holder, GarbageGroup group) {
        this.adapter = adapter;
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // The state the box showed when clicked decides the direction.
        boolean checked = holder.selectBox.getStatus() != CheckState.Selected;
        for (BaseItem item : group.items) {
            item.scanned = checked;
        }
        adapter.notifySizeChanged();

        adapter.notifyDataSetChanged();
    }
}
