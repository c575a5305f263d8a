package com.ixvilin.v_2_2.cleanlist.item;

/**
 * The "clean more" row that leads to the deep clean; junkSize is what stays after cleaning.
 */
public class CleanMoreItem extends ListItem {
    public long junkSize;

    @Override
    public int getType() {
        return 5;
    }
}
