/*
 * Groups that share a label, ordered by the label's rank, where a missing label counts as rank 0.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import com.ixvilin.config.LabelItem;

import java.util.ArrayList;
import java.util.List;

final class GarbageSection implements Comparable {

    LabelItem info;
    boolean expanded;
    List<GarbageGroup> groups;
    final GarbageSections owner;

    GarbageSection(GarbageSections owner) {
        this.owner = owner;
        groups = new ArrayList<GarbageGroup>();
    }

    int countItems() {
        int count = 0;
        for (GarbageGroup grp : groups) {
            int c = grp.rowCount();
            if (c > 1) {
                count += c;
            }
        }
        // Only groups with more than one row count, and expanded adds a header row, so groups of 4
        // and 1 rows give 5.
        return expanded ? count + 1 : count;
    }

    public int compareInfo(GarbageSection obj) {
        return (info == null ? 0 : info.rank) - (obj.info == null ? 0 : obj.info.rank);
    }

    @Override
    public int compareTo(Object another) {
        return compareInfo((GarbageSection) another);
    }

}
