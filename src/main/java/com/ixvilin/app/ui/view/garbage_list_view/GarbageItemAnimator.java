/*
 * Finishes a change at once when RecyclerView passes two different holders, so no cross-fade is
 * drawn; a change on the same holder is animated as a plain move.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

class GarbageItemAnimator extends DefaultItemAnimator {

    final GarbageListView owner;

    GarbageItemAnimator(GarbageListView owner) {
        this.owner = owner;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        if (oldHolder != newHolder) {
            dispatchChangeFinished(oldHolder, true);
            dispatchChangeFinished(newHolder, false);
        }
        // Returns true only when a move was scheduled, which tells RecyclerView to run pending
        // animations.
        return oldHolder == newHolder && animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
    }
}
