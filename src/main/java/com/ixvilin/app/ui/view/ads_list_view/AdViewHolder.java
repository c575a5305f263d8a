/*
 * RecyclerView row holder for ad lists. Six static factories each inflate a different row layout
 * into the same holder, which then looks up the same six child ids. A layout lacking one of those
 * ids leaves that field null, so callers must null-check before use.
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

class AdViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final TextView downloadButton;
    public final ImageView badge;
    public final TextView title;
    public final TextView subtitle;
    public final TextView description;

    /**
     * 绑定上面这些ui组件
     */
    @SuppressLint("PrivateResource")
    private AdViewHolder(View v) {
        super(v);
        // findViewById returns null when the inflated layout has no view with that id; since the
        // fields are final, such a null stays for the holder's life.
        icon = (ImageView) v.findViewById(R.id.icon);
        downloadButton = (TextView) v.findViewById(R.id.download);
        badge = (ImageView) v.findViewById(R.id.badge);
        title = (TextView) v.findViewById(R.id.title);
        subtitle = (TextView) v.findViewById(R.id.subtitle);
        description = (TextView) v.findViewById(R.id.description);
    }

    /**
     * The factories differ only in the layout resource passed to ViewUtils.inflate with the
     * parent, so a new row style needs only a new factory with its layout id.
     */
    public static AdViewHolder inflateAppRow(ViewGroup parent) {
        return new AdViewHolder(ViewUtils.inflate(parent, 2130903067));
    }

    public static AdViewHolder inflateCompactRow(ViewGroup parent) {
        return new AdViewHolder(ViewUtils.inflate(parent, 2130903140));
    }

    public static AdViewHolder inflateDetailRow(ViewGroup parent) {
        return new AdViewHolder(ViewUtils.inflate(parent, 2130903075));
    }

    public static AdViewHolder inflateBannerRow(ViewGroup parent) {
        return new AdViewHolder(ViewUtils.inflate(parent, 2130903128));
    }

    public static AdViewHolder inflateFooterRow(ViewGroup parent) {
        return new AdViewHolder(ViewUtils.inflate(parent, 2130903116));
    }

    public static AdViewHolder inflateHeaderRow(ViewGroup parent){
        return  new AdViewHolder(ViewUtils.inflate(parent, 2130903091));
    }
}
