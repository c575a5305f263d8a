/*
 * View holder for a plain title-and-summary row. It keeps its own reference to the root view,
 * exposed by getItemView, next to the divider, title and summary views looked up at construction.
 * The divider is stored but has no getter.
 */
package com.ixvilin.v_2_2.cleanlist.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;

public class SimpleItemHolder extends RecyclerView.ViewHolder {
    private View divider;
    private View itemView;
    private TextView summaryText;
    private TextView titleText;

    public SimpleItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.list_item, parent, false));
    }

    public SimpleItemHolder(View itemView) {
        super(itemView);
        // This private field hides the inherited public itemView field. Both refer to the same
        // root view passed in.
        this.itemView = itemView;
        this.divider = itemView.findViewById(2131558601);
        this.titleText = (TextView) itemView.findViewById(R.id.title);
        this.summaryText = (TextView) itemView.findViewById(R.id.summary);
    }

    public TextView getTitleText() {
        return this.titleText;
    }

    public View getItemView() {
        return this.itemView;
    }

    public TextView getSummaryText() {
        return this.summaryText;
    }
}
