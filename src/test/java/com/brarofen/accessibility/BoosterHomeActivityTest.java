package com.brarofen.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.brarofen.accessibility.hibernation.activity.BoosterHomeActivity;
import com.brarofen.accessibility.util.AccessibilityStateHelper;
import com.brarofen.c.resources.ArrayIds;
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
    assertTrue(AccessibilityStateHelper.isOnboardShown());
  }
}
