package com.brarofen.xibaibai.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.brarofen.standin.StandInServer;
import com.brarofen.xibaibai.model.card.AppWashCardModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app wash: the installed apps go to the wash server, and what it finds becomes the wash's
 * cards and counts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWashControllerTest {

  private static void install(String packageName, String content) throws Exception {
    File apk = File.createTempFile(packageName, ".apk");
    FileOutputStream out = new FileOutputStream(apk);
    out.write(content.getBytes("UTF-8"));
    out.close();
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.versionName = "1.0";
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    info.applicationInfo.sourceDir = apk.getAbsolutePath();
    info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  /** Washes the packages as the user's wash does and waits for its cards. */
  private static List<AppWashCardModel> wash(String... packageNames) throws Exception {
    Future<List<AppWashCardModel>> wash = AppWashController.getInstance().submitWash(
        Arrays.asList(packageNames), AppWashController.WashEntryType.USER, null);
    List<AppWashCardModel> cards = wash.get();
    shadowOf(Looper.getMainLooper()).idle();
    return cards;
  }

  @Test
  public void theServersVerdictsBecomeTheWashCards() throws Exception {
    StandInServer.start();
    install("com.example.flashlight", "flashlight");
    install("com.example.notes", "notes");

    List<AppWashCardModel> cards = wash("com.example.flashlight", "com.example.notes");

    assertEquals(1, cards.size());
    assertEquals("com.example.flashlight",
        cards.get(0).getWashResult().getSourceApk().getPackageName());
    assertEquals("UNINSTALL", cards.get(0).getWashResult().getSuggestion().getAction());
    assertEquals(1, AppWashController.getInstance().getAdCount());
    assertEquals(0, AppWashController.getInstance().getPirateCount());
    assertEquals(1, WashDataStore.getInstance().getCards().size());
    assertEquals(1, CardController.getInstance().getCards().size());
  }

  @Test
  public void aPackageRemovedBeforeItsTurnIsLeftOutOfTheWash() throws Exception {
    StandInServer.start();
    install("com.example.flashlight", "flashlight");

    List<AppWashCardModel> cards = wash("com.example.removed", "com.example.flashlight");

    assertEquals(1, cards.size());
    assertEquals("com.example.flashlight",
        cards.get(0).getWashResult().getSourceApk().getPackageName());
  }
}
