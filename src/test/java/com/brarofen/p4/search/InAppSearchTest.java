package com.brarofen.p4.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarofen.appmanager.AppManager;
import com.brarofen.p4.search.activity.PopupActivity;
import com.brarofen.p4.search.manage.InAppSearchManager;
import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.brarofen.p4.search.model.InAppSearchResult;
import com.google.gson.Gson;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * In-app search: the popup that offers a result inside an app, and the result kept for an app
 * that isn't installed yet, opened once a new enough version of it is installed.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppSearchTest {

  private static final String PACKAGE = "com.example.chess";

  /** Installs the app (ACTION_PACKAGE_ADDED) or upgrades it (ACTION_PACKAGE_REPLACED). */
  private static void install(int versionCode, String action) {
    Application context = RuntimeEnvironment.getApplication();
    PackageInfo info = new PackageInfo();
    info.packageName = PACKAGE;
    info.versionCode = versionCode;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = PACKAGE;
    info.applicationInfo.name = "Chess";
    shadowOf(context.getPackageManager()).installPackage(info);
    context.sendBroadcast(new Intent(action, Uri.parse("package:" + PACKAGE)));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static Intent nextStarted() {
    Application context = RuntimeEnvironment.getApplication();
    long end = System.currentTimeMillis() + 3000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Intent intent = shadowOf(context).getNextStartedActivity();
      if (intent != null) {
        return intent;
      }
    }
    return null;
  }

  @Test
  public void popupShowsResultOfAppAndCancels() {
    install(3, Intent.ACTION_PACKAGE_ADDED);
    InAppSearchResult result = new InAppSearchResult();
    result.title = "Opening moves";
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupActivity.class)
        .putExtra("key_app_info", AppManager.getInstance().getLocalAppInfo(PACKAGE))
        .putExtra("key_in_app_search_result", result);
    PopupActivity activity = Robolectric.buildActivity(PopupActivity.class, intent).setup().get();

    View root = activity.getWindow().getDecorView();
    assertEquals("Opening moves", ((TextView) root.findViewById(R.id.title)).getText().toString());
    assertEquals("From Chess", ((TextView) root.findViewById(R.id.sub_title)).getText().toString());
    root.findViewById(R.id.cancel_btn).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void popupWithoutResultFinishesAtOnce() {
    PopupActivity activity = Robolectric.buildActivity(PopupActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PopupActivity.class)).setup().get();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void keptResultOpensOnceNewEnoughVersionIsInstalled() {
    BaseSearchResultItem.SearchAppInfo info = new Gson().fromJson("{\"app\": {\"packageName\": \""
        + PACKAGE + "\"}, \"intentInfo\": {\"intent\": \"intent://moves#Intent;scheme=chess;end\","
        + " \"minVersion\": 4}}", BaseSearchResultItem.SearchAppInfo.class);
    InAppSearchManager.getInstance();
    InAppSearchManager.saveAppInfo(PACKAGE, info, "chess openings");

    install(3, Intent.ACTION_PACKAGE_ADDED);
    assertNull(nextStarted());

    install(4, Intent.ACTION_PACKAGE_REPLACED);
    Intent opened = nextStarted();
    assertNotNull(opened);
    assertEquals("chess://moves", opened.getDataString());
    assertEquals(PACKAGE, opened.getPackage());

    // Opened once: a later upgrade of the app opens nothing.
    install(5, Intent.ACTION_PACKAGE_REPLACED);
    assertNull(nextStarted());
  }
}
