package com.brarofen.p4.clean.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarofen.base.utils.EncryptUtils;
import com.brarofen.p4.clean.http.model.GarbageBean;
import com.brarofen.p4.clean.http.model.GarbageContentType;
import com.brarofen.p4.clean.http.model.GarbageLabel;
import com.brarofen.p4.clean.model.Garbage;
import com.brarofen.p4.clean.storage.ContentTypeStore;
import com.brarofen.p4.clean.storage.GarbageStore;
import com.brarofen.p4.clean.storage.LabelStore;
import com.brarofen.p4.clean.storage.WhiteListStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the store's scan: what the rules, the white list and the user's ignore list make of
 * the files on the storage.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanControllerTest {

  private File root;

  private static GarbageContentType type(int id, int labelId, int adviceLevel) {
    GarbageContentType type = new GarbageContentType();
    type.id = id;
    type.labelId = labelId;
    type.adviceLevel = adviceLevel;
    type.title = "type " + id;
    return type;
  }

  private static GarbageBean rule(int id, int contentType, int pathType, String path,
      String regPkgName, String subPath, int subPathLevel) {
    GarbageBean bean = new GarbageBean();
    bean.id = id;
    bean.contentType = contentType;
    bean.pathType = pathType;
    bean.pathEncrypted = EncryptUtils.encryptPath(path);
    bean.regPkgName = regPkgName;
    bean.subPath = subPath;
    bean.subPathLevel = subPathLevel;
    bean.title = "rule " + id;
    return bean;
  }

  private File write(String path, long length) throws IOException {
    File file = new File(root, path);
    file.getParentFile().mkdirs();
    new FileOutputStream(file).close();
    RandomAccessFile random = new RandomAccessFile(file, "rw");
    random.setLength(length);
    random.close();
    return file;
  }

  private static void scan() throws Exception {
    final boolean[] finished = new boolean[1];
    CleanController.getInstance().scan(new CleanController.GarbageScanListener() {
      @Override
      public void onScanStarted() {}

      @Override
      public void onScanProgress(int progress, boolean recommend) {}

      @Override
      public void onScanFinished() {
        finished[0] = true;
      }
    }, true);
    for (int i = 0; i < 500 && !finished[0]; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertTrue(finished[0]);
  }

  private static long size(List<Garbage> garbages) {
    long size = 0;
    for (Garbage garbage : garbages) {
      size += garbage.getGarbageSize();
    }
    return size;
  }

  @Before
  public void setUp() {
    root = new File(PathFormatter.getRootPaths().get(0));
    ContentTypeStore.saveContentTypes(Arrays.asList(type(1, 1, 0), type(6, 2, 1), type(103, 1, 0)));
    GarbageLabel caches = new GarbageLabel();
    caches.id = 1;
    caches.name = "Caches";
    GarbageLabel large = new GarbageLabel();
    large.id = 2;
    large.name = "Large files";
    LabelStore.saveLabels(Arrays.asList(caches, large));
  }

  @Test
  public void rulesFindCachesLeftoversAndMatchingFilesButNotWhiteListedOnes() throws Exception {
    GarbageStore.saveGarbageBeans(Arrays.asList(
        rule(1, 1, 1, "/ChatApp/cache", null, null, 0),
        rule(2, 103, 5, "/OldGame", "com\\.example\\.oldgame", null, 0),
        rule(3, 1, 4, "/ChatApp/download", null, "/.*\\.tmp", 2),
        rule(4, 1, 3, "/AdSdk", null, null, 0)));
    WhiteListStore.saveWhiteList(Collections.singletonList("/AdSdk"));
    write("ChatApp/cache/a.jpg", 1000);
    write("OldGame/save.dat", 300);
    write("ChatApp/download/x/part.tmp", 20);
    write("ChatApp/download/x/done.zip", 5000);
    write("AdSdk/ad.png", 7000);

    scan();

    CleanController controller = CleanController.getInstance();
    assertEquals(1320L, controller.getRecommendSize());
    assertEquals(0L, controller.getUnrecommendSize());
    Map<GarbageLabel, Map<GarbageContentType, List<Garbage>>> map =
        controller.mapGarbage(false, true, null);
    assertEquals(1, map.size());
    assertEquals(2, map.values().iterator().next().size());
  }

  @Test
  public void largeFilesAreNotRecommendedAndIgnoredOnesAreListedApart() throws Exception {
    GarbageStore.saveGarbageBeans(Collections.<GarbageBean>emptyList());
    WhiteListStore.saveWhiteList(Collections.<String>emptyList());
    File movie = write("Movies/trip.mp4", CleanController.LARGE_FILE_SIZE);
    write("Movies/small.mp4", CleanController.LARGE_FILE_SIZE - 1);

    scan();

    CleanController controller = CleanController.getInstance();
    List<Garbage> large = controller.listGarbage(false, false, null);
    assertEquals(1, large.size());
    assertEquals(CleanController.LARGE_FILE_SIZE, size(large));

    controller.setIgnored(large.get(0), true);
    assertTrue(controller.listGarbage(false, false, null).isEmpty());
    assertEquals(large, controller.listGarbage(true, false, null));

    controller.setIgnored(large.get(0), false);
    assertEquals(CleanController.LARGE_FILE_SIZE, controller.clean(large));
    assertFalse(movie.exists());
    assertTrue(controller.listGarbage(false, false, null).isEmpty());
  }
}
