package com.brarofen.p4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.brarofen.p4.activity.ExploreActivity;
import com.brarofen.p4.athena.AthenaService;
import com.brarofen.p4.fragment.HomePageFragment;
import com.brarofen.p4.music.activity.MusicHomeActivity;
import com.brarofen.p4.music.fragment.MusicTabHostFragment;
import com.brarofen.p4.webdownload.WebDownloadService;
import com.brarofen.p4.webdownload.WebDownloadType;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

/**
 * The store starts as the manifest says: ApplicationProxy creates PhoenixApplication from the
 * real_application meta-data, which sets up the process it runs in; the home screen then opens on
 * the home feed, runs the daily self-upgrade check and leads to the verticals' own homes.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreStartTest {

  @Before
  public void setUp() {
    // every web API the start reaches answers from the stand-in server
    StandInServer.start();
  }

  @Test
  public void mainProcessStartsItsServicesAndTheHomeScreen() {
    Application application = RuntimeEnvironment.getApplication();
    assertTrue(application instanceof ApplicationProxy);
    assertNotNull(PhoenixApplication.getAppContext());
    Intent started = Shadows.shadowOf(application).getNextStartedService();
    assertEquals(AthenaService.class.getName(), started.getComponent().getClassName());

    // the device's clock tells the time of day, as the daily check expects
    SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    ExploreActivity activity = Robolectric.buildActivity(ExploreActivity.class).setup().get();
    assertFalse(activity.isFinishing());
    assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
        instanceof HomePageFragment);

    // the daily self-upgrade check finds the stand-in's newer release and says so
    ShadowNotificationManager notifications = Shadows.shadowOf(
        (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE));
    for (long end = System.currentTimeMillis() + 10000; notifications.size() == 0
        && System.currentTimeMillis() < end; ) {
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    Intent opened =
        Shadows.shadowOf(notifications.getNotification(10205).contentIntent).getSavedIntent();
    assertEquals("ixvilin.intent.action.ACTION_SELF_UPDATE_AVAILABLE", opened.getAction());
    assertEquals(ExploreActivity.class.getName(), opened.getComponent().getClassName());

    // a vertical with a home of its own opens there, on the tab asked for
    SearchLauncher.launchExplore(activity, VerticalItem.MUSIC,
        MusicTabHostFragment.MusicCategory.RANKING);
    Intent music = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(MusicHomeActivity.class.getName(), music.getComponent().getClassName());
    assertEquals("ranking", music.getStringExtra("p4_tab_id"));
  }

  /** Starts the store's Application again in the process that the manifest gives the service. */
  private static Application startInProcessOf(Class<?> service) throws Exception {
    Application context = RuntimeEnvironment.getApplication();
    String processName = context.getPackageManager()
        .getServiceInfo(new ComponentName(context, service), 0).processName;
    ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
        processName, android.os.Process.myPid(), null);
    Shadows.shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
        .setProcesses(Collections.singletonList(process));
    Shadows.shadowOf(context).clearStartedServices();

    PhoenixApplication application = new PhoenixApplication();
    ReflectionHelpers.callInstanceMethod(application, "attachBaseContext",
        ReflectionHelpers.ClassParameter.from(Context.class, context.getBaseContext()));
    application.onCreate();
    return context;
  }

  @Test
  public void webDownloadProcessSetsUpOnlyTheWebDownloads() throws Exception {
    Application context = startInProcessOf(WebDownloadService.class);
    assertNotNull(WebDownloadType.MUSIC.createWebDownloader(context));
    assertNull(Shadows.shadowOf(context).getNextStartedService());
  }

  @Test
  public void athenaProcessSetsUpItsOwnPartOnly() throws Exception {
    // the main process would start the athena service; its own process doesn't
    Application context = startInProcessOf(AthenaService.class);
    assertNull(Shadows.shadowOf(context).getNextStartedService());
  }
}
