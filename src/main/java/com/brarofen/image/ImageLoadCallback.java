package com.brarofen.image;

import android.graphics.Bitmap;

/** Told once an image is there; isImmediate when it came from the memory cache at once. */
public interface ImageLoadCallback {

  void onImageLoaded(Bitmap bitmap, boolean isImmediate);
}
