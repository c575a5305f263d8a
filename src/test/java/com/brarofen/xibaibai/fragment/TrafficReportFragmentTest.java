package com.brarofen.xibaibai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.model.TrafficAppInfo;
import com.brarofen.p4.traffic.TrafficDataManager;
import com.brarofen.standin.StandInServer;
import com.brarofen.utils.DateUtils2;
import com.brarofen.xibaibai.activity.TrafficReportActivity;
import com.brarofen.xibaibai.controller.TrafficCollectController;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;

/**
 * The traffic report: what the apps spent of the mobile data, read from TrafficStats each time
 * the report is refreshed, shows per app under the report's tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TrafficReportFragmentTest.ShadowUidTrafficStats.class)
public class TrafficReportFragmentTest {

  /** TrafficStats with the per-app byte counts that Robolectric's own shadow does not give. */
  @Implements(TrafficStats.class)
  public static class ShadowUidTrafficStats extends ShadowTrafficStats {
    static final Map<Integer, Long> BYTES = new HashMap<Integer, Long>();

    @Implementation
    protected static long getUidRxBytes(int uid) {
      Long bytes = BYTES.get(uid);
      return bytes == null ? TrafficStats.UNSUPPORTED : bytes;
    }

    @Implementation
    protected static long getUidTxBytes(int uid) {
      return BYTES.containsKey(uid) ? 0 : TrafficStats.UNSUPPORTED;
    }
  }

  private static final int VIDEO_UID = 10001;
  private static final int CHAT_UID = 10002;

  @Before
  public void setUp() {
    StandInServer.start();
    ShadowUidTrafficStats.BYTES.clear();
    TrafficDataManager.getInstance().getWritableDatabase().delete("traffic_snapshot", null, null);
    install("com.example.video", "Video", VIDEO_UID);
    install("com.example.chat", "Chat", CHAT_UID);
  }

  private static void install(String packageName, String label, int uid) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    info.applicationInfo.nonLocalizedLabel = label;
    info.applicationInfo.uid = uid;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  @Test
  public void reportShowsWhatEachAppSpentOfTheMobileData() throws Exception {
    ShadowUidTrafficStats.BYTES.put(VIDEO_UID, 1000L);
    ShadowUidTrafficStats.BYTES.put(CHAT_UID, 500L);
    TrafficCollectController.getInstance().refresh();
    ShadowUidTrafficStats.BYTES.put(VIDEO_UID, 1000L + 1024 * 1024);
    ShadowUidTrafficStats.BYTES.put(CHAT_UID, 500L + 3 * 1024 * 1024);
    ActivityManager.RunningAppProcessInfo chat = new ActivityManager.RunningAppProcessInfo(
        "com.example.chat", CHAT_UID, new String[] {"com.example.chat"});
    chat.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(chat));
    TrafficCollectController.getInstance().refresh();

    TrafficReportActivity activity = Robolectric.buildActivity(TrafficReportActivity.class).setup().get();
    TrafficTabHostFragment host = (TrafficTabHostFragment) activity.getSupportFragmentManager()
        .findFragmentById(android.R.id.content);
    TrafficReportFragment month = (TrafficReportFragment) host.getTabFragment(0);
    for (int i = 0; i < 100 && month.cardAdapter.getCount() == 0; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(10);
    }

    List<CardViewModel> cards = month.cardAdapter.getData();
    assertEquals(2, cards.size());
    assertEquals("Chat", cards.get(0).getTitle());
    assertEquals("Mobile data in the background 0 B", cards.get(0).getDescription());
    assertEquals("Video", cards.get(1).getTitle());
    assertEquals("Mobile data in the background 1.0 MB", cards.get(1).getDescription());
    assertEquals(3, month.appListView.getAdapter().getCount());
    assertTrue(showsText(host.getView(), "This month 4.0 MB"));

    Menu menu = new RoboMenu(activity);
    activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
    activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
        menu.findItem(com.ixvilin.R.id.sort_by_background));
    assertEquals("Video", month.cardAdapter.getData().get(0).getTitle());
  }

  private static boolean showsText(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (showsText(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  @Test
  public void readingsThatSpentNoMobileDataAddNothingToTheReport() {
    ShadowUidTrafficStats.BYTES.put(VIDEO_UID, 5000L);
    TrafficDataManager.getInstance().collect();
    ShadowUidTrafficStats.BYTES.put(VIDEO_UID, 100L);
    TrafficDataManager.getInstance().collect();
    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
        NetworkInfo.State.CONNECTED));
    ShadowUidTrafficStats.BYTES.put(VIDEO_UID, 900L);
    TrafficDataManager.getInstance().collect();

    List<TrafficAppInfo> apps = TrafficDataManager.getInstance()
        .getAppTrafficInfos(DateUtils2.getDate(0), DateUtils2.getDate(0));
    assertEquals(0, apps.size());
  }
}
