/*
 * Row holder for the uninstall list that inflates uninstall_item into the parent and looks up the
 * icon, action, name and info views once.
 */
package com.ixvilin.app.ui.view;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.utils.ViewUtils;

class UninstallViewHolder extends RecyclerView.ViewHolder {

    /**
     * Field initializers run after super() returns, so itemView is already the inflated row when
     * these lookups happen.
     */
    public final ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);
    public final TextView uninstallButton = (TextView) itemView.findViewById(R.id.action);
    public final TextView nameView = (TextView) itemView.findViewById(R.id.name);
    public final TextView infoView = (TextView) itemView.findViewById(R.id.info);

    @SuppressLint("PrivateResource")
    public UninstallViewHolder(ViewGroup parent) {
        super(ViewUtils.inflate(parent, R.layout.uninstall_item));
    }
}
