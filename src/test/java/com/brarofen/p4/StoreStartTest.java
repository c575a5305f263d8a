package com.brarofen.p4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.brarofen.p4.activity.ExploreActivity;
import com.brarofen.p4.athena.AthenaService;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/**
 * The store starts as the manifest says: ApplicationProxy creates PhoenixApplication from the
 * real_application meta-data, which sets up the process it runs in; the home screen then opens.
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

    ExploreActivity activity = Robolectric.buildActivity(ExploreActivity.class).setup().get();
    assertFalse(activity.isFinishing());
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
