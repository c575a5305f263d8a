package com.brarofen.p4.button.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.FrameLayout;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.p4.app.button.controller.AppButtonController;
import com.brarofen.p4.app.button.model.AppButtonModelFactory;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.standin.StandInServer;
import com.google.gson.Gson;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A tap on an app card's button downloads the app, and the button follows the download: it waits
 * or pauses while the file comes, and offers to install it once it is there, also on a button
 * bound after the download.
 */
@RunWith(RobolectricTestRunner.class)
public class ButtonFollowsDownloadTest
{
  @Test
  public void buttonFollowsTheDownloadToInstall() throws Exception
  {
    String url = serveOnWifi("/test/follow-download.apk");
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    String app = "{\"title\":\"Follow\",\"packageName\":\"com.example.followdownload\","
        + "\"apks\":[{\"versionName\":\"1.0\",\"versionCode\":1,\"downloadUrl\":{\"url\":\""
        + url + "\"}}]}";
    StatefulButton button = bind(activity, app);
    String install = activity.getString(R.string.app_button_install);
    assertEquals(install, button.getText().toString());

    // every text the button takes is kept, also one shown only between two looks
    Set<String> shown = new LinkedHashSet<String>();
    button.addTextChangedListener(new TextWatcher()
    {
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

      public void onTextChanged(CharSequence text, int start, int before, int count) {}

      public void afterTextChanged(Editable text)
      {
        shown.add(text.toString());
      }
    });
    button.performClick();
    long end = System.currentTimeMillis() + 20000;
    do
    {
      if (System.currentTimeMillis() > end)
      {
        fail("the button showed only " + shown);
      }
      shadowOf(Looper.getMainLooper()).idle();
      shown.add(button.getText().toString());
      Thread.sleep(20);
    }
    while (!(shown.size() > 1 && install.equals(button.getText().toString())));
    assertTrue(shown.toString(), shown.contains(activity.getString(R.string.app_button_waiting))
        || shown.contains(activity.getString(R.string.app_button_pause)));

    // The app's page opened again finds the finished download and installs it, not downloads it.
    StatefulButton reopened = bind(activity, app);
    StatefulButtonAction appState = reopened.getState();
    while (reopened.getState() == appState && System.currentTimeMillis() < end)
    {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    reopened.performClick();
    Intent reinstall = shadowOf(activity).getNextStartedActivity();
    assertEquals("application/vnd.android.package-archive", reinstall.getType());
    assertEquals("content", reinstall.getData().getScheme());
  }

  @Test
  public void finishedUpgradeOfAnInstalledAppIsInstalled() throws Exception
  {
    String url = serveOnWifi("/test/follow-upgrade.apk");
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.example.followupgrade";
    installed.versionCode = 1;
    shadowOf(activity.getPackageManager()).installPackage(installed);
    activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
        Uri.parse("package:com.example.followupgrade")));
    shadowOf(Looper.getMainLooper()).idle();

    StatefulButton button = bind(activity, "{\"title\":\"Upgrade\",\"packageName\":"
        + "\"com.example.followupgrade\",\"apks\":[{\"versionName\":\"2.0\",\"versionCode\":2,"
        + "\"downloadUrl\":{\"url\":\"" + url + "\"}}]}");
    assertEquals(activity.getString(R.string.app_button_upgrade), button.getText().toString());

    // once the new version's file is there, the button installs it
    button.performClick();
    String install = activity.getString(R.string.app_button_install);
    long end = System.currentTimeMillis() + 20000;
    while (!install.equals(button.getText().toString()))
    {
      if (System.currentTimeMillis() > end)
      {
        fail("the button shows " + button.getText());
      }
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    button.performClick();
    assertEquals("application/vnd.android.package-archive",
        shadowOf(activity).getNextStartedActivity().getType());
  }

  /** A 64 kB apk served at the path, with the phone on wifi; gives the file's address. */
  private static String serveOnWifi(String path)
  {
    StandInServer server = StandInServer.start();
    server.addEndpoint(path, request -> new StandInServer.Response(200,
        "application/vnd.android.package-archive", new byte[64 * 1024]));
    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
        NetworkInfo.State.CONNECTED));
    return server.baseUrl() + path;
  }

  /** The button of a list card bound to the app that the JSON describes. */
  private static StatefulButton bind(Activity activity, String appJson)
  {
    ContentCardView card = ContentCardView.inflateListItem(new FrameLayout(activity));
    new AppButtonController().bind(card.getButtonConfig(),
        AppButtonModelFactory.createWithPosition(new Gson().fromJson(appJson, AppLiteInfo.class), 0));
    return card.getButtonConfig().getButton();
  }
}
