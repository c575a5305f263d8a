/*
 * Callback that detaches the DeepCleanLayout from its parent view when the operation it was handed
 * to completes.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.utils.Callback;
import com.ixvilin.utils.ViewUtils;

class DeepCleanRemoveCallback implements Callback {

    final DeepCleanLayout layout;

    DeepCleanRemoveCallback(DeepCleanLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onComplete() {
        ViewUtils.removeFromParent(layout);
    }
}
