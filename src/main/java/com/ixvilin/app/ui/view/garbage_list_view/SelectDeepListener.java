/*
 * Footer click handler that forwards to the view's deep footer listener, and does nothing while
 * none is set.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import android.view.View;

class SelectDeepListener implements View.OnClickListener {

    final GarbageAdapter adapter;

    SelectDeepListener(GarbageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.view.deepFooterListener != null) {
            adapter.view.deepFooterListener.onClick(v);
        }
    }
}
