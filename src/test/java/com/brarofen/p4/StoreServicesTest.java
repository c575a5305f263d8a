package com.brarofen.p4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brarofen.p4.alarm.AlarmService;
import com.brarofen.p4.athena.AthenaService;
import com.brarofen.p4.background.BackgroundController;
import com.brarofen.p4.background.BackgroundService;
import com.brarofen.p4.background.BackgroundServiceSettingHelper;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.music.controller.MusicPlayerController;
import com.brarofen.p4.notification.NotificationReceiver;
import com.brarofen.p4.onlineconfig.OnlineConfigScheduleReceiver;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The store's background services and receivers, each started by the intent that the manifest
 * and the store's start give it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreServicesTest {

  private Application application;

  @Before
  public void setUp() {
    StandInServer.start();
    application = RuntimeEnvironment.getApplication();
  }

  /** The alarm that the store's start armed for the service, or null. */
  private ShadowAlarmManager.ScheduledAlarm alarmFor(Class<? extends Service> service) {
    AlarmManager alarms = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
    for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
      Intent intent = shadowOf(alarm.operation).getSavedIntent();
      if (intent.getComponent() != null
          && service.getName().equals(intent.getComponent().getClassName())) {
        return alarm;
      }
    }
    return null;
  }

  /** Runs the main looper until the service has stopped itself, or fails after 20 s. */
  private static void awaitStopped(Service service, Duration step) throws Exception {
    for (int i = 0; i < 400 && !shadowOf(service).isStoppedBySelf(); i++) {
      ShadowLooper.idleMainLooper(step.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
      Thread.sleep(50);
    }
    assertTrue(service.getClass().getSimpleName() + " kept running",
        shadowOf(service).isStoppedBySelf());
  }

  @Test
  public void athenaServiceBeatsRearmsItselfAndStopsWhenIdle() throws Exception {
    Intent start = shadowOf(application).getNextStartedService();
    assertEquals(AthenaService.class.getName(), start.getComponent().getClassName());
    AthenaService service =
        Robolectric.buildService(AthenaService.class, start).create().startCommand(0, 1).get();

    ShadowAlarmManager.ScheduledAlarm wakeUp = alarmFor(AthenaService.class);
    assertNotNull(wakeUp);
    assertEquals("com.brarofen.p4.athena.EMPTY_START",
        shadowOf(wakeUp.operation).getSavedIntent().getAction());
    // the heartbeat lets the service go once none of its components is busy
    awaitStopped(service, Duration.ofSeconds(10));
  }

  @Test
  public void theAlarmRunsTheStoreChecksAndAsksThePushRunnerToConnect() throws Exception {
    BackgroundServiceSettingHelper.getInstance().setEnabled(
        BackgroundServiceSettingHelper.BackgroundServiceType.PUSH, true);
    ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(AlarmService.class);
    assertNotNull(alarm);
    assertEquals(AlarmService.CHECK_INTERVAL, alarm.interval);

    shadowOf(application).clearStartedServices();
    AlarmManager alarms = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
    shadowOf(alarms).fireAlarm(alarm);
    Intent fired = shadowOf(application).getNextStartedService();
    assertEquals(AlarmService.class.getName(), fired.getComponent().getClassName());
    AlarmService service =
        Robolectric.buildService(AlarmService.class, fired).create().startCommand(0, 1).get();
    awaitStopped(service, Duration.ofMillis(100));

    // the push check started the push runner in its host service
    Intent host = shadowOf(application).getNextStartedService();
    assertNotNull("the push runner was not started", host);
    assertEquals(BackgroundService.class.getName(), host.getComponent().getClassName());
    assertEquals("CREATE", host.getAction());
    assertEquals("push", host.getStringExtra("CURRENT_RUNNER"));
    Intent command = shadowOf(application).getNextStartedService();
    assertEquals("COMMAND", command.getAction());
    assertEquals("connect", ((Intent) command.getParcelableExtra("COMMAND")).getAction());
  }

  @Test
  public void theConfigCheckBroadcastFetchesTheOnlineConfig() {
    Intent check = new Intent("ixvilin.intent.action.CHECK_ONLINE_CONFIG")
        .setPackage(application.getPackageName());
    assertEquals(OnlineConfigScheduleReceiver.class.getName(), application.getPackageManager()
        .queryBroadcastReceivers(check, 0).get(0).activityInfo.name);
    application.sendBroadcast(check);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Get apps from the store", Config.getOnlineConfigValue("share_text"));
  }

  @Test
  public void aClickOnAPushNotificationIsReported() throws Exception {
    Intent click = new Intent("ixvilin.intent.action.NAVIGATE_TO_ACTIVITY")
        .setPackage(application.getPackageName())
        .putExtra("notification_type", "PUSH").putExtra("id", "push-7")
        .putExtra("channel", "offline");
    assertEquals(NotificationReceiver.class.getName(), application.getPackageManager()
        .queryBroadcastReceivers(click, 0).get(0).activityInfo.name);
    application.sendBroadcast(click);
    shadowOf(Looper.getMainLooper()).idle();

    // the store's analytics keep the event until they send it
    ByteArrayOutputStream events = new ByteArrayOutputStream();
    ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(Analytics.getInstance(),
        "storage"), "writeTo", ReflectionHelpers.ClassParameter.from(OutputStream.class, events));
    String reported = null;
    for (String event : events.toString("UTF-8").split("\n")) {
      if (event.contains("\tcontent.push.click\t")) {
        reported = event;
      }
    }
    assertNotNull(reported);
    assertTrue(reported.contains("\tid=push-7") && reported.contains("\tchannel=offline")
        && reported.contains("\taction=navigate_click_notification_action"));
  }

  @Test
  public void theHeadsetTriggerStartsTheMusicOnAPlugNotForAHeadsetAlreadyIn() {
    application.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
    BackgroundController.getInstance().registerTrigger(BackgroundController.TRIGGER_HEADSET_PLUG);
    shadowOf(Looper.getMainLooper()).idle();
    try {
      assertFalse(MusicPlayerController.getInstance().isStarted());
      // plugged in again, it starts
      application.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(MusicPlayerController.getInstance().isStarted());
    } finally {
      BackgroundController.getInstance().unregisterTrigger(BackgroundController.TRIGGER_HEADSET_PLUG);
      MusicPlayerController.getInstance().stop();
    }
  }
}
