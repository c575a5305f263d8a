/*
 * Item animator that never plays a cross-fade change. If the old and new holders differ, both are
 * reported finished at once and false is returned, so no animation runs.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

class ItemChangeAnimator extends DefaultItemAnimator {
    final CleanListFragment host;

    ItemChangeAnimator(CleanListFragment cleanListFragment) {
        this.host = cleanListFragment;
    }

    // A change within the same holder is animated as a move only
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        if (oldHolder != newHolder) {
            // The old holder is dispatched with true and the new one with false, so RecyclerView
            // does not keep waiting on either of them.
            dispatchChangeFinished(oldHolder, true);
            dispatchChangeFinished(newHolder, false);
        }
        return oldHolder == newHolder && animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
    }
}
