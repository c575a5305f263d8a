package com.brarofen.p4.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An app download through the store's DownloadManager, under the store's own Application: the
 * request is queued, the file is fetched from the stand-in server, the download is reported and
 * the installer is asked to install it.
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
    NotificationManager notifications =
        (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    assertFalse(Shadows.shadowOf(notifications).getAllNotifications().isEmpty());
    assertTrue(new File(done.getFilePath()).isFile());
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
}
