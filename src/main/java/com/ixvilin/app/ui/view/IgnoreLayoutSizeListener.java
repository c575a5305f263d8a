/*
 * Keeps IgnoreLayout in step with the selected size: the restore button is enabled only for sizes
 * above zero, and the size is shown formatted.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.app.ui.view.garbage_list_view.SizeListener;
import com.ixvilin.utils.SizeFormatter;

class IgnoreLayoutSizeListener implements SizeListener {
    final IgnoreLayout layout;

    IgnoreLayoutSizeListener(IgnoreLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSizeChanged(long size) {
        this.layout.restoreButton.setEnabled(size > 0);
        this.layout.sizeText.setText(SizeFormatter.formatSize(size));
    }
}
