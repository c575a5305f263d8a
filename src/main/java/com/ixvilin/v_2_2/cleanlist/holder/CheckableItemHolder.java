/*
 * View holder for a checkable entry row. The icon, summary, size text and the app's own CheckBox
 * are found once at construction and exposed through getters for binding. The inflating
 * constructor passes attachToRoot as false, so RecyclerView can attach the row itself.
 */
package com.ixvilin.v_2_2.cleanlist.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.app.ui.view.CheckBox;

public class CheckableItemHolder extends RecyclerView.ViewHolder {
    private CheckBox checkBox;
    private ImageView icon;
    private TextView sizeText;
    private TextView summaryText;

    public CheckableItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.list_item_checkable, parent, false));
    }

    public CheckableItemHolder(View itemView) {
        super(itemView);
        this.icon = (ImageView) itemView.findViewById(R.id.icon);
        this.summaryText = (TextView) itemView.findViewById(R.id.summary);
        this.sizeText = (TextView) itemView.findViewById(R.id.size);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
    }

    public CheckBox getCheckBox() {
        return this.checkBox;
    }

    public TextView getSummaryText() {
        return this.summaryText;
    }

    public ImageView getIcon() {
        return this.icon;
    }

    public TextView getSizeText() {
        return this.sizeText;
    }
}
