package com.brarofen.phoenix.controller;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarofen.base.config.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The image picker's pictures: grouped by the folder that holds them, newest first, with the
 * camera's own list, and the handlers told once they are read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageManagerTest {

  public static final class Media extends ContentProvider {
    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args,
        String sortOrder) {
      MatrixCursor cursor = new MatrixCursor(projection);
      cursor.addRow(new Object[] {3L, "/sdcard/DCIM/Camera/c.jpg", 300L});
      cursor.addRow(new Object[] {2L, "/sdcard/Pictures/b.png", 200L});
      cursor.addRow(new Object[] {1L, "/sdcard/DCIM/Camera/a.jpg", 100L});
      return cursor;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  @Test
  public void picturesAreGroupedByFolderAndHandlersAreTold() throws Exception {
    GlobalConfig.setAppContext(RuntimeEnvironment.getApplication());
    Robolectric.setupContentProvider(Media.class, "media");
    final CountDownLatch loaded = new CountDownLatch(1);
    ImageManager manager = ImageManager.getInstance();
    manager.addHandler(new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        if (msg.what == ImageManager.MSG_IMAGES_LOADED) {
          loaded.countDown();
        }
      }
    });
    manager.load();
    for (int i = 0; i < 100 && loaded.getCount() > 0; i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
    assertEquals(0, loaded.getCount());

    assertEquals(2, manager.getFolderList().size());
    ImageManager.ImageFolder camera = manager.getFolderMap().get("/sdcard/DCIM/Camera");
    assertEquals("Camera", camera.name);
    assertEquals("/sdcard/DCIM/Camera/c.jpg", camera.images.get(0).path);
    assertEquals(2, manager.getImageList().size());
  }
}
