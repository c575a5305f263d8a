/*
 * Keeps UninstallListView's package list in step with install and removal broadcasts: an added
 * package is appended, a removed one is dropped, and then the adapter redraws.
 */
package com.ixvilin.app.ui.view;

class PackageChangeReceiver extends com.ixvilin.utils.PackageChangeReceiver {

    final UninstallListView listView;

    PackageChangeReceiver(UninstallListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onPackageEvent(String action, String packageName) {
        switch (action) {
            case "android.intent.action.PACKAGE_ADDED":
                listView.userPackages.add(packageName);
                break;
            case "android.intent.action.PACKAGE_REMOVED":
                listView.userPackages.remove(packageName);
                break;
        }
        // The adapter is notified for every event, including an action that matched neither case.
        listView.adapter.notifyDataSetChanged();
    }
}
