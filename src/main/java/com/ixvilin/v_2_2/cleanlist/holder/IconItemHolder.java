/*
 * View holder for a row with an icon, a badge, a title and a summary. All four views are looked up
 * at construction, but only the title has a getter. Code outside this class can therefore change
 * only the title text.
 */
package com.ixvilin.v_2_2.cleanlist.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvilin.R;

public class IconItemHolder extends RecyclerView.ViewHolder {
    private ImageView badge;
    private ImageView icon;
    private TextView summaryText;
    private TextView titleText;

    public IconItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.list_item_with_icon, parent, false));
    }

    public IconItemHolder(View itemView) {
        super(itemView);
        this.icon = (ImageView) itemView.findViewById(R.id.icon);
        this.badge = (ImageView) itemView.findViewById(R.id.badge);
        this.titleText = (TextView) itemView.findViewById(R.id.title);
        this.summaryText = (TextView) itemView.findViewById(R.id.summary);
    }

    public TextView getTitleText() {
        return this.titleText;
    }
}
