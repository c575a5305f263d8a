/*
 * Dialog callback for an item card: it tries to remove the item from the adapter's sections and,
 * only when that fails, rebuilds the cursor and notifies a size change.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

class RefreshRunnable implements Runnable {
    final DetailClickListener clickListener;
    
    RefreshRunnable(DetailClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    @Override
    public void run() {
        if (!clickListener.adapter.sections.tryRemove(clickListener.item)) {
            clickListener.adapter.rebuildCursor();
            clickListener.adapter.notifySizeChanged();
        }
    }
}
