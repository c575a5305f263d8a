package com.ixvilin.v_2_2.cleanlist.item;

/**
 * The row that counts self-starting apps and opens the booster.
 */
public class HiddenItem extends ListItem {
    public int count;

    public HiddenItem(int count) {
        this.count = count;
    }

    @Override
    public int getType() {
        return 6;
    }
}
