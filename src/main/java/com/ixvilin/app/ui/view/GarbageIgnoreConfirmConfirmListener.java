/*
 * Handles the confirm button of GarbageIgnoreConfirmDialog. It marks the dialog confirmed, turns
 * off a stored preference when the don't-ask-again box is ticked, and dismisses the dialog. It
 * then records the item in the cache and shows a toast that names the item.
 */
package com.ixvilin.app.ui.view;

import android.view.View;
import android.widget.Toast;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.utils.PreferenceUtils;

class GarbageIgnoreConfirmConfirmListener implements View.OnClickListener {
    final GarbageIgnoreConfirmDialog dialog;

    GarbageIgnoreConfirmConfirmListener(GarbageIgnoreConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.confirmed = true;
        if (this.dialog.dontAskAgainBox.isChecked()) {
            // False is written under this key only when the box is ticked; an unticked box leaves
            // the stored value as it was.
            PreferenceUtils.putBoolean("shen", false);
        }
        this.dialog.dismiss();
        this.dialog.item.cleaned = true;
        // The record is keyed by sortOrder, path and description, the same triple
        // IgnoreLayoutCleanTask passes to deleteRecord when restoring.
        CacheManager.instance.insertRecord(this.dialog.item.sortOrder, this.dialog.item.path, this.dialog.item.description);
        Toast.makeText(this.dialog.getContext(), IxviLinApplication.getString2(2131099802, new Object[]{this.dialog.item.name}), Toast.LENGTH_SHORT).show();
    }
}
