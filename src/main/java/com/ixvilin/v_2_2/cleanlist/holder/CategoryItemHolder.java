/*
 * View holder for a category row. Every child view is looked up inside the container LinearLayout,
 * not the whole row. So the icon, title, summary, arrow and custom CheckBox must all sit inside
 * that container. If the container id is missing, the first child lookup throws a
 * NullPointerException. The getters return the views cached at construction, so binding can reuse
 * them each time the row is recycled.
 */
package com.ixvilin.v_2_2.cleanlist.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.app.ui.view.CheckBox;

public class CategoryItemHolder extends RecyclerView.ViewHolder {
    private ImageView arrow;
    private CheckBox checkBox;
    private LinearLayout container;
    private ImageView icon;
    private TextView summaryText;
    private TextView titleText;

    public CategoryItemHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout parameters, and RecyclerView
        // attaches the row itself.
        this(inflater.inflate(R.layout.list_item_category, parent, false));
    }

    public CategoryItemHolder(View itemView) {
        super(itemView);
        this.container = (LinearLayout) itemView.findViewById(R.id.container);
        this.icon = (ImageView) this.container.findViewById(R.id.icon);
        this.titleText = (TextView) this.container.findViewById(2131558608);
        this.summaryText = (TextView) this.container.findViewById(R.id.summary);
        this.arrow = (ImageView) this.container.findViewById(2131558609);
        this.checkBox = (CheckBox) this.container.findViewById(R.id.checkbox);
    }

    public ImageView getArrow() {
        return this.arrow;
    }

    public ImageView getIcon() {
        return this.icon;
    }

    public CheckBox getCheckBox() {
        return this.checkBox;
    }

    public TextView getSummaryText() {
        return this.summaryText;
    }

    public TextView getTitleText() {
        return this.titleText;
    }

    public LinearLayout getContainer() {
        return this.container;
    }
}
