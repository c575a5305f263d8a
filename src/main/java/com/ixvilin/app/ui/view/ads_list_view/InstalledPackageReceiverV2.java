/*
 * Adds each received package name to AdsScrollListenerV2's installed set, so FetchAdsTaskV2 skips
 * that app in later pages.
 */
package com.ixvilin.app.ui.view.ads_list_view;

class InstalledPackageReceiverV2 extends com.ixvilin.utils.PackageChangeReceiver {

    final AdsScrollListenerV2 owner;

    InstalledPackageReceiverV2(AdsScrollListenerV2 owner) {
        this.owner = owner;
    }

    @Override
    protected void onPackageEvent(String action, String packageName) {
        owner.installedPackages.add(packageName);
    }
}
