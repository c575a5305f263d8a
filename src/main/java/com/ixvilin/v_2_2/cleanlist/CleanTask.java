/*
 * Cleans the chosen categories on a background thread. For each category, each AppItem's base item
 * is completed and flagged cleaned, and then the category is published so the UI side can remove
 * its row. A final null progress value tells the fragment to reload the whole list.
 */
package com.ixvilin.v_2_2.cleanlist;

import com.ixvilin.utils.BackgroundTask;
import com.ixvilin.v_2_2.cleanlist.item.AppItem;
import com.ixvilin.v_2_2.cleanlist.item.CategoryItem;

import java.util.List;

class CleanTask extends BackgroundTask<CategoryItem> {
    final List<CategoryItem> items;
    final CleanClickListener owner;

    CleanTask(CleanClickListener owner, List<CategoryItem> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    protected void doInBackground() {
        for (CategoryItem c : this.items) {
            for (AppItem e : c.children) {
                e.baseItem.onComplete();
                e.baseItem.cleaned = true;
            }
            publishProgress(c);
        }
        publishProgress(null);
    }

    @Override
    protected void onProgressUpdate(CategoryItem value) {
        if (value == null) {
            this.owner.fragment.loadItems();
            return;
        }
        // indexOf finds the row by equality. A result of -1 means the row is already gone, so
        // nothing is removed and no notification is sent.
        int pos = this.owner.fragment.adapter.items.indexOf(value);
        if (pos >= 0) {
            this.owner.fragment.adapter.items.remove(pos);
            this.owner.fragment.adapter.notifyItemRemoved(pos);
        }
    }
}
