/*
 * Drives paging and icon prefetch for AdsListView. Each scroll queues icon downloads for visible
 * items and calls loadMore when the end nears. loadMore runs a FetchAdsTask on a single-thread
 * executor, while the loading and exhausted flags keep one fetch at a time and stop paging after
 * an empty page. Installed package names, collected on attach and from the receiver, are used to
 * drop ads for apps already installed.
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

class AdsScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    final List<AdItem> items;
    final AdsAdapter adapter;

    /**
     * Created lazily by loadMore and shut down on detach, so the first loadMore after reattaching
     * builds a new one.
     */
    private ExecutorService executor = null;

    final Set<String> installedPackages = new HashSet<String>();
    private final InstalledPackageReceiver packageReceiver = new InstalledPackageReceiver(this);

    /**
     * Holds icon URLs that are queued or already cached; a failed CacheIconTask removes its URL so
     * a later scroll retries it.
     */
    final Set<String> pendingIcons = new HashSet<String>();
    private final Set<String> knownPackages = new HashSet<String>();

    boolean loading = false;
    boolean exhausted = false;
    /**
     * Counts fetched ads dropped as installed; FetchAdsTask adds it to the item count to get the
     * next fetch offset.
     */
    int skippedCount = 0;

    public AdsScrollListener(LinearLayoutManager layoutManager,
            List<AdItem> items, AdsAdapter adapter) {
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
        // Sets the adapter's endReached, so its last row changes type while the fetch runs.
        adapter.showEndFooter();
        executor.execute(new FetchAdsTask(this));
    }

    public void onAttach() {
        // The snapshot is taken before filtering, so ads already listed for installed apps are
        // removed and counted as skipped.
        for (PackageInfo info : PackageRegistry.instance.getInstalledPackages()) {
            installedPackages.add(info.packageName);
        }
        for (ListIterator<AdItem> it = items.listIterator(); it.hasNext(); ) {
            if (installedPackages.contains(it.next().packageName)) {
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
        for (int i = Math.max(0, firstVisibleItem), j = Math.min(items.size() - 1, lastVisibleItem); i <= j; i++) {
            AdItem item = items.get(i);
            if (!knownPackages.contains(item.md5)) {
                knownPackages.add(item.md5);
            }
            if (!TextUtils.isEmpty(item.iconUrl) && !pendingIcons.contains(item.iconUrl)) {
                final String url = item.iconUrl;
                pendingIcons.add(url);
                IxviLinApplication.executor.execute(new CacheIconTask(this, url));
            }
        }
        // load more if the end is visible
        if (lastVisibleItem >= items.size() - visibleItemCount) {
            // Example: with 20 items and positions 12 to 17 visible, visibleItemCount is 5 and 17
            // >= 15 triggers loadMore; repeat calls during a fetch return at once.
            loadMore();
        }
    }

    public void onDetach() {
        packageReceiver.unregister(IxviLinApplication.getInstance());
        installedPackages.clear();
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
