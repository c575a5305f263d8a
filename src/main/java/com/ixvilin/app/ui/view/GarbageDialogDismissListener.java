/*
 * Callback that detaches the given GarbageDialog from its parent view when onComplete fires,
 * taking it out of the view hierarchy.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.utils.Callback;
import com.ixvilin.utils.ViewUtils;

class GarbageDialogDismissListener implements Callback {
    final GarbageDialog dialog;

    GarbageDialogDismissListener(GarbageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete() {
        ViewUtils.removeFromParent(dialog);
    }
}
