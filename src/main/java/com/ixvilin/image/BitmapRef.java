/*
 * Weak handle to a loaded Bitmap or Drawable, keyed by its url. Once the image is collected, get
 * returns null and purgeRefs drops the handle.
 */
package com.ixvilin.image;

import java.lang.ref.WeakReference;

class BitmapRef extends WeakReference<Object> {
    public final String url;
    final ImageLoaderImpl loader;
    
    public BitmapRef(ImageLoaderImpl loader, Object obj, String url) {
        super(obj);
        this.loader = loader;
        this.url = url;
    }
}
