/*
 * Image loading for app icons, APK icons, local files, video thumbnails and network URLs. Each
 * loader returns an ImageContainer that can be cancelled and queried; overloads add a
 * LoadImageCallback and, for local and network images, size bounds. getResourceImageBitmap alone
 * returns a Bitmap directly.
 */
package com.brarofen.plugin.bridge.function;

import android.content.Context;
import android.graphics.Bitmap;

public interface ImageManagerFunction extends BaseFunction {

  /**
   * Handle for one request: its key, current bitmap, cancel state, and notifications for a loaded
   * image or a cache miss.
   */
  public interface ImageContainer {

    Bitmap getBitmap();

    void cancelRequest();

    boolean isCanceled();

    void notifyImageLoaded(Bitmap bitmap);

    void notifyCacheMissed();

    String getRequestKey();
  }

  public interface LoadImageCallback {

    void onResponse(Bitmap bitmap, boolean perSampled);

  }

  ImageContainer getAppIcon(String packageName, LoadImageCallback callback);

  ImageContainer getAppIcon(String packageName);

  ImageContainer getApkIcon(String filePath, LoadImageCallback callback);

  ImageContainer getApkIcon(String filePath);

  Bitmap getResourceImageBitmap(Context context, int resId);

  ImageContainer getLocalImage(String filePath);

  ImageContainer getLocalImage(String filePath, LoadImageCallback callback);

  ImageContainer getLocalImage(String filePath, LoadImageCallback callback, int width, int height);

  ImageContainer getVideoThumbnail(String filePath, LoadImageCallback callback);

  ImageContainer getVideoThumbnail(String filePath);

  ImageContainer getNetworkImage(String url);

  ImageContainer getNetworkImage(String url, LoadImageCallback callback);

  ImageContainer getNetworkImage(String url, LoadImageCallback callback, int maxWidth, int maxHeight);

}
