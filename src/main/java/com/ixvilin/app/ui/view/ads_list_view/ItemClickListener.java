/*
 * Click handler for banner rows: it runs the item's action with the row's card id and ignores
 * whether it succeeded.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final AdsListAdapter adapter;
    final AdsItem item;
    final String key;

    ItemClickListener(AdsListAdapter adapter, AdsItem item, String key) {
        this.adapter = adapter;
        this.item = item;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        item.performAction(v, key);
    }
}
