package com.brarofen.image;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.IOUtils;
import com.brarofen.base.utils.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from the network, files, installed apps, apks and videos, and keeps them in a
 * memory cache and, for network images, a disk cache. Answers come on the main thread.
 */
public class ImageLoader {

  private static final String TAG = "ImageLoader";
  private static final int TIMEOUT_MILLIS = 15000;

  /** The sizes and the folder of the caches. */
  public interface CacheConfig {

    /** The memory cache's size in bytes. */
    int getMemoryCacheSize();

    /** The folder of the disk cache, or null for none. */
    File getDiskCacheDir(Context context);
  }

  private static ImageLoader defaultLoader;

  private final Context context;
  private final LruCache<String, Bitmap> memoryCache;
  private final File diskCacheDir;
  private final ExecutorService executor = Executors.newFixedThreadPool(3);
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private volatile boolean savingMode;

  /** One load; the caller may cancel it before the image is there. */
  public final class ImageRequest {
    private final String requestKey;
    private final ImageLoadCallback callback;
    private volatile Bitmap bitmap;
    private volatile boolean canceled;

    ImageRequest(String requestKey, ImageLoadCallback callback) {
      this.requestKey = requestKey;
      this.callback = callback;
    }

    public String getRequestKey() {
      return requestKey;
    }

    public Bitmap getBitmap() {
      return bitmap;
    }

    public void cancel() {
      canceled = true;
    }

    public boolean isCanceled() {
      return canceled;
    }

    /** Nothing is cached: the callback gets null at once, the load goes on. */
    public void notifyCacheMissed() {
      if (!canceled && callback != null) {
        callback.onImageLoaded(null, true);
      }
    }

    /** The image is there: it is kept and handed to the callback. */
    public void notifyImageLoaded(Bitmap loaded) {
      deliver(loaded, false);
    }

    void deliver(Bitmap loaded, boolean immediate) {
      bitmap = loaded;
      if (!canceled && callback != null) {
        callback.onImageLoaded(loaded, immediate);
      }
    }
  }

  private interface Source {
    Bitmap load() throws IOException;
  }

  public ImageLoader(Context context, CacheConfig config) {
    this.context = context.getApplicationContext() == null ? context
        : context.getApplicationContext();
    this.memoryCache = new LruCache<String, Bitmap>(Math.max(1, config.getMemoryCacheSize())) {
      @Override
      protected int sizeOf(String key, Bitmap value) {
        return Math.max(1, value.getByteCount());
      }
    };
    this.diskCacheDir = config.getDiskCacheDir(this.context);
    synchronized (ImageLoader.class) {
      defaultLoader = this;
    }
  }

  /**
   * The loader that views use: the last one made (the application's), or one with a memory cache
   * of an eighth of the heap if none was made.
   */
  public static synchronized ImageLoader getDefault(Context context) {
    if (defaultLoader == null) {
      new ImageLoader(context, new CacheConfig() {
        @Override
        public int getMemoryCacheSize() {
          return (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        }

        @Override
        public File getDiskCacheDir(Context context) {
          return new File(context.getCacheDir(), "images");
        }
      });
    }
    return defaultLoader;
  }

  /** In saving mode no image is fetched from the network; cached ones still show. */
  public void enableSavingMode() {
    savingMode = true;
  }

  public void disableSavingMode() {
    savingMode = false;
  }

  public void clearMemoryCache() {
    memoryCache.evictAll();
  }

  public ImageRequest loadNetworkImage(String url) {
    return loadNetworkImage(url, null, 0, 0);
  }

  public ImageRequest loadNetworkImage(String url, ImageLoadCallback callback) {
    return loadNetworkImage(url, callback, 0, 0);
  }

  public ImageRequest loadNetworkImage(final String url, ImageLoadCallback callback,
      final int maxWidth, final int maxHeight) {
    return load("net:" + url + "#" + maxWidth + "x" + maxHeight, callback, new Source() {
      @Override
      public Bitmap load() throws IOException {
        return fetchNetworkImage(url, maxWidth, maxHeight);
      }
    });
  }

  public ImageRequest loadLocalImage(String path) {
    return loadLocalImage(path, null, 0, 0);
  }

  public ImageRequest loadLocalImage(String path, ImageLoadCallback callback) {
    return loadLocalImage(path, callback, 0, 0);
  }

  public ImageRequest loadLocalImage(final String path, ImageLoadCallback callback,
      final int maxWidth, final int maxHeight) {
    return load("file:" + path + "#" + maxWidth + "x" + maxHeight, callback, new Source() {
      @Override
      public Bitmap load() {
        String file = path.startsWith("file://") ? path.substring("file://".length()) : path;
        BitmapFactory.Options options = boundsOf(file);
        options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file, options);
      }
    });
  }

  public ImageRequest loadAppIcon(String packageName) {
    return loadAppIcon(packageName, null);
  }

  public ImageRequest loadAppIcon(final String packageName, ImageLoadCallback callback) {
    return load("app:" + packageName, callback, new Source() {
      @Override
      public Bitmap load() {
        try {
          Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
          return ImageUtil.decodeBitmapFromDrawble(icon);
        } catch (PackageManager.NameNotFoundException e) {
          return null;
        }
      }
    });
  }

  public ImageRequest loadApkIcon(String apkPath) {
    return loadApkIcon(apkPath, null);
  }

  public ImageRequest loadApkIcon(final String apkPath, ImageLoadCallback callback) {
    return load("apk:" + apkPath, callback, new Source() {
      @Override
      public Bitmap load() {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = packageManager.getPackageArchiveInfo(apkPath, 0);
        if (info == null || info.applicationInfo == null) {
          return null;
        }
        ApplicationInfo applicationInfo = info.applicationInfo;
        applicationInfo.sourceDir = apkPath;
        applicationInfo.publicSourceDir = apkPath;
        return ImageUtil.decodeBitmapFromDrawble(applicationInfo.loadIcon(packageManager));
      }
    });
  }

  public ImageRequest loadVideoThumbnail(String videoPath) {
    return loadVideoThumbnail(videoPath, null);
  }

  public ImageRequest loadVideoThumbnail(final String videoPath, ImageLoadCallback callback) {
    return load("video:" + videoPath, callback, new Source() {
      @Override
      public Bitmap load() {
        return ThumbnailUtils.createVideoThumbnail(videoPath,
            MediaStore.Images.Thumbnails.MINI_KIND);
      }
    });
  }

  /** A drawable resource as a bitmap, from the memory cache when it is there. */
  public Bitmap getResourceBitmap(Context context, int resId) {
    String key = "res:" + resId;
    Bitmap bitmap = memoryCache.get(key);
    if (bitmap == null) {
      bitmap = ImageUtil.decodeBitmapFromDrawble(context.getResources().getDrawable(resId));
      if (bitmap != null) {
        memoryCache.put(key, bitmap);
      }
    }
    return bitmap;
  }

  private ImageRequest load(final String key, ImageLoadCallback callback, final Source source) {
    final ImageRequest request = new ImageRequest(key, callback);
    Bitmap cached = memoryCache.get(key);
    if (cached != null) {
      request.deliver(cached, true);
      return request;
    }
    executor.execute(new Runnable() {
      @Override
      public void run() {
        if (request.isCanceled()) {
          return;
        }
        Bitmap bitmap = null;
        try {
          bitmap = source.load();
        } catch (IOException e) {
          Log.w(TAG, "load " + key + " failed: " + e);
        } catch (RuntimeException e) {
          Log.w(TAG, "load " + key + " failed: " + e);
        } catch (OutOfMemoryError e) {
          Log.w(TAG, "load " + key + " ran out of memory");
        }
        if (bitmap != null) {
          memoryCache.put(key, bitmap);
        }
        final Bitmap loaded = bitmap;
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            request.deliver(loaded, false);
          }
        });
      }
    });
    return request;
  }

  private Bitmap fetchNetworkImage(String url, int maxWidth, int maxHeight) throws IOException {
    File cacheFile = diskCacheDir == null ? null : new File(diskCacheDir, md5(url));
    if (cacheFile == null || !cacheFile.isFile()) {
      if (savingMode) {
        return null;
      }
      byte[] data = download(url);
      if (data == null) {
        return null;
      }
      if (cacheFile == null) {
        return decode(data, maxWidth, maxHeight);
      }
      diskCacheDir.mkdirs();
      File tempFile = File.createTempFile(cacheFile.getName() + ".part", ".tmp", diskCacheDir);
      FileOutputStream out = new FileOutputStream(tempFile);
      boolean saved = false;
      try {
        out.write(data);
        saved = true;
      } finally {
        IOUtils.close(out);
        if (!saved || !tempFile.renameTo(cacheFile)) {
          tempFile.delete();
        }
      }
      if (!cacheFile.isFile()) {
        return decode(data, maxWidth, maxHeight);
      }
    }
    BitmapFactory.Options options = boundsOf(cacheFile.getPath());
    options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(cacheFile.getPath(), options);
  }

  private byte[] download(String url) throws IOException {
    if (url.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE + ":")
        || url.startsWith(ContentResolver.SCHEME_CONTENT + ":")) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      IOUtils.write(context.getContentResolver().openInputStream(Uri.parse(url)), true, out, true);
      return out.toByteArray();
    }
    HttpURLConnection connection =
        (HttpURLConnection) new URL(GlobalConfig.resolveUrl(url)).openConnection();
    connection.setConnectTimeout(TIMEOUT_MILLIS);
    connection.setReadTimeout(TIMEOUT_MILLIS);
    try {
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        Log.w(TAG, url + " answered " + connection.getResponseCode());
        return null;
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      IOUtils.write(in, true, out, true);
      return out.toByteArray();
    } finally {
      connection.disconnect();
    }
  }

  private static Bitmap decode(byte[] data, int maxWidth, int maxHeight) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(data, 0, data.length, options);
    options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeByteArray(data, 0, data.length, options);
  }

  private static BitmapFactory.Options boundsOf(String path) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    return options;
  }

  /** The largest power of two that keeps the image at least as large as the wanted size. */
  private static int sampleSize(BitmapFactory.Options bounds, int maxWidth, int maxHeight) {
    int sample = 1;
    if (maxWidth <= 0 || maxHeight <= 0 || bounds.outWidth <= 0 || bounds.outHeight <= 0) {
      return sample;
    }
    while (bounds.outWidth / (sample * 2) >= maxWidth
        && bounds.outHeight / (sample * 2) >= maxHeight) {
      sample *= 2;
    }
    return sample;
  }

  private static String md5(String text) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
      StringBuilder builder = new StringBuilder();
      for (byte b : digest) {
        builder.append(String.format("%02x", b & 0xff));
      }
      return builder.toString();
    } catch (Exception e) {
      return Integer.toHexString(text.hashCode());
    }
  }
}
