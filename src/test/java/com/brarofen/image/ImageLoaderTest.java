package com.brarofen.image;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** ImageLoader's memory and disk caches, hits and misses, and AsyncImageView showing the result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ImageLoader loader;

  /** Collects one answer of the loader. */
  private static final class Answer implements ImageLoadCallback {
    boolean done;
    Bitmap bitmap;
    boolean immediate;

    @Override
    public void onImageLoaded(Bitmap loaded, boolean isImmediate) {
      done = true;
      bitmap = loaded;
      immediate = isImmediate;
    }

    Answer await() throws InterruptedException {
      long end = System.currentTimeMillis() + 10000;
      while (!done && System.currentTimeMillis() < end) {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertTrue("no answer from the loader", done);
      return this;
    }
  }

  @Before
  public void setUp() throws Exception {
    StandInServer.start();
    final File cacheDir = folder.newFolder("images");
    loader = new ImageLoader(RuntimeEnvironment.getApplication(), new ImageLoader.CacheConfig() {
      @Override
      public int getMemoryCacheSize() {
        return 4 * 1024 * 1024;
      }

      @Override
      public File getDiskCacheDir(Context context) {
        return cacheDir;
      }
    });
  }

  private Answer load(String url) throws InterruptedException {
    Answer answer = new Answer();
    loader.loadNetworkImage(url, answer);
    return answer.await();
  }

  @Test
  public void networkImagesAreCachedInMemoryThenOnDisk() throws Exception {
    String url = "http://img.example/icons/chess.png";
    Answer first = load(url);
    assertNotNull("fetched from the stand-in server", first.bitmap);
    assertFalse(first.immediate);

    Answer second = load(url);
    assertTrue("a memory hit answers at once", second.immediate);
    assertSame(first.bitmap, second.bitmap);

    loader.clearMemoryCache();
    loader.enableSavingMode();
    Answer third = load(url);
    assertFalse(third.immediate);
    assertNotNull("a disk hit needs no network, even in saving mode", third.bitmap);
  }

  @Test
  public void savingModeFetchesNothingNew() throws Exception {
    loader.enableSavingMode();
    assertNull(load("http://img.example/icons/never-seen.png").bitmap);
    loader.disableSavingMode();
    assertNotNull(load("http://img.example/icons/never-seen.png").bitmap);
  }

  @Test
  public void failedLoadsAreNotCached() throws Exception {
    assertNull(load("http://img.example/not-an-image").bitmap);
    assertFalse(load("http://img.example/not-an-image").immediate);
  }

  @Test
  public void asyncImageViewShowsThePlaceholderThenTheImage() throws Exception {
    String url = "http://img.example/banners/top.png";
    final boolean[] loaded = new boolean[2];
    AsyncImageView.setDefaultLoadListener(new AsyncImageView.LoadListener() {
      @Override
      public void onImageLoaded(String source, boolean success, long costMillis) {
        loaded[0] = true;
        loaded[1] = success;
      }
    });
    AsyncImageView view = new AsyncImageView(RuntimeEnvironment.getApplication());
    view.loadImage(url, android.R.drawable.star_on);
    assertNotNull("placeholder while loading", view.getDrawable());

    long end = System.currentTimeMillis() + 10000;
    while (!loaded[0] && System.currentTimeMillis() < end) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("loaded", loaded[1]);
    Answer cached = new Answer();
    loader.loadNetworkImage(url, cached);
    assertTrue(cached.immediate);
    assertSame(cached.bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
  }
}
