/*
 * One group of items sharing a sortOrder, with its category info. Row counts, collapsing and the
 * size total consider only the items the owning sections count as visible.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import com.ixvilin.config.AdviceItem;
import com.ixvilin.config.BaseItem;

import java.util.ArrayList;
import java.util.List;

final class GarbageGroup implements Comparable {

    AdviceItem info;
    boolean expanded;
    int count;
    List<BaseItem> items;
    final GarbageSections owner;

    GarbageGroup(GarbageSections owner) {
        this.owner = owner;
        items = new ArrayList<>();
    }

    int rowCount() {
        // For example, a collapsed group with count 2 has a header, two items and an expand row, 4
        // rows in all. An open group has its header plus one row per visible item.
        return isCollapsed() ? count + 2 : visibleCount() + 1;
    }

    public int compareInfo(GarbageGroup obj) {
        return info.id - obj.info.id;
    }

    boolean isCollapsed() {
        // The expanded flag enables collapsing, which applies only when there are more visible
        // items than count, such as 3 visible with count 2.
        return expanded && count < visibleCount();
    }

    int visibleCount() {
        int count = 0;
        for (BaseItem item : items) {
            if (owner.isVisible(item)) ++count;
        }
        return count;
    }

    @Override
    public int compareTo(Object another) {
        return compareInfo((GarbageGroup) another);
    }

    long totalSize() {
        long size = 0;
        for (BaseItem item : items) {
            if (owner.isVisible(item)) size += item.size;
        }
        return size;
    }

}
