package com.brarofen.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** AppManager sees packages come, change and go through the system's package broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppManagerTest {

  private static final String PACKAGE = "com.example.chess";

  private final List<String> events = new ArrayList<String>();
  private Application context;
  private ShadowPackageManager packages;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    packages = shadowOf(context.getPackageManager());
    AppManager.init(context, new Executor() {
      @Override
      public void execute(Runnable command) {
        command.run();
      }
    }, null);
    AppManager.getInstance().addLocalAppChangedListener(new LocalAppChangedListener() {
      @Override
      public void onAppAdded(LocalAppInfo app) {
        events.add("added " + app.getPackageName() + " " + app.getVersionCode());
      }

      @Override
      public void onAppRemoved(String packageName) {
        events.add("removed " + packageName);
      }

      @Override
      public void onAppChanged(LocalAppInfo app) {
        events.add("changed " + app.getPackageName() + " " + app.getVersionCode());
      }
    });
  }

  private void install(int versionCode) {
    PackageInfo info = new PackageInfo();
    info.packageName = PACKAGE;
    info.versionCode = versionCode;
    info.versionName = "1." + versionCode;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = PACKAGE;
    info.applicationInfo.name = "Chess";
    packages.installPackage(info);
  }

  private void broadcast(String action, boolean replacing) {
    Intent intent = new Intent(action, Uri.parse("package:" + PACKAGE));
    intent.putExtra(Intent.EXTRA_REPLACING, replacing);
    context.sendBroadcast(intent);
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void followsInstallUpgradeAndRemoval() {
    AppManager manager = AppManager.getInstance();
    assertFalse(manager.isInstalled(PACKAGE));
    assertEquals(AppManager.AppState.NOT_EXIST, manager.getAppState(PACKAGE));

    install(3);
    broadcast(Intent.ACTION_PACKAGE_ADDED, false);
    assertTrue(manager.isInstalled(PACKAGE));
    assertEquals(AppManager.AppState.INSTALLED, manager.getAppState(PACKAGE));
    assertEquals("Chess", manager.getLocalAppInfo(PACKAGE).getTitle());

    // An upgrade sends REMOVED and ADDED with EXTRA_REPLACING, then REPLACED.
    install(4);
    broadcast(Intent.ACTION_PACKAGE_REMOVED, true);
    broadcast(Intent.ACTION_PACKAGE_ADDED, true);
    broadcast(Intent.ACTION_PACKAGE_REPLACED, false);
    assertEquals(4, manager.getLocalAppInfo(PACKAGE).getVersionCode());

    packages.removePackage(PACKAGE);
    broadcast(Intent.ACTION_PACKAGE_REMOVED, false);
    assertFalse(manager.isInstalled(PACKAGE));
    assertNull(manager.getLocalAppInfo(PACKAGE));

    List<String> expected = new ArrayList<String>();
    expected.add("added " + PACKAGE + " 3");
    expected.add("changed " + PACKAGE + " 4");
    expected.add("removed " + PACKAGE);
    assertEquals(expected, events);
  }

  @Test
  public void uninstallWaitsForTheBroadcast() {
    install(3);
    broadcast(Intent.ACTION_PACKAGE_ADDED, false);
    AppManager manager = AppManager.getInstance();

    assertTrue(manager.uninstall(PACKAGE, false));
    assertEquals(AppManager.AppState.UNINSTALLING, manager.getAppState(PACKAGE));
    Intent started = shadowOf(context).getNextStartedActivity();
    assertEquals(Intent.ACTION_DELETE, started.getAction());
    assertEquals("package:" + PACKAGE, started.getDataString());

    packages.removePackage(PACKAGE);
    broadcast(Intent.ACTION_PACKAGE_REMOVED, false);
    assertEquals(AppManager.AppState.NOT_EXIST, manager.getAppState(PACKAGE));
  }

  @Test
  public void installHandsTheInstallerAPrivateApkItMayRead() throws Exception {
    // the whole apk made from a patch lies in the app's private files (getFullApkPath)
    File apk = new File(new File(context.getFilesDir(), "apk"), "chess.apk");
    apk.getParentFile().mkdirs();
    Files.write(apk.toPath(), new byte[] {1, 2, 3});

    assertTrue(AppManager.getInstance().installApk(apk.getPath(), false));
    Intent started = shadowOf(context).getNextStartedActivity();
    assertEquals("application/vnd.android.package-archive", started.getType());
    assertEquals("content", started.getData().getScheme());
    assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    try (Cursor file = context.getContentResolver().query(started.getData(), null, null, null,
        null)) {
      assertTrue(file.moveToFirst());
      assertEquals(3, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
    }
  }

  @Test
  public void upgradesComeFromTheStoreAndCanBeIgnored() {
    AppManager.init(context, new Executor() {
      @Override
      public void execute(Runnable command) {
        command.run();
      }
    }, new AppManager.Callback() {
      @Override
      public LocalAppInfo.UpgradeInfo getUpgradeInfo(LocalAppInfo app) {
        return new LocalAppInfo.UpgradeInfo(5, "1.5", "http://apk.example/chess.apk", 1000,
            "http://apk.example/chess.patch", 100, true);
      }

      @Override
      public boolean isUpgradeIgnored(String packageName) {
        return false;
      }
    });
    install(3);
    broadcast(Intent.ACTION_PACKAGE_ADDED, false);
    AppManager manager = AppManager.getInstance();
    assertTrue(manager.isUpgradable(PACKAGE));
    assertTrue(manager.getLocalAppInfo(PACKAGE).getUpgradeInfo().isPatchUpgradable());

    install(5);
    broadcast(Intent.ACTION_PACKAGE_REPLACED, false);
    assertFalse("the installed version is the offered one", manager.isUpgradable(PACKAGE));
  }
}
