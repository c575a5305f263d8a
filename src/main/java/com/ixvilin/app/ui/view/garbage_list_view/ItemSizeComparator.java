/*
 * Orders items by raw size, largest first; Long.compare with the arguments swapped sorts in
 * descending order without subtracting.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import com.ixvilin.config.BaseItem;

import java.util.Comparator;

class ItemSizeComparator implements Comparator {

    final GarbageSections owner;

    ItemSizeComparator(GarbageSections owner) {
        this.owner = owner;
    }

    public int compareSize(BaseItem obj1, BaseItem obj2) {
        return Long.compare(obj2.size, obj1.size);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareSize((BaseItem) o1, (BaseItem) o2);
    }

}
