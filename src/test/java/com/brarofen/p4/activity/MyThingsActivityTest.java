package com.brarofen.p4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.fragment.MyThingsTabHostFragment;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.DownloadRequest;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * "My things" opened on a tab by its link: the videos tab shows its tags, and says that there is
 * no video yet; the apps tab lists the installed apps that have an upgrade; a deleted download
 * leaves the downloads tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MyThingsActivityTest {

  private static void texts(View view, StringBuilder out) {
    if (view instanceof TextView && view.isShown()) {
      out.append(((TextView) view).getText()).append(';');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  private static MyThingsActivity open(String link) {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    Intent intent = new Intent("ixvilin.intent.action.MY_THINGS_NAVIGATE", Uri.parse(link));
    return Robolectric.buildActivity(MyThingsActivity.class, intent).setup().get();
  }

  /** Runs the looper until the screen shows the text (10 s at most); gives what it shows then. */
  private static String shownWhen(MyThingsActivity activity, String text) {
    StringBuilder shown = new StringBuilder();
    long end = System.currentTimeMillis() + 10000;
    while (shown.indexOf(text) < 0 && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      shown.setLength(0);
      texts(activity.getWindow().getDecorView(), shown);
    }
    return shown.toString();
  }

  @Test
  public void videosTabShowsItsTagsAndThatItHasNoVideo() {
    MyThingsActivity activity = open("wdj://manage/VIDEO");
    String noVideo = activity.getString(R.string.tips_video_empty);
    String shown = shownWhen(activity, noVideo);
    assertTrue(shown, shown.contains("Downloaded;History;Subscribed;" + noVideo));
  }

  @Test
  public void appsTabListsTheInstalledAppsThatHaveAnUpgrade() {
    StandInServer.start();
    Application application = RuntimeEnvironment.getApplication();
    for (String name : new String[] {"com.example.notes", "com.example.chess"}) {
      PackageInfo installed = new PackageInfo();
      installed.packageName = name;
      installed.versionName = "1.0";
      installed.applicationInfo = new ApplicationInfo();
      installed.applicationInfo.packageName = name;
      shadowOf(application.getPackageManager()).installPackage(installed);
      application.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name)));
    }
    String shown = shownWhen(open("wdj://manage/APP"), "com.example.chess  1.0 > 0.7;");
    assertTrue(shown, shown.contains("com.example.notes  1.0 > 1.2;com.example.chess  1.0 > 0.7;"));
  }

  @Test
  public void aDeletedDownloadLeavesTheDownloadsTab() throws Exception {
    // on Wi-Fi, where the download engine fetches without asking
    shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    DownloadRequest request = DownloadRequest.newBuilder()
        .setUrl(StandInServer.start().baseUrl() + "/notes-12.apk")
        .setContentType(DownloadInfo.ContentType.APP)
        .setIdentity("com.example.notes")
        .setName("Quick Notes")
        .build();
    ExecutorService worker = Executors.newSingleThreadExecutor();
    worker.submit(() -> DownloadManager.getInstance().download(request)).get();
    MyThingsActivity activity = open("wdj://manage/DOWNLOAD");
    String done = activity.getString(R.string.notification_download_completed);
    assertTrue(shownWhen(activity, "Quick Notes;" + done).contains("Quick Notes;" + done));
    DownloadManager.getInstance().deleteDownload(
        worker.submit(() -> DownloadManager.getInstance().getDownloadInfo("com.example.notes")).get());
    String empty = activity.getString(R.string.tips_download_empty);
    String shown = shownWhen(activity, empty);
    assertTrue(shown, shown.contains(empty) && !shown.contains("Quick Notes"));
  }

  @Test
  public void anUnknownItemNameOpensTheDownloadsTab() {
    MyThingsActivity activity = open("wdj://manage/NOTES");
    assertEquals(MyThingItem.DOWNLOAD.getTabId(), ((MyThingsTabHostFragment) activity
        .getSupportFragmentManager().findFragmentById(android.R.id.content)).getCurrentTag());
  }
}
