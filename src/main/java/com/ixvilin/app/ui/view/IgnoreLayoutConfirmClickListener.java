/*
 * Restore button of IgnoreLayout, which asks for confirmation before acting. It inflates a
 * ConfirmDialog into a container found from the clicked view's root and fills it with four
 * resource strings. Only the accept action is wired, to IgnoreLayoutConfirmRunnable; the reject
 * action is null.
 */
package com.ixvilin.app.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.utils.ViewUtils;

class IgnoreLayoutConfirmClickListener implements View.OnClickListener {
    final IgnoreLayout layout;

    IgnoreLayoutConfirmClickListener(IgnoreLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        ViewGroup dialogContainer = (ViewGroup) ViewUtils.findViewInRoot(v, 2131558638);
        ConfirmDialog dialog = (ConfirmDialog) ViewUtils.inflate(dialogContainer, 2130903076);
        dialog.setContent(true, IxviLinApplication.getString2(2131099840, new Object[0]), IxviLinApplication.getString2(2131099839, new Object[0]), IxviLinApplication.getString2(2131099838, new Object[0]), IxviLinApplication.getString2(2131099837, new Object[0]), new IgnoreLayoutConfirmRunnable(this), null);
        dialogContainer.addView(dialog);
    }
}
