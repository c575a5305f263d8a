/*
 * Paging and icon prefetch for AdsListViewV2, mirroring AdsScrollListener but over AdsItem entries
 * whose appInfo may be null. Each fetch passes nextCursor to AdsLoader through FetchAdsTaskV2,
 * which stores the next cursor or marks the list exhausted. adapter.expand is called before a
 * fetch and collapse after it. loading and exhausted keep one fetch in flight and stop paging at
 * the end, and installed packages gathered on attach and by the receiver keep ads for installed
 * apps out of the list.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.PackageRegistry;

import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class AdsScrollListenerV2 extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    final List<AdsItem> items;
    final AdsListAdapter adapter;

    private ExecutorService executor = null;

    final Set<String> installedPackages = new HashSet<String>();
    private final InstalledPackageReceiverV2 packageReceiver = new InstalledPackageReceiverV2(this);

    final Set<String> pendingIcons = new HashSet<String>();
    private final Set<String> knownPackages = new HashSet<String>();

    boolean loading = false;
    boolean exhausted = false;
    /**
     * Null before the first page and after the last one; otherwise it holds the next URL returned
     * by the previous page.
     */
    String nextCursor = null;
    /**
     * Counts app entries dropped because the app is installed; it is reset on detach.
     */
    int skippedCount = 0;

    public AdsScrollListenerV2(LinearLayoutManager layoutManager,
                               List<AdsItem> items, AdsListAdapter adapter) {
        this.layoutManager = layoutManager;
        this.items = items;
        this.adapter = adapter;
        loadMore();
    }

    final void loadMore() {
        if (loading || exhausted) return;
        loading = true;
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        adapter.expand();
        executor.execute(new FetchAdsTaskV2(this));
    }

    public void onAttach() {
        for (PackageInfo info : PackageRegistry.instance.getInstalledPackages()) {
            installedPackages.add(info.packageName);
        }
        for (ListIterator<AdsItem> it = items.listIterator(); it.hasNext(); ) {
            AdsItem item = it.next();
            // Entries without appInfo are never removed here, since they have no package to
            // compare.
            if (item.appInfo != null && installedPackages.contains(item.appInfo.packageName)) {
                it.remove();
                skippedCount++;
            }
        }
        packageReceiver.register(IxviLinApplication.getInstance(), Intent.ACTION_PACKAGE_ADDED);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = lastVisibleItem - firstVisibleItem;
        // Capped at items.size() - 1 because visible positions can include rows past the list, and
        // at 0 because an empty list has no visible position (-1).
        for (int i = Math.max(0, firstVisibleItem), j = Math.min(items.size() - 1, lastVisibleItem); i <= j; i++) {
            AdItem item = items.get(i).appInfo;
            // Only entries that carry appInfo get their icon prefetched.
            if (item != null) {
                if (!knownPackages.contains(item.md5)) {
                    knownPackages.add(item.md5);
                }
                if (!TextUtils.isEmpty(item.iconUrl) && !pendingIcons.contains(item.iconUrl)) {
                    final String url = item.iconUrl;
                    pendingIcons.add(url);
                    IxviLinApplication.executor.execute(new CacheIconTaskV2(this, url));
                }
            }
        }
        // load more if the end is visible
        if (lastVisibleItem >= items.size() - visibleItemCount) {
            // Example: with 30 items and positions 20 to 26 visible, the count is 6 and 26 >= 24
            // calls loadMore, which returns at once if a fetch is running or paging has ended.
            loadMore();
        }
    }

    public void onDetach() {
        packageReceiver.unregister(IxviLinApplication.getInstance());
        installedPackages.clear();
        // Reset together with installedPackages, while onAttach counts afresh the entries it
        // removes.
        skippedCount = 0;
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
