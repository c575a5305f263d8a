package com.brarofen.p4;

import android.content.Context;

import com.brarofen.image.ImageLoader;

import java.io.File;

/**
 * The store's image caches: an eighth of the heap in memory and an "images" folder beside the
 * data cache on disk.
 */
final class ImageCacheConfig implements ImageLoader.CacheConfig {

  @Override
  public final int getMemoryCacheSize() {
    return (int) (Runtime.getRuntime().maxMemory() / 8);
  }

  @Override
  public final File getDiskCacheDir(Context context) {
    File dir = new File(context.getCacheDir(), "images");
    return dir.isDirectory() || dir.mkdirs() ? dir : null;
  }
}
