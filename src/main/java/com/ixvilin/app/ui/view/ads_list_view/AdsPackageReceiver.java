/*
 * When a package event names an app in the ad list, removes that ad and tells the adapter which
 * row position disappeared.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.text.TextUtils;

import com.ixvilin.utils.PackageChangeReceiver;

class AdsPackageReceiver extends PackageChangeReceiver {

    final AdsAdapter adapter;

    AdsPackageReceiver(AdsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onPackageEvent(String action, String packageName) {
        for (int i = 0, len = adapter.ads.size(); i < len; i++) {
            if (TextUtils.equals(packageName, adapter.ads.get(i).packageName)) {
                // Stops after the first match, since the removal shifts later indices and the
                // cached len no longer holds.
                adapter.ads.remove(i);
                adapter.notifyItemRemoved(adapter.toAdapterPosition(i));
                break;
            }
        }
    }
}
