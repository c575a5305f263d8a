package com.brarofen.p4.app.freetraffic.app;

import android.graphics.Bitmap;

import com.brarofen.image.ImageLoadCallback;
import com.brarofen.image.ImageLoader;
import com.brarofen.p4.PhoenixApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Fetches a cached app's icon and keeps it in the given file, so the card shows it offline.
 */
final class IconCacheTask implements Runnable {

  private final CachedAppsListHelper helper;
  private final CachedAppsListHelper.CachedAppItem item;
  private final File file;

  IconCacheTask(CachedAppsListHelper helper, CachedAppsListHelper.CachedAppItem item, File file) {
    this.helper = helper;
    this.item = item;
    this.file = file;
  }

  @Override
  public void run() {
    ImageLoader.getDefault(PhoenixApplication.getAppContext()).loadNetworkImage(item.iconUrl,
        new ImageLoadCallback() {
          @Override
          public void onImageLoaded(Bitmap bitmap, boolean isImmediate) {
            if (bitmap == null) {
              return;
            }
            FileOutputStream out = null;
            try {
              out = new FileOutputStream(file);
              bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
              file.delete();
            } finally {
              if (out != null) {
                try {
                  out.close();
                } catch (IOException e) {
                  // written or deleted already
                }
              }
            }
          }
        });
  }
}
