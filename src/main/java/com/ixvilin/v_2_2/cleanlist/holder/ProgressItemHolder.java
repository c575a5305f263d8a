/*
 * View holder for the progress header row. The circular progress bar, title, percent, divider,
 * detail and count views are looked up once and exposed through getters. The divider is kept as a
 * plain View because no widget-specific calls are made on it here.
 */
package com.ixvilin.v_2_2.cleanlist.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.app.ui.view.CircleProgressBar;

public class ProgressItemHolder extends RecyclerView.ViewHolder {
    private TextView countText;
    private View divider;
    private TextView detailText;
    private CircleProgressBar progressBar;
    private TextView percentText;
    private TextView titleText;

    public ProgressItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.list_header_progress, parent, false));
    }

    /**
     * If the layout lacks an id, findViewById returns null and the cast passes the null through. A
     * missing view then shows up only when its getter's result is used.
     */
    public ProgressItemHolder(View itemView) {
        super(itemView);
        this.progressBar = (CircleProgressBar) itemView.findViewById(R.id.progress_bar);
        this.titleText = (TextView) itemView.findViewById(R.id.title);
        this.percentText = (TextView) itemView.findViewById(R.id.percent);
        this.divider = itemView.findViewById(2131558610);
        this.detailText = (TextView) itemView.findViewById(R.id.detail);
        this.countText = (TextView) itemView.findViewById(R.id.count);
    }

    public TextView getDetailText() {
        return this.detailText;
    }

    public View getDivider() {
        return this.divider;
    }

    public TextView getTitleText() {
        return this.titleText;
    }

    public TextView getCountText() {
        return this.countText;
    }

    public TextView getPercentText() {
        return this.percentText;
    }

    public CircleProgressBar getProgressBar() {
        return this.progressBar;
    }
}
