/*
 * Sizes grid cells for AdsListViewV2: tiny app rows (type 2) take one span and every other row,
 * the footer included, takes three, so tiny apps share a line in a three-span grid.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.support.v7.widget.GridLayoutManager;

class AdsListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final AdsListViewV2 listView;

    AdsListSpanSizeLookup(AdsListViewV2 listView) {
        this.listView = listView;
    }

    @Override
    public int getSpanSize(int pos) {
        int type = listView.adapter.getItemViewType(pos);
        if (type == 2) {
            return 1;
        } else {
            return 3;
        }
    }
}
