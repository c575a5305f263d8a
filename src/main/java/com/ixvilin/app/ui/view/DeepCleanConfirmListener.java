/*
 * Shows the deep-clean confirmation dialog. It inflates the dialog into the view with id root,
 * fills its texts, attaches accept and reject tasks, fades the dialog in and logs a popup show
 * event. Both tasks read this listener's layout through their parent field, so the layout is the
 * state they share.
 */
package com.ixvilin.app.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.logging.PageShowEvent;
import com.ixvilin.utils.ViewUtils;
import com.brarofen.logv3.model.packages.ShowEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class DeepCleanConfirmListener implements View.OnClickListener {

    final DeepCleanLayout layout;

    DeepCleanConfirmListener(DeepCleanLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The dialog is attached to the root view found from the clicked view, not to the clicked
        // view's own parent.
        ViewGroup parent = (ViewGroup) ViewUtils.findViewInRoot(v, R.id.root);
        ConfirmDialog dialog = (ConfirmDialog) ViewUtils.inflate(parent, R.layout.deep_clean_confirm_dialog);
        dialog.setContent(true,
                IxviLinApplication.getString2(R.string.deep_clean_confirm_message),
                IxviLinApplication.getString2(R.string.summary_deep),
                IxviLinApplication.getString2(R.string.start_deep_clean),
                IxviLinApplication.getString2(R.string.unselect_all),
                new DeepCleanAcceptTask(this),
                new DeepCleanRejectTask(this)
                );
        // The dialog is added before the fade-in starts, so the animation runs on an attached
        // view.
        parent.addView(dialog);
        ViewUtils.startAnimations(null, dialog, R.anim.fade_in);
        // Logged each time the dialog appears, separately from the later accept or reject click
        // events.
        new PageShowEvent().setUrlFromView(layout).setElement(ViewLogPackage.Element.POPUP_BUTTON).setType(ShowEvent.Type.CARD).setName("CLEAN_DEEP").report();
    }
}
