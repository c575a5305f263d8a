package com.ixvilin.v_2_2.cleanlist.item;

/**
 * One row of the clean list; getType is the adapter's view type: 1 actions, 2 summary, 3
 * category, 4 app entry, 5 clean more, 6 hidden apps.
 */
public abstract class ListItem {

    public abstract int getType();
}
