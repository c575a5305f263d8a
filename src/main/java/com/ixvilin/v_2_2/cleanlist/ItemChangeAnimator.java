package com.ixvilin.v_2_2.cleanlist;

import android.support.v7.widget.bt;
import android.support.v7.widget.et;

/**
 * Item animator that animates a change only when the old and new holders are the same object.
 */
class ItemChangeAnimator extends bt {
    final CleanListFragment host;

    ItemChangeAnimator(CleanListFragment cleanListFragment) {
        this.host = cleanListFragment;
    }

    // A change within the same holder is animated as a move only
    @Override
    public boolean a(et oldHolder, et newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        return oldHolder == newHolder && a(oldHolder, fromLeft, fromTop, toLeft, toTop);
    }
}
