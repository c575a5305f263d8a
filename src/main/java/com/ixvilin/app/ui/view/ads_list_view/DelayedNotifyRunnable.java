/*
 * Rebinds the clicked ad row after a delay so its button shows the new download state.
 */
package com.ixvilin.app.ui.view.ads_list_view;

class DelayedNotifyRunnable implements Runnable {
    final DownloadClickListener owner;

    DelayedNotifyRunnable(DownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final int pos = owner.holder.getAdapterPosition();
        // A negative position means the holder is no longer in the list, so nothing is notified.
        if (pos >= 0) {
            owner.adapter.notifyItemChanged(pos);
        }
    }
}
