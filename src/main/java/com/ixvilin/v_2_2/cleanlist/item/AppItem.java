package com.ixvilin.v_2_2.cleanlist.item;

import com.ixvilin.config.BaseItem;

/**
 * One found item under its category; it is selected for cleaning when its BaseItem is checked.
 */
public class AppItem extends ListItem {
    public final BaseItem baseItem;

    public AppItem(BaseItem baseItem) {
        this.baseItem = baseItem;
    }

    public boolean isSelected() {
        return baseItem.checked;
    }

    public void setSelected(boolean selected) {
        baseItem.checked = selected;
    }

    @Override
    public int getType() {
        return 4;
    }
}
