package com.brarofen.p4.video2.fragment.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.brarofen.p4.fragment.FragmentHost;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The video tab host takes its tabs from the server, leaves out a tab of an unknown type, opens
 * the one the server marks selected and adds the community tab after them.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDynamicTabHostFragmentTest {

  @Before
  public void setUp() {
    StandInServer.start();
  }

  @Test
  public void showsTheServersTabsAndTheCommunityTab() throws Exception {
    FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
    int container = ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0).getId();
    VideoDynamicTabHostFragment fragment = new VideoDynamicTabHostFragment();
    host.getSupportFragmentManager().beginTransaction().add(container, fragment).commit();
    long end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end
        && (fragment.getView() == null || fragment.getCurrentTabIndex() != 1)) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
    }
    assertEquals("anime", fragment.getTabTag(0));
    assertEquals("categories", fragment.getTabTag(1));
    assertEquals("community", fragment.getTabTag(2));
    assertEquals(1, fragment.getCurrentTabIndex());
    assertTrue(fragment.getCurrentFragment()
        instanceof com.brarofen.p4.multimedia.fragment.DynamicCategoryFragment);
  }
}
