/*
 * Dialog callback for a section. If the list sits inside a ResultLayout or DeepCleanLayout, it
 * narrows the selection to the clicked group and asks the activity to close that layout. Otherwise
 * it hands a CleanTask to the shared executor. With no activity it does nothing.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import android.view.ViewParent;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.ui.view.DeepCleanLayout;
import com.ixvilin.app.ui.view.ResultLayout;
import com.ixvilin.config.BaseItem;

class RefreshSelectionRunnable implements Runnable {
    final SectionClickListener clickListener;
    
    RefreshSelectionRunnable(SectionClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    /**
     * Clears scanned on every item the view reports as visible, then sets it on each item of the
     * clicked group. Among visible items only this group stays selected; items that are not
     * visible keep their flag.
     */
    private void updateSelection() {
        for (BaseItem item: clickListener.adapter.items) {
            if (clickListener.adapter.view.isItemVisible(item)) {
                item.scanned = false;
            }
        }
        for (BaseItem item: clickListener.group.items) {
            item.scanned = true;
        }
    }
    
    @Override
    public void run() {
        if (clickListener.adapter.view.activity != null) {
            boolean cleaned = false;
            ViewParent parent = clickListener.adapter.view.getParent();
            // Walks up from the list's parent. The nearest matching ancestor wins and the walk
            // stops there.
            while (parent != null) {
                if (parent instanceof ResultLayout) {
                    updateSelection();
                    clickListener.adapter.view.activity.closeResult((ResultLayout)parent);
                    cleaned = true;
                    break;
                }
                if (parent instanceof DeepCleanLayout) {
                    updateSelection();
                    clickListener.adapter.view.activity.exitDeepClean((DeepCleanLayout)parent);
                    cleaned = true;
                    break;
                }
                parent = parent.getParent();
            }
            
            if (!cleaned) {
                IxviLinApplication.executor.execute(new CleanTask(this));
            }
        }
    }
}
