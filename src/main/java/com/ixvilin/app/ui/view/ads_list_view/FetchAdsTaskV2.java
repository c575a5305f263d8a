/*
 * Fetches the next page from AdsLoader using the owner's cursor and appends its entries to
 * AdsScrollListenerV2's list. App entries whose package is installed are skipped, and entries
 * without appInfo are kept. The page's next URL becomes the new cursor.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import com.ixvilin.utils.BackgroundTask;
import com.ixvilin.utils.Logger;

class FetchAdsTaskV2 extends BackgroundTask<Void> {

    final AdsScrollListenerV2 owner;
    private AdsResult page = null;

    FetchAdsTaskV2(AdsScrollListenerV2 owner) {
        this.owner = owner;
    }

    @Override
    protected void doInBackground() {
        try {
            page = AdsLoader.load(owner.nextCursor);
        } catch (Throwable e) {
            Logger.error("fetch ads failed");
        }
    }

    @Override
    protected void onPostExecute() {
        owner.loading = false;
        // Cleared first, so the refill loadMore at the end is not rejected.
        owner.adapter.collapse();
        // A missing or failed page (no items) ends paging here.
        if (page == null || page.items == null) {
            owner.nextCursor = null;
            owner.exhausted = true;
            return;
        }
        for (AdsItem item : page.items) {
            if (item.appInfo == null) {
                owner.items.add(item);
                continue;
            }
            if (owner.installedPackages.contains(item.appInfo.packageName)) {
                owner.skippedCount++;
                continue;
            }
            owner.items.add(item);
        }
        // Stored before the end check, which then sets it back to null when the page reports no
        // next URL.
        owner.nextCursor = page.nextUrl;
        owner.adapter.notifyDataSetChanged();
        // A page with no next URL ends paging once its items are added.
        if (!page.hasNextUrl()) {
            owner.nextCursor = null;
            owner.exhausted = true;
            return;
        }
        // Example: a page that leaves only 6 entries listed triggers another fetch at once.
        if (owner.items.size() < 10) {
            owner.loadMore();
        }
    }
}
