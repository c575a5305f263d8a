/*
 * Row holder for the ads list. The constructor is private, so holders come only from the static
 * factories, one per row kind, each inflating its own layout. Every factory looks up the same six
 * view ids, so a field is null whenever its layout lacks that id. The promotion factory fixes its
 * title's background and text when the row is created, not each time it is bound.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.utils.ViewUtils;

class AdsViewHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView badgeView;
    public final TextView actionView;
    public final TextView sizeView;

    AdsListItem boundType;
    AdItem boundItem;

    @SuppressLint("PrivateResource")
    private AdsViewHolder(View view) {
        super(view);
        iconView = (ImageView) view.findViewById(R.id.icon);
        titleView = (TextView) view.findViewById(R.id.title);
        badgeView = (ImageView) view.findViewById(R.id.badge);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
        actionView = (TextView) view.findViewById(R.id.action);
        sizeView = (TextView) view.findViewById(R.id.size);
    }

    public static AdsViewHolder inflateApp(ViewGroup parent) {
        return new AdsViewHolder(ViewUtils.inflate(parent, 2130903066));
    }

    public static AdsViewHolder inflatePromotion(ViewGroup parent) {
        AdsViewHolder holder = new AdsViewHolder(ViewUtils.inflate(parent, 2130903074));
        // Done once at inflation, so every promotion row shares this title look.
        holder.titleView.setBackgroundResource(2130837643);
        holder.titleView.setText(2131099841);
        return holder;
    }

    public static AdsViewHolder inflateSection(ViewGroup parent) {
        return new AdsViewHolder(ViewUtils.inflate(parent, 2130903127));
    }

    public static AdsViewHolder inflateBanner(ViewGroup parent) {
        return new AdsViewHolder(ViewUtils.inflate(parent, 2130903116));
    }

    public static AdsViewHolder inflateFooter(ViewGroup parent) {
        return new AdsViewHolder(ViewUtils.inflate(parent, 2130903091));
    }

}
