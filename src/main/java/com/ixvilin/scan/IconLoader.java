/*
 * Anything that can draw its icon into an ImageView at a given size.
 */
package com.ixvilin.scan;

import android.widget.ImageView;

public interface IconLoader {
    void loadIcon(ImageView imageView, int size);
}
