/*
 * Receives the total size of the selected visible items each time it is recomputed.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

public interface SizeListener {

    void onSizeChanged(long size);

}
