package com.ixvilin.v_2_2.cleanlist.item;

/**
 * The scan summary row: progress while scanning, then the found size and its share of storage.
 */
public class SummaryItem extends ListItem {
    public CharSequence title;
    public CharSequence percent;
    public CharSequence count;
    public CharSequence detail;
    public boolean showDetail;
    public boolean showProgress;
    public float progress;

    @Override
    public int getType() {
        return 2;
    }
}
