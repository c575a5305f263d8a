package com.brarofen.p4.button.views;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.p4.app.button.controller.AppButtonController;
import com.brarofen.p4.app.button.model.AppButtonModelFactory;
import com.brarofen.p4.card.views.ContentCardView;
import com.google.gson.Gson;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * An app card's stateful button follows the app: it offers to install an app that isn't there;
 * once the app is installed it offers to open it, and when the app goes it offers the install
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class ButtonFollowsAppTest
{
  static final String PACKAGE = "com.example.follow";

  private static void waitFor(BooleanSupplier condition)
  {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean())
    {
      if (System.currentTimeMillis() > end)
      {
        fail("condition not met in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  private static boolean shows(StatefulButton button, int textId)
  {
    return button.getText().toString().equals(button.getContext().getString(textId));
  }

  private static void packageBroadcast(String action)
  {
    RuntimeEnvironment.getApplication().sendBroadcast(
        new Intent(action, Uri.parse("package:" + PACKAGE)));
  }

  @Test
  public void buttonFollowsTheApp()
  {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ContentCardView card = ContentCardView.inflateListItem(new FrameLayout(activity));
    AppLiteInfo app = new Gson().fromJson("{\"title\":\"Follow\",\"packageName\":\"" + PACKAGE
        + "\",\"apks\":[{\"versionName\":\"1.0\",\"versionCode\":1,"
        + "\"downloadUrl\":{\"url\":\"http://apk.example/apk/follow.apk\"}}]}", AppLiteInfo.class);
    new AppButtonController().bind(card.getButtonConfig(),
        AppButtonModelFactory.createWithPosition(app, 0));
    final StatefulButton button = card.getButtonConfig().getButton();
    assertEquals(activity.getString(R.string.app_button_install), button.getText().toString());

    PackageInfo installed = new PackageInfo();
    installed.packageName = PACKAGE;
    installed.versionCode = 1;
    shadowOf(activity.getPackageManager()).installPackage(installed);
    packageBroadcast(Intent.ACTION_PACKAGE_ADDED);
    waitFor(() -> shows(button, R.string.app_button_open));

    shadowOf(activity.getPackageManager()).removePackage(PACKAGE);
    packageBroadcast(Intent.ACTION_PACKAGE_REMOVED);
    waitFor(() -> shows(button, R.string.app_button_install));
  }
}
