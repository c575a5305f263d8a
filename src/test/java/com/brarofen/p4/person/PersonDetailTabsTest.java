package com.brarofen.p4.person;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.p4.person.fragment.PersonDetailDescriptionFragment;
import com.brarofen.p4.person.fragment.PersonDetailTabHostFragment;
import com.brarofen.p4.person.fragment.PersonVideoProductsFragment;
import com.brarofen.p4.view.PagerSlidingTabStrip;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A person's page: the person comes from the server, the tabs follow the person's products and
 * start on the first product tab, which lists the person's own works, and a press on a tab of
 * the strip, or a choice by tag, switches the pager to that tab's fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailTabsTest
{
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

  private static List<String> titles(View view, List<String> found)
  {
    if (view instanceof ViewGroup)
    {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
      {
        titles(((ViewGroup) view).getChildAt(i), found);
      }
    }
    else if (view.getId() == R.id.title && view.isShown())
    {
      found.add(((TextView) view).getText().toString());
    }
    return found;
  }

  @Test
  public void tabsFollowTheProductsAndSwitch()
  {
    StandInServer.start();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonDetailActivity.class)
        .putExtra("id", 1001L);
    PersonDetailActivity activity =
        Robolectric.buildActivity(PersonDetailActivity.class, intent).setup().get();
    final PersonDetailTabHostFragment tabs = (PersonDetailTabHostFragment) activity
        .getSupportFragmentManager().findFragmentById(android.R.id.content);
    waitFor(() -> tabs.getTabIndex(PersonDetailItem.VIDEO_PRODUCTS.getTabId()) == 1
        && tabs.getCurrentFragment() != null);

    assertEquals("林小雨", activity.getSupportActionBar().getTitle().toString());
    assertEquals(1, tabs.getCurrentTabIndex());
    assertTrue(tabs.getCurrentFragment() instanceof PersonVideoProductsFragment);
    // The person's own works only: the server lists the videos that name them as actor or director.
    final View products = tabs.getCurrentFragment().getView();
    waitFor(() -> !titles(products, new ArrayList<String>()).isEmpty());
    assertEquals(List.of("Harbour Lights"), titles(products, new ArrayList<String>()));
    PagerSlidingTabStrip strip = (PagerSlidingTabStrip) tabs.getRootView().findViewById(R.id.tabs);
    assertEquals(activity.getString(R.string.introduction),
        ((TextView) strip.getTabView(0)).getText().toString());

    strip.getTabView(0).performClick();
    waitFor(() -> tabs.getCurrentTabIndex() == 0 && tabs.getCurrentFragment() != null);
    assertTrue(tabs.getCurrentFragment() instanceof PersonDetailDescriptionFragment);
    assertTrue(strip.getTabView(0).isSelected());
    assertFalse(strip.getTabView(1).isSelected());

    tabs.selectTabByTag(PersonDetailItem.VIDEO_PRODUCTS.getTabId(), null);
    waitFor(() -> tabs.getCurrentTabIndex() == 1);
    tabs.selectTabByTag("no such tab", null);
    assertEquals(1, tabs.getCurrentTabIndex());
  }
}
