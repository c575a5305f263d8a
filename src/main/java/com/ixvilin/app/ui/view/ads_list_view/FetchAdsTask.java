/*
 * Fetches the next page of up to 10 ads and merges it into AdsScrollListener's list, dropping apps
 * that are already installed.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import com.ixvilin.utils.BackgroundTask;
import com.ixvilin.utils.Logger;

import java.util.List;

class FetchAdsTask extends BackgroundTask<Void> {

    final AdsScrollListener owner;
    private List<AdItem> fetched = null;

    FetchAdsTask(AdsScrollListener owner) {
        this.owner = owner;
    }

    @Override
    protected void doInBackground() {
        try {
            // The offset counts both shown and skipped ads; for example, 15 listed plus 3 skipped
            // asks from 18.
            fetched = AdsRepository.loadAds(owner.items.size() + owner.skippedCount, 10);
        } catch (Throwable e) {
            Logger.error("fetch ads failed");
        }
    }

    @Override
    protected void onPostExecute() {
        // Cleared first, so the refill loadMore call below is not rejected.
        owner.loading = false;
        owner.adapter.hideEndFooter();
        // A failed fetch leaves fetched null and, like an empty page, stops further paging.
        if (fetched == null || fetched.isEmpty()) {
            owner.exhausted = true;
            return;
        }
        for (AdItem item : fetched) {
            if (owner.installedPackages.contains(item.packageName)) {
                owner.skippedCount++;
                continue;
            }
            owner.items.add(item);
        }
        owner.adapter.notifyDataSetChanged();
        // Keeps fetching while fewer than 10 ads are listed, for example when most of a page was
        // installed apps.
        if (owner.items.size() < 10) {
            owner.loadMore();
        }
    }
}
