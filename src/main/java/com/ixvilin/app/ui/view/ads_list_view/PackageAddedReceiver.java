/*
 * Drops an app row once its package is installed, through the adapter's receiver registered for
 * ACTION_PACKAGE_ADDED.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.text.TextUtils;

import com.ixvilin.utils.PackageChangeReceiver;

class PackageAddedReceiver extends PackageChangeReceiver {
    final AdsListAdapter adapter;

    PackageAddedReceiver(AdsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onPackageEvent(String event, String packageName) {
        int size = adapter.items.size();
        for (int i = 0; i < size; ++i) {
            AdsItem item = adapter.items.get(i);
            AdItem info = item.appInfo;
            // Only the first matching row is removed. The break also stops the loop before it
            // reads past the now shorter list, using the size read before the removal.
            if (info != null && TextUtils.equals(info.packageName, packageName)) {
                adapter.items.remove(i);
                adapter.notifyItemRemoved(i);
                break;
            }
        }
    }
}
