/*
 * Orders app entries by their base item's size, largest first. The arguments to Long.compare are
 * swapped to get the descending order, so sizes 5 and 9 put the 9 first.
 */
package com.ixvilin.v_2_2.cleanlist;

import com.ixvilin.v_2_2.cleanlist.item.AppItem;

import java.util.Comparator;

class EntrySizeComparator implements Comparator<AppItem> {
    final ResultScanner outer;

    EntrySizeComparator(ResultScanner resultScanner) {
        this.outer = resultScanner;
    }

    @Override
    public int compare(AppItem e1, AppItem e2) {
        return Long.compare(e2.baseItem.size, e1.baseItem.size);
    }
}
