/*
 * Orders groups by visible total size, largest first; Long.compare with the arguments swapped
 * sorts in descending order without subtracting.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import java.util.Comparator;

class GroupSizeComparator implements Comparator {

    final GarbageSections owner;

    GroupSizeComparator(GarbageSections owner) {
        this.owner = owner;
    }

    public int compareSize(GarbageGroup obj1, GarbageGroup obj2) {
        return Long.compare(obj2.totalSize(), obj1.totalSize());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareSize((GarbageGroup) o1, (GarbageGroup) o2);
    }

}
