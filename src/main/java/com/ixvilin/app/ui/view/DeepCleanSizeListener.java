/*
 * Reacts to size changes from the garbage list: it enables the clean button only for a positive
 * size, so zero disables it, shows the formatted size and stores it in the layout's startTime
 * field.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.app.ui.view.garbage_list_view.SizeListener;
import com.ixvilin.utils.SizeFormatter;

class DeepCleanSizeListener implements SizeListener {

    final DeepCleanLayout layout;

    DeepCleanSizeListener(DeepCleanLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSizeChanged(long size) {
        layout.cleanButton.setEnabled(size > 0);
        layout.hintText.setText(SizeFormatter.formatSize(size));
        layout.startTime = size;
    }
}
