package com.ixvilin.v_2_2.cleanlist.item;

/**
 * The actions row at the top of the list (recommended apps, uninstall, settings).
 */
public class HeaderItem extends ListItem {

    @Override
    public int getType() {
        return 1;
    }
}
