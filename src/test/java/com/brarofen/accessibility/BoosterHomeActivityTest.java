package com.brarofen.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.brarofen.accessibility.hibernation.HibernationManager;
import com.brarofen.standin.StandInServer;
import com.brarofen.accessibility.hibernation.activity.BoosterHomeActivity;
import com.brarofen.accessibility.util.AccessibilityStateHelper;
import com.brarofen.c.resources.ArrayIds;
import com.brarofen.c.resources.StringIds;
import com.brarofen.c.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 10: the booster opened as the cleaner opens it shows the onboarding tips on its first start
 * and remembers that they were shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ixvilin.app.IxviLinApplication.class)
public class BoosterHomeActivityTest {

  @Test
  public void firstStartShowsOnboarding() {
    assertFalse(AccessibilityStateHelper.isOnboardShown());
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoosterHomeActivity.class);
    BoosterHomeActivity activity =
        Robolectric.buildActivity(BoosterHomeActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    ViewPager tips = (ViewPager) activity.findViewById(ViewIds.onboard_tips);
    String[] titles = activity.getResources().getStringArray(ArrayIds.hibernation_onboard_tips_title);
    assertEquals(titles.length, tips.getAdapter().getCount());
    TextView firstTitle = (TextView) tips.getChildAt(0).findViewById(ViewIds.title);
    assertEquals(titles[0], firstTitle.getText().toString());
    // The button reads "Start" on the last tip only.
    TextView next = (TextView) activity.findViewById(ViewIds.onboard_start);
    assertEquals(activity.getString(StringIds.hibernating_next), next.getText().toString());
    assertTrue(AccessibilityStateHelper.isOnboardShown());
  }

  /** Job 10: with the helper on, start opens each black-listed app's settings until it restarts. */
  @Test
  public void startHibernatesTheBlackList() throws Exception {
    StandInServer.start();
    Application app = RuntimeEnvironment.getApplication();
    // The user has turned the helper on in the system's settings.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
        new ComponentName(app, FeatureAccessibilityService.class).flattenToString());
    Robolectric.buildService(FeatureAccessibilityService.class).create().get().onServiceConnected();
    AccessibilityStateHelper.setOnboardShown(true);
    BoosterHomeActivity activity = Robolectric.buildActivity(BoosterHomeActivity.class,
        new Intent(app, BoosterHomeActivity.class)).setup().get();
    View start = activity.findViewById(ViewIds.button_start);
    for (int i = 0; i < 200 && !start.isEnabled(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    start.performClick();
    assertTrue(HibernationManager.getInstance().isRunning());
    Intent details = shadowOf(activity).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
    // The helper force-stops the app, and the system tells that it restarted.
    app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_RESTARTED,
        Uri.fromParts("package", details.getData().getSchemeSpecificPart(), null)));
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(HibernationManager.getInstance().isRunning());
  }
}
