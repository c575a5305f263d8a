package com.brarofen.p4.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.brarofen.p4.activity.FragmentContainerActivity;
import com.brarofen.p4.app.fragment.AppTabHostFragment;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

  @Test
  public void aRestoredHostLeavesItsTabsArgumentsTheirOwn() {
    StandInServer.start();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
        .putExtra("fragment_class", AppTabHostFragment.class.getName());
    FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class,
        intent).setup().recreate().get();
    TabHostFragment host = (TabHostFragment) activity.getSupportFragmentManager()
        .findFragmentById(R.id.content_frame);

    Bundle arguments = host.tabAdapter.getItem(host.getCurrentTabIndex()).getArguments();
    assertTrue(arguments == null || !arguments.containsKey("last_selected_item_pos"));
  }
}
