/*
 * Feeds a RecyclerView with AdsItem rows plus one trailing footer row. getItemViewType turns each
 * position into an integer view type, and the creation and binding switches key off that same
 * number, so the three switches must stay in step. Binding fills the holder, attaches a click
 * listener that ends in AdsItem.performAction, and reports a CardEvent. The items list is shared
 * with two receivers: one refreshes rows when a download changes state, the other drops a row when
 * its package is installed. registerReceivers and unregisterReceivers must be called in pairs.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.R;
import com.ixvilin.download.AppDownloadService;
import com.ixvilin.image.ImageLoader;
import com.ixvilin.logging.CardEvent;
import com.ixvilin.utils.SizeFormatter;
import com.ixvilin.utils.ViewUtils;

import java.util.List;

public class AdsListAdapter extends RecyclerView.Adapter {
    /**
     * This is package-visible so the receivers can scan and change it. It must support remove,
     * since PackageAddedReceiver deletes rows from it.
     */
    final List<AdsItem> items;

    // Selects which footer view type follows the items.
    private boolean expanded = false;

    private final PackageAddedReceiver packageReceiver = new PackageAddedReceiver(this);

    private final DownloadStateReceiver downloadReceiver = new DownloadStateReceiver(this);

    public AdsListAdapter(List<AdsItem> items, boolean startExpanded) {
        this.items = items;
    }

    private View.OnClickListener createClickListener(AdsItem item, String cardId) {
        return new ToastItemClickListener(this, item, cardId);
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;  // +1 for the footer row
    }

    /**
     * Type codes: 1 normal app, 2 tiny app, 3 promotion with an action, 4 promotion without an
     * action or a section, 5 or 7 footer depending on expanded, and -1 for a negative position.
     * Example: with three items, position 3 is the footer and gives 7 while collapsed.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        // Decorations pass getChildAdapterPosition results here, and those can be -1 for a child
        // no longer in the adapter; -1 matches no case in them.
        if (position < 0) {
            type = -1;
        } else if (position == items.size()) {
            // footer row after the last item
            type = expanded ? 5 : 7;
        } else {
            AdsItem item = items.get(position);

            switch (item.type) {
                case PROMOTION:
                    type = item.action != null ? 3 : 4;
                    break;
                case APP:
                    switch (item.style) {
                        case STYLE_NORMAL:
                            type = 1;
                            break;
                        case STYLE_TINY:
                            type = 2;
                            break;
                        default:
                            type = 1;
                            break;
                    }
                    break;
                case SECTION:
                default:
                    type = 4;
                    break;
            }
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // The cast holds because createHolder builds only AdViewHolder instances.
        bindHolder((AdViewHolder) holder, index);
    }

    /**
     * Footer positions have no item, so item and cardId are null and types 5 and 7 match no case
     * here. Every bind sends a fresh CardEvent, including rebinds from notifyItemChanged or
     * scrolling.
     */
    public void bindHolder(AdViewHolder holder, int position) {
        AdsItem item = position < items.size() ? items.get(position) : null;
        // Joins the type and style names, e.g. PROMOTION and STYLE_NORMAL give
        // "PROMOTION_STYLE_NORMAL". It tags every CardEvent and ClickEvent for this row.
        String cardId = item != null ? item.type.name() + "_" + item.style.name() : null;
        int type = getItemViewType(position);

        switch (type) {
            // Banner row: each holder field may be absent from a given layout, hence the null
            // checks, and the description is parsed as HTML for the title.
            case 3: {
                if (holder.icon != null) {
                    holder.icon.setBackgroundColor(item.backgroundColor);
                    holder.icon.setImageResource(item.imageResId);
                }
                if (holder.title != null) {
                    holder.title.setText(Html.fromHtml(item.description.toString()));
                }
                if (holder.badge != null) {
                    holder.badge.setImageResource(item.iconResId);
                }
                // Banner clicks run the action directly, with no toast.
                holder.itemView.setOnClickListener(new ItemClickListener(this, item, cardId));

                CardEvent cardEvent = new CardEvent();
                cardEvent.setContentIdentity(item.action.name());
                cardEvent.setTitle(item.description != null ? item.description.toString() : null);
                cardEvent.setSubType(cardId);
                cardEvent.setIndex(position);
                cardEvent.setUrlFromView(holder.itemView);
                cardEvent.report();

                break;
            }
            case 4:
            case 6: {
                if (holder.title != null) {
                    holder.title.setText(item.description);
                }
                break;
            }
            case 1:
            case 2: {
                AdItem info = item.appInfo;

                if (holder.title != null) {
                    holder.title.setText(info.title);
                }

                if (holder.subtitle != null) {
                    String subText;
                    // Tiny rows show only the install count; normal rows add the formatted apk
                    // size.
                    if (type == 2) {
                        subText = IxviLinApplication.getString2(R.string.free_app_detail_download_count, new Object[]{info.installedCount});
                    } else {
                        subText = IxviLinApplication.getString2(R.string.free_app_detail_count_size, new Object[]{info.installedCount, SizeFormatter.formatSize(info.size)});
                    }
                    holder.subtitle.setText(subText);
                }

                if (holder.icon != null) {
                    ImageLoader.DEFAULT.display(info.iconUrl, 2131492907, holder.icon);
                }

                if (holder.description != null) {
                    // A null tagline hides the view. The VISIBLE branch is needed because holders
                    // are recycled and may have been hidden by an earlier bind.
                    if (info.tagline == null) {
                        holder.description.setVisibility(View.GONE);
                    } else {
                        holder.description.setVisibility(View.VISIBLE);
                        holder.description.setText(info.tagline);
                    }
                }

                if (holder.downloadButton != null) {
                    // Finished is checked before running. A finished download shows Open and stays
                    // clickable, a running one disables the button while it runs, and anything
                    // else offers Download.
                    if (AppDownloadService.isFinished(info.packageName)) {
                        holder.downloadButton.setText(R.string.free_app_detail_status_open);
                        holder.downloadButton.setEnabled(true);
                    } else if (AppDownloadService.isRunning(info.packageName)) {
                        holder.downloadButton.setText(R.string.free_app_detail_status_running);
                        holder.downloadButton.setEnabled(false);
                    } else {
                        holder.downloadButton.setText(R.string.free_app_detail_status_download);
                        holder.downloadButton.setEnabled(true);
                    }

                    // The button and the whole row both get a ToastItemClickListener, so either
                    // one shows the download tip and then runs the item's action.
                    holder.downloadButton.setOnClickListener(createClickListener(item, cardId));
                }

                holder.itemView.setOnClickListener(createClickListener(item, cardId));

                CardEvent cardEvent = new CardEvent();
                cardEvent.setContentIdentity(info.packageName);
                cardEvent.setTitle(info.title);
                cardEvent.setSubType(cardId);
                cardEvent.setIndex(position);
                cardEvent.setUrlFromView(holder.itemView);
                cardEvent.report();

                break;
            }
        }
    }

    public AdViewHolder createHolder(ViewGroup parent, int viewType) {
        AdViewHolder holder = createHolderForType(parent, viewType);
        // Tags each new row view with the parent's view title under R.id.view_title; this happens
        // once per holder, not once per bind.
        holder.itemView.setTag(R.id.view_title, ViewUtils.getViewTitle(parent));
        return holder;
    }

    private AdViewHolder createHolderForType(ViewGroup parent, int viewType) {
        AdViewHolder holder;

        // Must cover every code getItemViewType returns for a real position; any other code yields
        // a null holder.
        switch (viewType) {
            case 3:
                holder = AdViewHolder.inflateBannerRow(parent);
                break;
            case 4:
            case 6:
                holder = AdViewHolder.inflateAppRow(parent);
                break;
            case 1:
                holder = AdViewHolder.inflateDetailRow(parent);
                break;
            case 2:
                holder = AdViewHolder.inflateCompactRow(parent);
                break;
            case 5:
                holder = AdViewHolder.inflateFooterRow(parent);
                break;
            case 7:
                holder = AdViewHolder.inflateHeaderRow(parent);
                break;
            default:
                holder = null;
                break;
        }

        return holder;
    }

    /**
     * Only a real change calls notifyDataSetChanged. That makes RecyclerView ask getItemViewType
     * again, so the footer switches between 7 and 5.
     */
    public void expand() {
        if (!expanded) {
            expanded = true;
            notifyDataSetChanged();
        }
    }

    public void collapse() {
        if (expanded) {
            expanded = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Registers both receivers on the application context, the package receiver only for
     * ACTION_PACKAGE_ADDED; row updates continue until unregisterReceivers is called.
     */
    public void registerReceivers() {
        packageReceiver.register(IxviLinApplication.getInstance(), Intent.ACTION_PACKAGE_ADDED);
        downloadReceiver.register(IxviLinApplication.getInstance());
    }

    public void unregisterReceivers() {
        packageReceiver.unregister(IxviLinApplication.getInstance());
        downloadReceiver.unregister(IxviLinApplication.getInstance());
    }
}
