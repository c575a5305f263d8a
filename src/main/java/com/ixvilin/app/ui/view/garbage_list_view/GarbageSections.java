/*
 * Builds the section and group tree from a flat item list. Groups are keyed by item.sortOrder and
 * sections by the id of the group's label, both in the order first seen. Groups are then sorted by
 * visible size and items by size, largest first. isVisible, set by four bits of the spanSize mask,
 * decides which items count toward every row count, size sum and cursor walk.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import android.util.SparseArray;

import com.ixvilin.cache.CacheManager;
import com.ixvilin.config.BaseItem;
import com.ixvilin.config.LabelItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class GarbageSections {

    final List<GarbageSection> sections = new ArrayList<>();
    final boolean hideEmpty;
    final int minCount;
    final boolean showCache;
    final boolean showTemp;
    final boolean showLogs;
    final boolean showHidden;
    final boolean expandFirst;

    public GarbageSections(boolean hideEmpty, int minCount, boolean expandFirst, int spanSize, List<BaseItem> items) {
        this.hideEmpty = hideEmpty;
        this.minCount = minCount;
        // For example, a mask of 0x5 sets showCache and showLogs and clears showTemp and
        // showHidden. These are set before the sort below, because the group sort reads
        // visibility.
        showCache = (spanSize & 0x1) != 0;
        showTemp = (spanSize & 0x2) != 0;
        showLogs = (spanSize & 0x4) != 0;
        showHidden = (spanSize & 0x8) != 0;
        this.expandFirst = expandFirst;

        SparseArray<GarbageSection> sectionsById = new SparseArray<>();
        SparseArray<GarbageGroup> groupsById = new SparseArray<>();
        GarbageGroup group;
        GarbageSection section;

        for (BaseItem item : items) {

            int id = item.sortOrder;
            if (groupsById.indexOfKey(id) < 0) {
                // create group
                group = new GarbageGroup(this);
                // hideEmpty becomes the group's expanded flag and minCount its count, which
                // together decide GarbageGroup.isCollapsed.
                group.expanded = hideEmpty;
                group.count = minCount;
                group.info = CacheManager.instance.findCategory(id);
                groupsById.put(id, group);

                LabelItem gi = CacheManager.instance.findGroup(id);
                // A group with a label joins the section keyed by the label's id; without one, its
                // own sortOrder keys the section.
                id = (gi == null) ? id : gi.id;
                if (sectionsById.indexOfKey(id) < 0) {
                    // create section
                    section = new GarbageSection(this);
                    section.info = gi;
                    section.expanded = expandFirst;
                    sections.add(section);
                    sectionsById.put(id, section);
                } else {
                    // existing section
                    section = sectionsById.get(id);
                }
                section.groups.add(group);
            } else {
                // existing group
                group = groupsById.get(id);
            }
            group.items.add(item);

        }
        for (GarbageSection sec : sections) {
            // The group sort uses visible totals, while the item sort uses raw sizes.
            Collections.sort(sec.groups, new GroupSizeComparator(this));
            for (GarbageGroup grp : sec.groups) {
                Collections.sort(grp.items, new ItemSizeComparator(this));
            }
        }
    }

    public int countRows() {
        int count = 0;
        for (GarbageSection sec : sections) {
            int c = sec.countItems();
            // Sections that hold only their header row add nothing, the same test
            // GarbageCursor.seek uses to skip them.
            if (c > (expandFirst ? 1 : 0)) {
                count += c;
            }
        }
        return count;
    }

    /**
     * An item that is still visible needs no change and gives true. Otherwise it leaves its group
     * and false tells the caller to rebuild the rows.
     */
    boolean tryRemove(BaseItem item) {
        if (isVisible(item)) {
            return true;
        }
        for (GarbageSection section : sections) {
            for (GarbageGroup group : section.groups) {
                // Every group is searched, so the item is removed wherever it sits.
                group.items.remove(item);
            }
        }
        return false;
    }

    /**
     * For example, an item that is not hidden, not cleaned and checked is visible only when both
     * showHidden and showCache are set.
     */
    boolean isVisible(BaseItem item) {
        return !item.hidden &&
                (item.cleaned ? showLogs : showHidden) &&
                (item.checked ? showCache : showTemp);
    }

}
