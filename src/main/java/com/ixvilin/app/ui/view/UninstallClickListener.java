/*
 * Uninstall button handler: asks the system to uninstall the package in the clicked row, then
 * reports an UNINSTALL click with the row index, package name and label.
 */
package com.ixvilin.app.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.ixvilin.cache.PackageRegistry;
import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class UninstallClickListener implements View.OnClickListener {

    final UninstallAdapter adapter;
    final UninstallViewHolder holder;

    UninstallClickListener(UninstallAdapter adapter, UninstallViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // A negative position (NO_POSITION, -1) means the holder is not bound to a row at the
        // moment, so the click is dropped without logging.
        if (position < 0) {
            return;
        }
        String packageName = adapter.listView.userPackages.get(position);
        if (!TextUtils.isEmpty(packageName)) {
            Intent intent = new Intent();
            // ACTION_UNINSTALL_PACKAGE exists from API 14; older releases use ACTION_DELETE with
            // the same "package:" + name URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                intent.setAction(Intent.ACTION_UNINSTALL_PACKAGE);
            } else {
                intent.setAction(Intent.ACTION_DELETE);
            }
            intent.setData(Uri.parse("package:" + packageName));
            // Started from the activity when there is one; otherwise the view's context is used,
            // which may not be an activity and so needs FLAG_ACTIVITY_NEW_TASK.
            if (adapter.listView.activity != null) {
                adapter.listView.activity.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.listView.getContext().startActivity(intent);
            }
        }
        // The position is read again here, and the event is sent even when the package name is
        // empty.
        new ClickEvent().setName("\\").setIndex(holder.getAdapterPosition()).setContentIdentity(packageName).setTitle(PackageRegistry.instance.getPackageLabel(packageName)).setAction(ViewLogPackage.Action.UNINSTALL).setElement(ViewLogPackage.Element.BUTTON).report();
    }
}
