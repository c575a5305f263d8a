package com.brarofen.logv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.utils.CipherUtil;
import com.brarofen.logv3.model.packages.LogReportEvent;
import com.brarofen.logv3.model.packages.ShowEvent;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.logv3.toolkit.UriSegment;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.standin.LogEndpoint;
import com.brarofen.standin.StandInServer;
import com.squareup.wire.Wire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A page show and a click go through the real toolkit, the reporter, the storage and the sender
 * to the stand-in log server, and are read back from the batches it received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogDeliveryTest {

  @Test
  public void clickOnPageIsSentInABatch() throws Exception {
    // Each test is a fresh start of the program: drop a logger that an earlier test of this JVM
    // set up for its own application.
    Field logManager = LogManager.class.getDeclaredField("logManager");
    logManager.setAccessible(true);
    logManager.set(null, null);
    StandInServer.start();
    Application application = RuntimeEnvironment.getApplication();
    // On wifi the sender sends every real-time record at once (on mobile data, once an hour).
    ConnectivityManager connectivity =
        (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
        NetworkInfo.State.CONNECTED));
    // As the store's application does at start.
    GlobalConfig.setAppContext(application);
    new LoggerV3().getToolkit().init(application);

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout page = new FrameLayout(activity);
    Button button = new Button(activity);
    page.addView(button);
    activity.setContentView(page);

    LogManager logger = LogManager.getLogger();
    logger.setPageVerticalTag(page, UrlPackage.Vertical.APP)
        .setPageUriTag(page, new UriSegment("explore"))
        .setModuleTag(button, "banner")
        .setViewPackageTag(button, ViewLogPackage.Element.BUTTON, ViewLogPackage.Action.DOWNLOAD, "install");
    logger.logPageShow(activity);
    logger.logClick(button);

    LogReportEvent click = null;
    LogReportEvent pageShow = null;
    long deadline = System.currentTimeMillis() + 20000;
    while (click == null && System.currentTimeMillis() < deadline) {
      Thread.sleep(200);
      // A later send waits 5 seconds of the device's clock, which moves only when told to.
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      for (StandInServer.Request request : LogEndpoint.received()) {
        assertEquals("phoenix", request.params.get("profile"));
        for (LogReportEvent event : readBatch(request.body, CipherUtil.getKey(application))) {
          if (event.event_package.click_event != null) {
            click = event;
          } else if (event.event_package.show_event != null) {
            pageShow = event;
          }
        }
      }
    }

    assertNotNull("no click reached the log server", click);
    ViewLogPackage clicked = click.event_package.click_event.click;
    assertEquals("install", clicked.name);
    assertEquals("banner", clicked.module);
    assertEquals(ViewLogPackage.Element.BUTTON, clicked.element);
    assertEquals(ViewLogPackage.Action.DOWNLOAD, clicked.action);
    assertEquals("explore", clicked.url_package.url);
    assertEquals(UrlPackage.Vertical.APP, clicked.url_package.vertical);
    assertNotNull(click.common_package.client_package);
    assertTrue(click.real_time);

    assertNotNull(pageShow);
    assertEquals(ShowEvent.Type.PAGE, pageShow.event_package.show_event.type);
    assertEquals("explore", pageShow.event_package.show_event.view.url_package.url);
  }

  /**
   * Undoes what the sender did: AES with the program's key, gzip, then one length-delimited
   * record a field-1 entry.
   */
  static List<LogReportEvent> readBatch(byte[] body, byte[] key) throws Exception {
    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
    InputStream in = new GZIPInputStream(new ByteArrayInputStream(cipher.doFinal(body)));
    ByteArrayOutputStream plain = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) > 0; ) {
      plain.write(buffer, 0, n);
    }
    return parseRecords(plain.toByteArray());
  }

  static List<LogReportEvent> parseRecords(byte[] batch) throws IOException {
    List<LogReportEvent> events = new ArrayList<LogReportEvent>();
    Wire wire = new Wire();
    int position = 0;
    while (position < batch.length) {
      assertEquals((1 << 3) | 2, batch[position++]);
      int length = 0;
      for (int shift = 0; ; shift += 7) {
        byte b = batch[position++];
        length |= (b & 0x7F) << shift;
        if ((b & 0x80) == 0) {
          break;
        }
      }
      byte[] record = new byte[length];
      System.arraycopy(batch, position, record, 0, length);
      position += length;
      events.add(wire.parseFrom(record, LogReportEvent.class));
    }
    return events;
  }
}
