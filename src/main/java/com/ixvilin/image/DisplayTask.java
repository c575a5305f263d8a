/*
 * Replays a display call. ImageLoaderImpl.display posts this task when it is called off the main
 * thread, and run repeats the call with the same url, placeholder and view.
 */
package com.ixvilin.image;

import android.widget.ImageView;

class DisplayTask implements Runnable {
    private final String url;
    final ImageLoaderImpl loader;
    private final int imageResId;
    private final ImageView imageView;
    
    DisplayTask(ImageLoaderImpl loader, String url, int imageResId, ImageView imageView) {
        this.loader = loader;
        this.url = url;
        this.imageResId = imageResId;
        this.imageView = imageView;
    }
    
    @Override
    public void run() {
        loader.display(url, imageResId, imageView);
    }
}
