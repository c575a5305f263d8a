/*
 * View holder for an actionable row. The inflating constructor builds the layout without attaching
 * it to the parent, which RecyclerView requires. The view constructor looks up the label, the
 * value and a third view, cast to ImageView, once. Binding code then reaches them through the
 * getters without repeated findViewById calls.
 */
package com.ixvilin.v_2_2.cleanlist.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvilin.R;

public class ActionItemHolder extends RecyclerView.ViewHolder {
    private ImageView arrow;
    private TextView labelText;
    private TextView valueText;

    public ActionItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.list_item_actionable, parent, false));
    }

    public ActionItemHolder(View itemView) {
        super(itemView);
        this.labelText = (TextView) itemView.findViewById(R.id.label);
        this.valueText = (TextView) itemView.findViewById(R.id.value);
        this.arrow = (ImageView) itemView.findViewById(2131558641);
    }

    public ImageView getArrow() {
        return this.arrow;
    }

    public TextView getLabelText() {
        return this.labelText;
    }

    public TextView getValueText() {
        return this.valueText;
    }
}
