package com.brarofen.p4.webdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.brarofen.p4.webdownload.lib.R;
import com.brarofen.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The web music download's developer page opens with its buttons and web view, and its download
 * button binds the web download service and listens to it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebDownloadMusicActivityTest {

  /** A started web download service that the app's binds reach. */
  private static WebDownloadService serveBinding(Application app) {
    WebDownloadService service = Robolectric.buildService(WebDownloadService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, WebDownloadService.class),
        service.onBind(new Intent(app, WebDownloadService.class)));
    return service;
  }

  @Test
  public void downloadButtonBindsTheServiceAndListensToIt() throws Exception {
    StandInServer.start();
    Application app = RuntimeEnvironment.getApplication();
    WebDownloadService service = serveBinding(app);

    WebDownloadMusicActivity activity =
        Robolectric.buildActivity(WebDownloadMusicActivity.class).setup().get();
    assertTrue(WebDownloadMusicActivity.container.getChildAt(1) instanceof WebView);

    // the manager's getInstance is for one thread: take it before the click's task does
    WebDownloadMusicActivity.MyWebDownloadManager manager =
        WebDownloadMusicActivity.MyWebDownloadManager.getInstance(app);
    activity.findViewById(R.id.download).performClick();
    for (int i = 0; i < 100 && manager.downloadInterface == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertNotNull(manager.downloadInterface);
    // the queued page went on to the service, which now tells this manager of its downloads
    assertNull(manager.pendingUrls);
    assertTrue(service.listeners.contains(manager));
  }

  @Test
  public void destroyedActivityLeavesNoDownloadCallbackBehind() throws Exception {
    StandInServer.start();
    Application app = RuntimeEnvironment.getApplication();
    WebDownloadService service = serveBinding(app);
    // the manager is process-wide: this test uses a fresh one and leaves none behind
    Field instance = WebDownloadMusicActivity.MyWebDownloadManager.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    try {
      WebDownloadMusicActivity.MyWebDownloadManager manager =
          WebDownloadMusicActivity.MyWebDownloadManager.getInstance(app);
      Field field =
          WebDownloadMusicActivity.MyWebDownloadManager.class.getDeclaredField("callbacks");
      field.setAccessible(true);
      List<?> callbacks = (List<?>) field.get(manager);

      ActivityController<WebDownloadMusicActivity> controller =
          Robolectric.buildActivity(WebDownloadMusicActivity.class).setup();
      controller.get().findViewById(R.id.download).performClick();
      for (int i = 0; i < 100 && (callbacks.isEmpty() || manager.downloadInterface == null); i++) {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals(1, callbacks.size());
      // the click's callback holds the activity; the process-wide manager must not keep it
      controller.pause().stop().destroy();
      assertEquals(0, callbacks.size());
    } finally {
      instance.set(null, null);
    }
  }
}
