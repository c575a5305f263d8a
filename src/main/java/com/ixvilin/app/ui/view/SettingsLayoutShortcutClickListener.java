/*
 * Shortcut button in settings. It logs the redirect, then inflates a ConfirmDialog into a
 * container found from the clicked view's root and fills it with four resource strings plus accept
 * and reject actions. The dialog is added to fill the container and an animation is started on it.
 * A popup-shown event closes the sequence.
 */
package com.ixvilin.app.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.logging.ClickEvent;
import com.ixvilin.logging.PageShowEvent;
import com.ixvilin.utils.ViewUtils;
import com.brarofen.logv3.model.packages.ShowEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class SettingsLayoutShortcutClickListener implements View.OnClickListener {
    final SettingsLayout layout;

    SettingsLayoutShortcutClickListener(SettingsLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        new ClickEvent().setUrlFromView(this.layout).setAction(ViewLogPackage.Action.REDIRECT).setName("SHORTCUT_DESKTOP").setElement(ViewLogPackage.Element.BUTTON).report();
        ViewGroup dialogContainer = (ViewGroup) ViewUtils.findViewInRoot(v, 2131558638);
        ConfirmDialog dialog = (ConfirmDialog) ViewUtils.inflate(dialogContainer, 2130903076);
        // The accept runnable creates the shortcut and logs ACCEPT; the reject runnable only logs
        // REJECT, so declining changes no state.
        dialog.setContent(true, IxviLinApplication.getString2(2131099907, new Object[0]), IxviLinApplication.getString2(2131099906, new Object[0]), IxviLinApplication.getString2(2131099905, new Object[0]), IxviLinApplication.getString2(2131099904, new Object[0]), new SettingsLayoutShortcutAcceptRunnable(this), new SettingsLayoutShortcutRejectRunnable(this));
        // Both -1 arguments equal MATCH_PARENT, so the dialog spans the whole container.
        dialogContainer.addView(dialog, -1, -1);
        ViewUtils.startAnimations(null, new Object[]{dialog, Integer.valueOf(2130968592)});
        new PageShowEvent().setUrlFromView(this.layout).setElement(ViewLogPackage.Element.POPUP_BUTTON).setType(ShowEvent.Type.CARD).setName("SHORTCUT_DESKTOP").report();
    }
}
