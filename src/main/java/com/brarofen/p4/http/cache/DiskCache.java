package com.brarofen.p4.http.cache;

import android.os.Handler;
import android.os.Looper;

import com.brarofen.rpc.http.cache.Cacheable;
import com.brarofen.rpc.http.delegate.HttpDelegate;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the store's web API calls, keeping the answers of cacheable calls on disk: a Cacheable
 * call's answer is stored (as JSON) under its cache key and given back without a request while it
 * is younger than the call's timeout.
 */
public class DiskCache {

  /**
   * Told of an asynchronous call's answer or failure, on the main thread.
   */
  public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(ExecutionException error);
  }

  private static final int THREADS = 4;

  private final File directory;
  private final Gson gson = new Gson();
  private final ExecutorService executor = Executors.newFixedThreadPool(THREADS);
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public DiskCache(String basePath) {
    directory = new File(basePath);
  }

  public final File getDirectory() {
    return directory;
  }

  public <T> T execute(HttpDelegate<?, T> delegate) throws ExecutionException {
    if (delegate instanceof Cacheable) {
      @SuppressWarnings("unchecked")
      Cacheable<T> cacheable = (Cacheable<T>) delegate;
      T cached = read(cacheable);
      if (cached != null) {
        return cached;
      }
      T result = delegate.execute();
      write(cacheable, result);
      return result;
    }
    return delegate.execute();
  }

  /**
   * Runs the call on a worker thread; a null callback drops the answer.
   */
  public <T> void executeAsync(final HttpDelegate<?, T> delegate, final Callback<T> callback) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          final T result = execute(delegate);
          if (callback != null) {
            mainHandler.post(new Runnable() {
              @Override
              public void run() {
                callback.onSuccess(result);
              }
            });
          }
        } catch (final ExecutionException e) {
          if (callback != null) {
            mainHandler.post(new Runnable() {
              @Override
              public void run() {
                callback.onFailure(e);
              }
            });
          }
        }
      }
    });
  }

  private File fileOf(String key) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
      return new File(directory, String.format("%032x", new BigInteger(1, digest)));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  <T> T read(Cacheable<T> cacheable) {
    File file = fileOf(cacheable.getCacheKey());
    if (!file.isFile()
        || System.currentTimeMillis() - file.lastModified() > cacheable.getTimeoutInterval()) {
      return null;
    }
    try {
      InputStream in = new FileInputStream(file);
      try {
        byte[] bytes = new byte[(int) file.length()];
        int read = 0;
        while (read < bytes.length) {
          int n = in.read(bytes, read, bytes.length - read);
          if (n < 0) {
            break;
          }
          read += n;
        }
        return gson.fromJson(new String(bytes, 0, read, "UTF-8"),
            cacheable.getTypeToken().getType());
      } finally {
        in.close();
      }
    } catch (IOException e) {
      return null;
    } catch (JsonParseException e) {
      return null;
    }
  }

  <T> void write(Cacheable<T> cacheable, T result) {
    if (result == null || (!directory.isDirectory() && !directory.mkdirs())) {
      return;
    }
    try {
      OutputStream out = new FileOutputStream(fileOf(cacheable.getCacheKey()));
      try {
        out.write(gson.toJson(result).getBytes("UTF-8"));
      } finally {
        out.close();
      }
    } catch (IOException e) {
      // an answer that can't be kept is fetched again next time
    }
  }
}
