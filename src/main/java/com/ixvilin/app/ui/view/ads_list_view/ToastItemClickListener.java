/*
 * Click handler for app rows and their download buttons: it shows a long download-tip toast, then
 * runs the item's action with the row's card id.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.view.View;
import android.widget.Toast;

import com.ixvilin.app.R;

class ToastItemClickListener implements View.OnClickListener {
    final AdsListAdapter adapter;
    final AdsItem item;
    final String key;

    ToastItemClickListener(AdsListAdapter adapter, AdsItem item, String key) {
        this.adapter = adapter;
        this.item = item;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        // The toast appears on every click, before performAction runs and whether or not it
        // succeeds.
        Toast.makeText(v.getContext(), R.string.free_app_download_tip, Toast.LENGTH_LONG).show();
        item.performAction(v, key);
    }
}
