package com.brarofen.p4.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brarofen.p4.activity.MyThingsActivity;
import com.brarofen.p4.background.BackgroundService;
import com.brarofen.p4.push.parser.PushEntityParseService;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push from the stand-in push server reaches a new device: the push runner, hosted by
 * BackgroundService, fetches the messages that came while offline, shows each as a notification,
 * and a tap on it opens the screen the message points at.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDeliveryTest {

  @Before
  public void setUp() {
    StandInServer.start();
  }

  private static Notification awaitNotification(String title) throws Exception {
    NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE);
    for (int i = 0; i < 400; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      for (Notification notification : shadowOf(notifications).getAllNotifications()) {
        if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
          return notification;
        }
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no notification " + title);
  }

  @Test
  public void anOfflinePushIsShownAndItsTapOpensTheDownloads() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    shadowOf(application).clearStartedServices();
    // the alarm's push check on a new device, whose push setting was never set
    new PushScheduleChecker().scheduleCheck(application, () -> { });
    BackgroundService host = null;
    for (Intent started; (started = shadowOf(application).getNextStartedService()) != null; ) {
      if (!BackgroundService.class.getName().equals(started.getComponent().getClassName())) {
        continue;
      }
      if (host == null) {
        host = Robolectric.buildService(BackgroundService.class, started).create().get();
      }
      host.onStartCommand(started, 0, 1);
    }
    assertNotNull(host);

    Notification notification = awaitNotification("New downloads");
    assertEquals("See what you downloaded",
        notification.extras.getString(Notification.EXTRA_TEXT));

    // the tap goes to PushEntityParseService, which opens the message's link
    Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(PushEntityParseService.class.getName(), tap.getComponent().getClassName());
    Robolectric.buildService(PushEntityParseService.class, tap).create().startCommand(0, 1);
    Intent opened = shadowOf(application).getNextStartedActivity();
    assertEquals("wdj://manage/DOWNLOAD", opened.getDataString());
    assertEquals(MyThingsActivity.class.getName(), application.getPackageManager()
        .resolveActivity(opened, 0).activityInfo.name);
  }
}
