/*
 * Mirrors the list's selected size into ResultLayout: the clean button is enabled only above zero,
 * the size is shown formatted, and selectedSize keeps the raw value.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.app.ui.view.garbage_list_view.SizeListener;
import com.ixvilin.utils.SizeFormatter;

class ResultLayoutSizeListener implements SizeListener {
    final ResultLayout layout;

    ResultLayoutSizeListener(ResultLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSizeChanged(long size) {
        this.layout.cleanButton.setEnabled(size > 0);
        this.layout.sizeText.setText(SizeFormatter.formatSize(size));
        this.layout.selectedSize = size;
    }
}
