/*
 * Adapter for an ad list whose rows run in this order: pinned items, an optional header, the ads,
 * then one trailing footer row. getItemViewType, getAdAt, getAdIndex and toAdapterPosition all
 * rely on that order, so any change must be made in all of them together. Binding reads download
 * state from AppDownloadService and reports a CardEvent for each bound pinned or ad row. The
 * package and download receivers, registered while the owning view is attached, re-notify rows
 * when that state changes.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.download.AppDownloadService;
import com.ixvilin.image.ImageLoader;
import com.ixvilin.logging.CardEvent;
import com.ixvilin.utils.SizeFormatter;
import com.ixvilin.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AdsAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the scroll listener and receivers, which append and remove entries directly and
     * then notify this adapter.
     */
    final List<AdItem> ads;
    private final boolean hasHeader;
    /**
     * Set by showEndFooter when loadMore starts a fetch and cleared by hideEndFooter when the
     * fetch completes.
     */
    private boolean endReached = false;

    public AdsAdapter(List<AdItem> ads, boolean hasHeader) {
        this.ads = ads;
        this.hasHeader = hasHeader;
    }

    private final AdsPackageReceiver packageListener = new AdsPackageReceiver(this);
    private final AdsDownloadListener downloadListener = new AdsDownloadListener(this);
    private final List<AdsListItem> pinnedItems = new ArrayList<AdsListItem>();

    private AdsViewHolder createHolderForType(ViewGroup parent, int viewType) {
        AdsViewHolder holder;
        switch (viewType) {
            case 1: {
                holder = AdsViewHolder.inflatePromotion(parent);
                holder.itemView.setTag(R.id.view_title, ViewUtils.getViewTitle(parent));
                // One listener serves both the title view and the whole row, so a tap anywhere on
                // an ad row starts its download.
                DownloadClickListener listener = new DownloadClickListener(this, holder);
                holder.titleView.setOnClickListener(listener);
                holder.itemView.setOnClickListener(listener);
            }
                break;
            case 2:
                holder = AdsViewHolder.inflateBanner(parent);
                break;
            case 3:
                holder = AdsViewHolder.inflateApp(parent);
                break;
            case 4:
                holder = AdsViewHolder.inflateFooter(parent);
                break;
            case 5:
                holder = AdsViewHolder.inflateSection(parent);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    private AdItem getAdAt(int position) {
        if (ads == null) return null;
        // Example: with 2 pinned items and a header, position 3 gives offset 0, the first ad;
        // positions outside the ad range give null.
        int offset = position - pinnedItems.size() - (hasHeader ? 1 : 0);
        return offset >= 0 && offset < ads.size() ? ads.get(offset) : null;
    }

    private AdsListItem getPinnedAt(int position) {
        return position >= 0 && position < pinnedItems.size() ? pinnedItems.get(position) : null;
    }

    final int getAdIndex(int position) {
        // Returns -1 for any row that is not an ad; DownloadClickListener logs that value as the
        // index.
        if (getItemViewType(position) != 1) return -1;
        int offset = position - pinnedItems.size() - (hasHeader ? 1 : 0);
        return offset;
    }

    /**
     * Inverse of the offset in getAdAt: with 2 pinned items and a header, ad index 0 maps to
     * position 3.
     */
    final int toAdapterPosition(int adIndex) {
        int offset = adIndex + pinnedItems.size();
        if (hasHeader) { offset += 1; }
        return offset;
    }

    // row count: pinned items, ads, one footer and the optional header
    @Override
    public int getItemCount() {
        // The +1 is the footer row, present even when ads is empty; for example, 2 pinned, a
        // header and 5 ads give 9 rows.
        int count = pinnedItems.size() + ads.size() + 1;
        if (hasHeader) { count += 1; }
        return count;
    }

    // view types: 5 pinned item, 3 header, 1 ad, last row 2 or 4 depending on endReached
    @Override
    public int getItemViewType(int position) {
        if (position < pinnedItems.size()) {
            return 5;
        }
        int offset = position - pinnedItems.size();
        if (hasHeader) {
            if (offset == 0) return 3;
            offset --;
        }
        // Example: with 5 ads and no pinned items or header, position 5 is the footer row.
        if (offset == ads.size()) {
            return endReached ? 2 : 4;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AdsViewHolder) holder, position);
    }

    public void addPinned(AdsListItem item) {
        pinnedItems.add(item);
        // Pinned items occupy the first positions, so a newly appended one sits at position size -
        // 1, and the header, ads and footer each shift down by one.
        notifyItemInserted(pinnedItems.size() - 1);
    }

    public void bindHolder(AdsViewHolder holder, int position) {
        // Only view types 5 and 1 are bound; header and footer rows keep whatever their layouts
        // show.
        switch (getItemViewType(position)) {
            case 5: {
                AdsListItem item = getPinnedAt(position);
                if (item != null) {
                    holder.boundType = item;
                    if (holder.iconView != null) {
                        // Clears any background left by a recycled holder before showing the local
                        // icon.
                        holder.iconView.setBackgroundColor(0);
                        holder.iconView.setImageResource(item.iconResId);
                    }
                    if (holder.subtitleView != null) {
                        holder.subtitleView.setText(item.title);
                    }
                    if (holder.badgeView != null) {
                        holder.badgeView.setImageResource(2130837673);
                    }
                    holder.itemView.setOnClickListener(item.clickListener);
                    // The card identity is the enum constant name, and a report is sent on every
                    // bind, including rebinds after notifyItemChanged.
                    new CardEvent()
                            .setCardIdentity(item.type.name())
                            .setTitle(item.title == null ? null : item.title.toString())
                            .setIndex(position)
                            .setUrlFromView(holder.itemView)
                            .report();
                }
            } break;
            case 1: {
                AdItem item = getAdAt(position);
                if (item != null) {
                    holder.boundItem = item;
                    if (holder.subtitleView != null) {
                        holder.subtitleView.setText(item.title);
                    }
                    if (holder.actionView != null) {
                        // Formats the installed count and the human-readable size into one string
                        // resource.
                        String totalStr = IxviLinApplication.getString2(
                                2131099760, item.installedCount, SizeFormatter.formatSize(item.size));
                        holder.actionView.setText(totalStr);
                    }
                    if (holder.iconView != null) {
                        ImageLoader.DEFAULT.display(item.iconUrl, 2131492907, holder.iconView);
                    }
                    // A null tagline hides the view entirely; sizeView and titleView are used
                    // without null checks, so ad row layouts must contain them.
                    if (item.tagline == null) {
                        holder.sizeView.setVisibility(View.GONE);
                    } else {
                        holder.sizeView.setVisibility(View.VISIBLE);
                        holder.sizeView.setText(item.tagline);
                    }
                    // A finished download keeps the button enabled with one label, a running one
                    // disables it so it cannot be tapped again, and anything else shows the start
                    // label enabled; the download listener re-notifies the row whenever this state
                    // changes.
                    if (AppDownloadService.isFinished(item.packageName)) {
                        holder.titleView.setText(2131099841);
                        holder.titleView.setEnabled(true);
                    } else if (AppDownloadService.isRunning(item.packageName)) {
                        holder.titleView.setText(2131099785);
                        holder.titleView.setEnabled(false);
                    } else {
                        holder.titleView.setText(2131099781);
                        holder.titleView.setEnabled(true);
                    }
                    CardEvent r = new CardEvent()
                            .setCardIdentity(item.packageName)
                            .setTitle(item.title)
                            .setIndex(position)
                            .setUrlFromView(holder.itemView);
                    r.report();
                }
            } break;
        }
    }

    public AdsViewHolder createHolder(ViewGroup parent, int viewType) {
        AdsViewHolder holder = createHolderForType(parent, viewType);
        holder.itemView.setTag(R.id.view_title, ViewUtils.getViewTitle(parent));
        return holder;
    }

    public void showEndFooter() {
        // Notifies only when the flag actually changes; a full data-set change is used because the
        // last row switches view type.
        if (!endReached) {
            endReached = true;
            notifyDataSetChanged();
        }
    }

    public void hideEndFooter() {
        if (endReached) {
            endReached = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Installed-package events remove matching ads and download events rebind them;
     * unregisterListeners undoes both on detach.
     */
    public void registerListeners() {
        packageListener.register(IxviLinApplication.getInstance(), Intent.ACTION_PACKAGE_ADDED);
        downloadListener.register(IxviLinApplication.getInstance());
    }

    public void unregisterListeners() {
        packageListener.unregister(IxviLinApplication.getInstance());
        downloadListener.unregister(IxviLinApplication.getInstance());
    }
}
