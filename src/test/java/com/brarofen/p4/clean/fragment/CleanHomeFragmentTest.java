package com.brarofen.p4.clean.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brarofen.p4.clean.activity.XibaibaiScanDetailActivity;
import com.brarofen.p4.clean.controller.CleanController;
import com.brarofen.p4.clean.controller.GarbageStatisticManager;
import com.brarofen.p4.clean.controller.PathFormatter;
import com.brarofen.p4.clean.http.GarbageOnlineConfig;
import com.brarofen.p4.clean.storage.ContentTypeStore;
import com.brarofen.standin.StandInServer;
import com.google.gson.JsonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The store's clean: with the rules from the server, the scan finds the junk files on the storage,
 * and the clean button deletes the recommended ones, counted in today's and the whole total.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanHomeFragmentTest {

  @Before
  public void setUp() {
    StandInServer.start();
  }

  static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 500 && !condition.call(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertTrue("timed out", condition.call());
  }

  private static void write(File file, long length) throws IOException {
    file.getParentFile().mkdirs();
    new FileOutputStream(file).close();
    RandomAccessFile random = new RandomAccessFile(file, "rw");
    random.setLength(length);
    random.close();
  }

  @Test
  public void scansTheJunkFilesAndCleansTheRecommendedOnes() throws Exception {
    File root = new File(PathFormatter.getRootPaths().get(0));
    File adCache = new File(root, "AdCache");
    write(new File(adCache, "banner.png"), 4096);
    File movie = new File(root, "Movies/holiday.mp4");
    write(movie, CleanController.LARGE_FILE_SIZE);
    GarbageOnlineConfig.getInstance().updateOnlineConfig();

    XibaibaiScanDetailActivity activity =
        Robolectric.buildActivity(XibaibaiScanDetailActivity.class, new Intent()).setup().get();
    final CleanHomeFragment fragment = (CleanHomeFragment) activity.getSupportFragmentManager()
        .findFragmentById(android.R.id.content);
    waitFor(() -> fragment.status == CleanHomeFragment.ScanStatus.RECOMMEND_RESULT);
    assertEquals(4096L, CleanController.getInstance().getRecommendSize());
    assertEquals(CleanController.LARGE_FILE_SIZE, CleanController.getInstance().getUnrecommendSize());
    assertEquals(4096L, fragment.getTotalSelectedSize());

    fragment.actionButton.performClick();
    waitFor(() -> fragment.status == CleanHomeFragment.ScanStatus.CLEAN_COMPLETE);
    assertFalse(adCache.exists());
    assertTrue(movie.exists());
    assertEquals(4096L, GarbageStatisticManager.getInstance().getTotalCleaned());
    assertEquals(4096L, GarbageStatisticManager.getInstance().getTodaySize());
  }

  @Test
  public void anEmptyConfigAnswerLetsTheNextUpdateRun() throws Exception {
    StandInServer server = StandInServer.start();
    StandInServer.Handler meta = server.endpoint("/api/v1/meta/list/");
    server.addEndpoint("/api/v1/meta/list/",
        request -> StandInServer.Response.json(200, JsonNull.INSTANCE));
    try {
      GarbageOnlineConfig.getInstance().updateOnlineConfig();
    } finally {
      server.addEndpoint("/api/v1/meta/list/", meta);
    }
    GarbageOnlineConfig.getInstance().updateOnlineConfig();
    assertFalse(ContentTypeStore.getContentTypes().isEmpty());
  }
}
