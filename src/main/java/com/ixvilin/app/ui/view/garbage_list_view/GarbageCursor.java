/*
 * Maps a flat adapter position to the section, group and item shown there. One instance is reused,
 * so seek clears every field before walking. Its row counting mirrors GarbageSections.countRows,
 * GarbageSection.countItems and GarbageGroup.rowCount, and all four must skip the same empty
 * sections and groups or positions drift. equals and hashCode cover the same five fields, and the
 * adapter uses the hash after a seek as the row's stable id.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import com.ixvilin.config.BaseItem;

public final class GarbageCursor {

    final GarbageSections owner;

    GarbageSection section;
    int sectionOffset;
    GarbageGroup group;
    int groupOffset;
    BaseItem item;

    public GarbageCursor(GarbageSections owner) {
        this.owner = owner;
    }

    public void seek(int row) {
        section = null;
        group = null;

        sectionOffset = 0;
        groupOffset = 0;
        item = null;

        for (GarbageSection s : owner.sections) {
            int count = s.countItems();
            // Sections with nothing but their optional header row are skipped, the same test
            // countRows uses to leave them out.
            if (count == (owner.expandFirst ? 1 : 0)) continue;
            // For example, with sections of 4 and 6 rows, row 5 passes the first section, leaving
            // row 1 in the second.
            if (row < count) {
                section = s;
                break;
            } else {
                row -= count;
            }
        }

        sectionOffset = row;

        // With expandFirst, offset 0 is the section header and leaves group null; every later
        // offset moves down by one to skip it.
        if (owner.expandFirst) {
            if (sectionOffset == 0) {
                return;
            } else {
                row--;
            }
        }

        // A row past every section leaves only sectionOffset set.
        if (section == null) {
            return;
        }

        for (GarbageGroup g : section.groups) {
            int count = g.rowCount();
            // A group with one row has only its header and no visible items, so it takes no rows,
            // matching countItems.
            if (count == 1) continue;
            if (row < count) {
                group = g;
                break;
            } else {
                row -= count;
            }
        }

        groupOffset = row;
        // A groupOffset of 0 marks the group header; the last row of a collapsed group is its
        // expand row, left with a null item.
        if (group == null || row <= 0 || (group.isCollapsed() && row == group.rowCount() - 1)) return;

        // row 0 of a group is its header, so items start at offset 1
        row--;
        // Only visible items take rows, so hidden ones are stepped over without using up the
        // count.
        for (BaseItem obj : group.items) {
            if (owner.isVisible(obj)) {
                if (row == 0) {
                    item = obj;
                    return;
                }
                row--;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GarbageCursor that = (GarbageCursor) o;

        return sectionOffset == that.sectionOffset && groupOffset == that.groupOffset &&
                (section != null ? section.equals(that.section) : that.section == null) &&
                (group != null ? group.equals(that.group) : that.group == null) &&
                (item != null ? item.equals(that.item) : that.item == null);
    }

    @Override
    public int hashCode() {
        int result = section != null ? section.hashCode() : 0;
        result = 31 * result + sectionOffset;
        result = 31 * result + (group != null ? group.hashCode() : 0);
        result = 31 * result + groupOffset;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

}
