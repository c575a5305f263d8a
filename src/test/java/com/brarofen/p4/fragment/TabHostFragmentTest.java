package com.brarofen.p4.fragment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * A tab host asked for its current tab before its tabs are made answers the first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TabHostFragmentTest {

  @Test
  public void aSelectedIndexBeforeTheTabsAreMadeGivesTheFirstTab() {
    TabHostFragment host = new TabHostFragment() {
      @Override
      public List<TabFragmentDelegate> getTabs() {
        return Collections.emptyList();
      }
    };
    host.setSelectedTab(null, 2);
    assertEquals(0, host.getCurrentTabIndex());
  }
}
