package com.brarofen.p4.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.Phoenix2Util;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.app.AppManagerCallback;
import com.brarofen.p4.download.notification.CommonDownloadNotifier;
import com.brarofen.p4.predownload.UpgradeIntentService;
import com.brarofen.p4.selfupgrade.CheckSelfUpgradeManager;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An app download through the store's DownloadManager, under the store's own Application: the
 * request is queued, the file is fetched from the stand-in server, the download is reported and
 * the installer is asked to install it. Downloads also come from another app's request
 * (RemoteDownloadService), from an upgrade found for an installed app (UpgradeIntentService) and
 * from the store's own upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreDownloadTest {

  /** A real apk to serve: the app's own resource package (package com.ixvilin). */
  private static byte[] anApk() throws Exception {
    Properties config = new Properties();
    try (InputStream in = StoreDownloadTest.class.getClassLoader()
        .getResourceAsStream("com/android/tools/test_config.properties")) {
      config.load(in);
    }
    return Files.readAllBytes(new File(config.getProperty("android_resource_apk")).toPath());
  }

  private byte[] apk;
  private final AtomicBoolean serverBroken = new AtomicBoolean(true);
  private String baseUrl;
  private final ExecutorService worker = Executors.newSingleThreadExecutor();

  @Before
  public void setUp() throws Exception {
    apk = anApk();
    StandInServer server = StandInServer.start();
    server.addEndpoint("/test/app.apk", request -> new StandInServer.Response(200,
        "application/vnd.android.package-archive", apk));
    server.addEndpoint("/test/broken.apk", request -> serverBroken.get()
        ? new StandInServer.Response(500, "text/plain", new byte[0])
        : new StandInServer.Response(200, "application/vnd.android.package-archive", apk));
    baseUrl = server.baseUrl();
    // the phone is on Wi-Fi, where downloads run without asking
    setNetwork(ConnectivityManager.TYPE_WIFI);
  }

  private static void setNetwork(int type) {
    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
  }

  private <T> T offMainThread(Callable<T> call) throws Exception {
    return worker.submit(call).get();
  }

  /** Runs the main looper until the download reaches the status, or fails after 20 s. */
  private DownloadInfo await(String identity, DownloadInfo.Status status) throws Exception {
    long end = System.currentTimeMillis() + 20000;
    DownloadInfo last = null;
    while (System.currentTimeMillis() < end) {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      DownloadInfo info = offMainThread(() -> DownloadManager.getInstance().getDownloadInfo(identity));
      if (info != null && info.getStatus() == status) {
        return info;
      }
      last = info;
      Thread.sleep(50);
    }
    throw new AssertionError("download never reached " + status + ": "
        + (last == null ? null : last.getStatus() + "/" + last.getSubStatus()));
  }

  @Test
  public void appDownloadGoesFromRequestToFileAndInstall() throws Exception {
    DownloadRequest request = DownloadRequest.newBuilder()
        .setUrl(baseUrl + "/test/app.apk")
        .setContentType(DownloadInfo.ContentType.APP)
        .setIdentity("com.ixvilin")
        .setPackageName("com.ixvilin")
        .setName("Downloaded app")
        .build();
    DownloadInfo created = offMainThread(() -> DownloadManager.getInstance().download(request));
    assertNotNull(created);

    DownloadInfo done = await("com.ixvilin", DownloadInfo.Status.SUCCESS);
    assertArrayEquals(apk, Files.readAllBytes(new File(done.getFilePath()).toPath()));

    Application application = RuntimeEnvironment.getApplication();
    // the finished download is handled on the main thread: the installer is asked to install it
    Intent install = null;
    for (int i = 0; i < 100 && install == null; i++) {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      install = Shadows.shadowOf(application).getNextStartedActivity();
      Thread.sleep(50);
    }
    assertNotNull(install);
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
    // the download notification tells the app is downloaded, and a tap installs it
    NotificationManager notifications =
        (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification shown = Shadows.shadowOf(notifications)
        .getNotification(CommonDownloadNotifier.notificationIdOf(done));
    assertEquals("Downloaded app", shown.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(application.getString(R.string.download_notify_success,
        TextUtil.formatSizeInfo(apk.length)), shown.extras.getString(Notification.EXTRA_TEXT));
    assertEquals("application/vnd.android.package-archive",
        Shadows.shadowOf(shown.contentIntent).getSavedIntent().getType());
    assertTrue(new File(done.getFilePath()).isFile());
    // the engine kept the store running in its download service
    boolean serviceStarted = false;
    for (Intent started; (started = Shadows.shadowOf(application).getNextStartedService()) != null; ) {
      serviceStarted |= DownloadService.class.getName().equals(started.getComponent().getClassName());
    }
    assertTrue(serviceStarted);
  }

  @Test
  public void anInstalledAppLosesItsDownloadedApkWhenTheUserChoseSo() throws Exception {
    DownloadRequest request = DownloadRequest.newBuilder()
        .setUrl(baseUrl + "/test/app.apk")
        .setContentType(DownloadInfo.ContentType.APP)
        .setIdentity("com.example.installed")
        .setName("Installed app")
        .build();
    offMainThread(() -> DownloadManager.getInstance().download(request));
    File apkFile =
        new File(await("com.example.installed", DownloadInfo.Status.SUCCESS).getFilePath());
    assertTrue(apkFile.isFile());

    Application application = RuntimeEnvironment.getApplication();
    PreferenceManager.getDefaultSharedPreferences(application).edit()
        .putBoolean("is_delete_after_install", true).commit();
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.example.installed";
    installed.applicationInfo = new ApplicationInfo();
    installed.applicationInfo.packageName = installed.packageName;
    Shadows.shadowOf(application.getPackageManager()).installPackage(installed);
    // the package broadcast reaches the store's app list, which tells the store's listeners
    application.sendBroadcast(
        new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.installed")));
    for (int i = 0; i < 400 && apkFile.exists(); i++) {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    assertFalse(apkFile.exists());
  }

  @Test
  public void theUpgradeServiceDownloadsAnAppsUpgradeAhead() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.example.upgraded";
    installed.versionCode = 6;
    installed.applicationInfo = new ApplicationInfo();
    installed.applicationInfo.packageName = installed.packageName;
    Shadows.shadowOf(application.getPackageManager()).installPackage(installed);
    // the store found version 7 of the installed app
    AppManagerCallback.putUpgradeInfo("com.example.upgraded", new LocalAppInfo.UpgradeInfo(7,
        "7.0", baseUrl + "/test/app.apk", apk.length, null, 0, false));
    application.sendBroadcast(
        new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.upgraded")));
    for (int i = 0; i < 100
        && AppManager.getInstance().getLocalAppInfo("com.example.upgraded") == null; i++) {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }

    Intent upgrade = new Intent(application, UpgradeIntentService.class)
        .setData(Uri.parse("upgrade://app/com.example.upgraded"));
    Robolectric.buildService(UpgradeIntentService.class, upgrade).create().startCommand(0, 1);
    DownloadInfo done = await("com.example.upgraded", DownloadInfo.Status.SUCCESS);
    assertEquals("com.example.upgraded-7.apk", new File(done.getFilePath()).getName());
    assertArrayEquals(apk, Files.readAllBytes(new File(done.getFilePath()).toPath()));
  }

  @Test
  public void theSelfUpgradesPackageIsDownloadedAndPassesItsCheck() throws Exception {
    // the check finds the stand-in's release; with auto-download on (the default) its package
    // downloads as the upgrade dialog's Download does
    offMainThread(CheckSelfUpgradeManager::checkSelfUpgrade);
    DownloadInfo done = await(Phoenix2Util.PHOENIX2_PACKAGE_NAME, DownloadInfo.Status.SUCCESS);
    assertEquals(4096, new File(done.getFilePath()).length());
    // it is the store's own package: the installer is asked to install it
    Intent install = null;
    for (int i = 0; i < 100 && install == null; i++) {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      Thread.sleep(50);
    }
    assertEquals("application/vnd.android.package-archive", install.getType());
  }

  @Test
  public void aRemoteRequestIsDownloaded() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    Intent remote = new Intent("com.brarofen.download.remote")
        .setPackage(application.getPackageName())
        .putExtra("download_url", baseUrl + "/test/app.apk")
        .putExtra("content_type", "APP")
        .putExtra("identity", "com.ixvilin.remote")
        .putExtra("name", "Remote app");
    assertEquals(RemoteDownloadService.class.getName(),
        application.getPackageManager().resolveService(remote, 0).serviceInfo.name);
    Robolectric.buildService(RemoteDownloadService.class, remote).create().startCommand(0, 1);
    DownloadInfo done = await("com.ixvilin.remote", DownloadInfo.Status.SUCCESS);
    assertArrayEquals(apk, Files.readAllBytes(new File(done.getFilePath()).toPath()));
  }

  @Test
  public void appDownloadOnMobileDataWaitsForWifiUntilResumed() throws Exception {
    setNetwork(ConnectivityManager.TYPE_MOBILE);
    DownloadRequest request = DownloadRequest.newBuilder()
        .setUrl(baseUrl + "/test/app.apk")
        .setContentType(DownloadInfo.ContentType.APP)
        .setIdentity("com.ixvilin.waiting")
        .setName("Waiting app")
        .build();
    offMainThread(() -> DownloadManager.getInstance().download(request));
    DownloadInfo waiting = await("com.ixvilin.waiting", DownloadInfo.Status.PAUSED);
    assertEquals(DownloadInfo.SubStatus.PAUSED_BY_NETWORK, waiting.getSubStatus());

    setNetwork(ConnectivityManager.TYPE_WIFI);
    DownloadManager.getInstance().resume(waiting);
    DownloadInfo done = await("com.ixvilin.waiting", DownloadInfo.Status.SUCCESS);
    assertArrayEquals(apk, Files.readAllBytes(new File(done.getFilePath()).toPath()));
  }

  @Test
  public void failedDownloadSucceedsWhenRetried() throws Exception {
    DownloadRequest request = DownloadRequest.newBuilder()
        .setUrl(baseUrl + "/test/broken.apk")
        .setContentType(DownloadInfo.ContentType.APP)
        .setIdentity("com.ixvilin.retried")
        .setName("Retried app")
        .build();
    offMainThread(() -> DownloadManager.getInstance().download(request));
    DownloadInfo failed = await("com.ixvilin.retried", DownloadInfo.Status.FAILED);

    serverBroken.set(false);
    assertTrue(offMainThread(() -> DownloadManager.getInstance().retryNow(failed)));
    DownloadInfo done = await("com.ixvilin.retried", DownloadInfo.Status.SUCCESS);
    assertArrayEquals(apk, Files.readAllBytes(new File(done.getFilePath()).toPath()));
  }

  @Test
  public void aVideoWithAFailedEpisodeShowsAsFailed() {
    VideoInfoGroup video = new VideoInfoGroup(child(DownloadInfo.Status.SUCCESS),
        Arrays.asList(child(DownloadInfo.Status.DOWNLOADING), child(DownloadInfo.Status.FAILED)));
    assertEquals(DownloadInfo.Status.FAILED, video.getStatus());
  }

  private static DownloadInfo child(DownloadInfo.Status status) {
    return (DownloadInfo) Proxy.newProxyInstance(DownloadInfo.class.getClassLoader(),
        new Class<?>[] {DownloadInfo.class},
        (proxy, method, args) -> "getStatus".equals(method.getName()) ? status : null);
  }
}
