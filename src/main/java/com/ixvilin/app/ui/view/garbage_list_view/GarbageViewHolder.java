/*
 * Holds the subviews of one garbage list row, each looked up once by id when the holder is
 * created, plus the section, group and item the row currently shows.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.app.ui.view.CheckBox;
import com.ixvilin.config.BaseItem;

public class GarbageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView size;
    public final TextView count;
    public final TextView date;
    public final CheckBox selectBox;

    /**
     * These three start null and are assigned from outside this class; nothing here sets them.
     */
    public GarbageSection detail = null;
    public GarbageGroup group = null;
    public BaseItem item = null;

    @SuppressLint("PrivateResource")
    public GarbageViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
        size = (TextView) itemView.findViewById(R.id.size);
        count = (TextView) itemView.findViewById(R.id.count);
        // The date text is bound to the view with id new_icon; if the layout has no such id the
        // field stays null.
        date = (TextView) itemView.findViewById(R.id.new_icon);
        selectBox = (CheckBox) itemView.findViewById(R.id.check);
    }
}
