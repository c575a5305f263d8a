package com.ixvilin.v_2_2.cleanlist.item;

import java.util.ArrayList;
import java.util.List;

/**
 * A category row; type is the scan task id (the BaseItem id) of the entries it holds.
 */
public class CategoryItem extends ListItem {
    public final int type;
    public final String title;
    public final String summary;
    public boolean scanning;
    public boolean selected;
    public final List<AppItem> children = new ArrayList<AppItem>();

    public CategoryItem(int type, String title, String summary) {
        this.type = type;
        this.title = title;
        this.summary = summary;
    }

    public long getTotalSize() {
        long total = 0;
        for (AppItem child : children) {
            total += child.baseItem.cleaned ? 0 : child.baseItem.size;
        }
        return total;
    }

    public boolean isEmpty() {
        return children.isEmpty();
    }

    public boolean hasSelectedChildren() {
        for (AppItem child : children) {
            if (child.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasUnselectedChildren() {
        for (AppItem child : children) {
            if (!child.isSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getType() {
        return 3;
    }
}
