/*
 * Gives plugins access to the app-wide ImageLoader from PhoenixApplication. Most load methods
 * forward to the matching loader call and wrap the returned ImageLoader.ImageRequest in an
 * ImageContainerImpl. Through that container the plugin can read the bitmap, cancel, or report
 * cache misses and loaded images on the same request. Plugin callbacks are adapted to
 * ImageLoadCallback by LoadImageCallbackAdapter. Resource images skip the container and return a
 * Bitmap directly.
 */
package com.brarofen.p4.plugin.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.brarofen.image.ImageLoadCallback;
import com.brarofen.image.ImageLoader;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.plugin.bridge.function.ImageManagerFunction;

public class ImageManagerFunctionImpl implements ImageManagerFunction {

  @Override
  public ImageContainer getApkIcon(String apkPath) {
    return new ImageContainerImpl(PhoenixApplication.getImageLoader().loadApkIcon(apkPath));
  }

  @Override
  public ImageContainer getApkIcon(String apkPath, LoadImageCallback callback) {
    return new ImageContainerImpl(PhoenixApplication.getImageLoader().loadApkIcon(apkPath, new LoadImageCallbackAdapter(callback)));
  }

  @Override
  public ImageContainer getAppIcon(String packageName) {
    return new ImageContainerImpl(PhoenixApplication.getImageLoader().loadAppIcon(packageName));
  }

  @Override
  public ImageContainer getAppIcon(String packageName, LoadImageCallback callback) {
    return new ImageContainerImpl(PhoenixApplication.getImageLoader().loadAppIcon(packageName, new LoadImageCallbackAdapter(callback)));
  }

  @Override
  public ImageContainer getLocalImage(String path) {
    return new ImageContainerImpl(PhoenixApplication.getImageLoader().loadLocalImage(path));
  }

  @Override
  public ImageContainer getLocalImage(String path, LoadImageCallback callback) {
    return null;
  }

  @Override
  public ImageContainer getLocalImage(String filePath, LoadImageCallback callback, int maxWidth, int maxHeight) {
    // The maxWidth and maxHeight bounds are passed unchanged to the loader, as in the sized
    // network variant below.
    return new ImageContainerImpl(PhoenixApplication.getImageLoader().loadLocalImage(filePath, new LoadImageCallbackAdapter(callback), maxWidth, maxHeight));
  }

  @Override
  public ImageContainer getNetworkImage(String url) {
    return new ImageContainerImpl(PhoenixApplication.getImageLoader().loadNetworkImage(url));
  }

  @Override
  public ImageContainer getNetworkImage(String url, LoadImageCallback callback) {
    return new ImageContainerImpl(PhoenixApplication.getImageLoader().loadNetworkImage(url, new LoadImageCallbackAdapter(callback)));
  }

  @Override
  public ImageContainer getNetworkImage(String url, LoadImageCallback callback, int maxWidth, int maxHeight) {
    return new ImageContainerImpl(PhoenixApplication.getImageLoader().loadNetworkImage(url, new LoadImageCallbackAdapter(callback), maxWidth, maxHeight));
  }

  @Override
  public Bitmap getResourceImageBitmap(Context context, int resId) {
    return PhoenixApplication.getImageLoader().getResourceBitmap(context, resId);
  }

  @Override
  public ImageContainer getVideoThumbnail(String url) {
    return new ImageContainerImpl(PhoenixApplication.getImageLoader().loadVideoThumbnail(url));
  }

  @Override
  public ImageContainer getVideoThumbnail(String url, LoadImageCallback callback) {
    return new ImageContainerImpl(PhoenixApplication.getImageLoader().loadVideoThumbnail(url, new LoadImageCallbackAdapter(callback)));
  }

  /**
   * Holds one loader request and forwards every method to it, adding no state of its own.
   * cancelRequest and isCanceled therefore reflect the request itself, and a new container is made
   * on every load call.
   */
  private static final class ImageContainerImpl implements ImageContainer {

    private final ImageLoader.ImageRequest image;

    private ImageContainerImpl(ImageLoader.ImageRequest image) {
      this.image = image;
    }

    @Override
    public final void cancelRequest() {
      this.image.cancel();
    }

    @Override
    public final Bitmap getBitmap() {
      return this.image.getBitmap();
    }

    @Override
    public final String getRequestKey() {
      return this.image.getRequestKey();
    }

    @Override
    public final boolean isCanceled() {
      return this.image.isCanceled();
    }

    /**
     * notifyCacheMissed and notifyImageLoaded let the plugin side drive the request's result by
     * hand, with the bitmap handed over as is.
     */
    @Override
    public final void notifyCacheMissed() {
      this.image.notifyCacheMissed();
    }

    @Override
    public final void notifyImageLoaded(Bitmap bitmap) {
      this.image.notifyImageLoaded(bitmap);
    }
  }

  /**
   * Each callback-taking load method creates its own adapter, so one plugin callback passed to
   * several loads gets several adapters that all call it. The bitmap and the isImmediate flag
   * reach the plugin's onResponse unchanged.
   */
  private static final class LoadImageCallbackAdapter implements ImageLoadCallback {

    private final LoadImageCallback callback;

    private LoadImageCallbackAdapter(LoadImageCallback callback) {
      this.callback = callback;
    }

    @Override
    public final void onImageLoaded(final Bitmap bitmap, boolean isImmediate) {
      this.callback.onResponse(bitmap, isImmediate);
    }
  }
}
