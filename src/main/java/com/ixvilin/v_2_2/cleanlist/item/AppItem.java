package com.ixvilin.v_2_2.cleanlist.item;

import com.ixvilin.config.BaseItem;

/**
 * One found item under its category. Its selection is the BaseItem's scanned flag, the mark that
 * the cleaning run cleans; a recommended (checked) item starts selected unless it is skipped
 * (cleaned).
 */
public class AppItem extends ListItem {
    public final BaseItem baseItem;

    public AppItem(BaseItem baseItem) {
        this.baseItem = baseItem;
        baseItem.scanned = baseItem.checked && !baseItem.cleaned;
    }

    public boolean isSelected() {
        return baseItem.scanned;
    }

    public void setSelected(boolean selected) {
        baseItem.scanned = selected;
    }

    @Override
    public int getType() {
        return 4;
    }
}
