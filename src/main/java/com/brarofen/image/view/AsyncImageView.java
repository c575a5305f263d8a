package com.brarofen.image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brarofen.image.ImageLoadCallback;
import com.brarofen.image.ImageLoader;

/**
 * An ImageView that shows a placeholder, loads its image through the {@link ImageLoader} (network,
 * file or app icon) and shows it once it is there. A new load cancels the one before.
 */
public class AsyncImageView extends ImageView {

  /** Told of each finished load, for example to count slow ones. */
  public interface LoadListener {
    void onImageLoaded(String source, boolean success, long costMillis);
  }

  private enum SourceType {
    NETWORK, LOCAL, APP_ICON
  }

  private static LoadListener defaultLoadListener;

  private ImageLoader.ImageRequest request;
  private String source;
  private SourceType sourceType;
  private int defaultResId;
  private int loadWidth;
  private int loadHeight;
  private boolean loaded;
  private boolean reloadOnAttach;

  public AsyncImageView(Context context) {
    super(context);
  }

  public AsyncImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static void setDefaultLoadListener(LoadListener listener) {
    defaultLoadListener = listener;
  }

  /** An http(s) URL from the network; any other string as a file path. */
  public void loadImage(String url, int defaultResId) {
    if (url != null && url.toLowerCase().startsWith("http")) {
      load(url, SourceType.NETWORK, defaultResId);
    } else {
      load(url, SourceType.LOCAL, defaultResId);
    }
  }

  public void setImageUrl(String url, int defaultResId) {
    loadImage(url, defaultResId);
  }

  public void loadNetworkImage(String url) {
    load(url, SourceType.NETWORK, 0);
  }

  public void loadNetworkImage(String url, int defaultResId) {
    load(url, SourceType.NETWORK, defaultResId);
  }

  public void loadLocalImage(String path, int defaultResId) {
    load(path, SourceType.LOCAL, defaultResId);
  }

  /** A drawable of the app, shown at once. */
  public void loadLocalImage(int resId) {
    cancel();
    source = null;
    setImageResource(resId);
  }

  public void showLocalImage(int resId) {
    loadLocalImage(resId);
  }

  public void loadAppIcon(String packageName, int defaultResId) {
    load(packageName, SourceType.APP_ICON, defaultResId);
  }

  public void loadLocalAppIcon(String packageName, int defaultResId) {
    loadAppIcon(packageName, defaultResId);
  }

  /** Shows the placeholder and forgets any image that is loading. */
  public void loadDefaultImage(int defaultResId) {
    cancel();
    source = null;
    this.defaultResId = defaultResId;
    showDefault();
  }

  public void showDefaultImage(int defaultResId) {
    loadDefaultImage(defaultResId);
  }

  public void showPlaceholder(int defaultResId) {
    loadDefaultImage(defaultResId);
  }

  public void setDefaultImage(int defaultResId) {
    this.defaultResId = defaultResId;
    if (!loaded) {
      showDefault();
    }
  }

  public void clearImage() {
    cancel();
    source = null;
    loaded = false;
    setImageDrawable(null);
  }

  /** Lets go of the image and any load, for example when a banner page is recycled. */
  public void release() {
    clearImage();
  }

  /** PENDING before any load, RUNNING while the image loads, FINISHED once it is there or failed. */
  public AsyncTask.Status getLoadStatus() {
    if (request != null) {
      return AsyncTask.Status.RUNNING;
    }
    return loaded || source != null ? AsyncTask.Status.FINISHED : AsyncTask.Status.PENDING;
  }

  /** Loads images no larger than needed for this size; 0 keeps the full size. */
  protected void setLoadSize(int width, int height) {
    loadWidth = width;
    loadHeight = height;
  }

  /** Whether the image is loaded again when the view comes back on screen. */
  protected void setReloadOnAttach(boolean reload) {
    reloadOnAttach = reload;
  }

  /** Whether an image whose load was cut off is loaded again when the view comes back. */
  protected boolean shouldLoadImage() {
    return true;
  }

  /** Shows the loaded image; subclasses may change it first. */
  protected void onBitmapLoaded(Bitmap bitmap, long timestamp) {
    setImageBitmap(bitmap);
  }

  private void load(String newSource, SourceType type, int newDefaultResId) {
    cancel();
    defaultResId = newDefaultResId;
    source = newSource;
    sourceType = type;
    loaded = false;
    if (TextUtils.isEmpty(newSource)) {
      showDefault();
      return;
    }
    start();
  }

  private void start() {
    final String requested = source;
    final long startTime = SystemClock.uptimeMillis();
    ImageLoader loader = ImageLoader.getDefault(getContext());
    ImageLoadCallback callback = new ImageLoadCallback() {
      @Override
      public void onImageLoaded(Bitmap bitmap, boolean isImmediate) {
        if (!TextUtils.equals(requested, source)) {
          return;
        }
        request = null;
        if (defaultLoadListener != null) {
          defaultLoadListener.onImageLoaded(requested, bitmap != null,
              SystemClock.uptimeMillis() - startTime);
        }
        if (bitmap == null) {
          showDefault();
          return;
        }
        loaded = true;
        onBitmapLoaded(bitmap, SystemClock.uptimeMillis());
      }
    };
    ImageLoader.ImageRequest newRequest;
    switch (sourceType) {
      case NETWORK:
        newRequest = loader.loadNetworkImage(requested, callback, loadWidth, loadHeight);
        break;
      case APP_ICON:
        newRequest = loader.loadAppIcon(requested, callback);
        break;
      default:
        newRequest = loader.loadLocalImage(requested, callback, loadWidth, loadHeight);
        break;
    }
    if (!loaded) {
      request = newRequest;
      showDefault();
    }
  }

  private void showDefault() {
    if (defaultResId != 0) {
      setImageResource(defaultResId);
    } else {
      setImageDrawable(null);
    }
  }

  private void cancel() {
    if (request != null) {
      request.cancel();
      request = null;
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (source != null && shouldLoadImage() && (reloadOnAttach || (!loaded && request == null))) {
      loaded = false;
      start();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    cancel();
    super.onDetachedFromWindow();
  }
}
