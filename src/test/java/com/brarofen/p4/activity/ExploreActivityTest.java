package com.brarofen.p4.activity;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The store's home opens under the store's application, through the base activity, with its
 * action bar showing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreActivityTest
{
  @Test
  public void homeOpensWithItsActionBar()
  {
    StandInServer.start();
    int before = BaseActivity.activitiesInStack;
    ExploreActivity activity = Robolectric.buildActivity(ExploreActivity.class).setup().get();
    assertNotNull(PhoenixApplication.getAppContext());
    assertTrue(RuntimeEnvironment.getApplication() != null);
    assertNotNull(activity.getSupportActionBar());
    assertTrue(activity.getSupportActionBar().isShowing());
    assertTrue(BaseActivity.activitiesInStack == before + 1);
  }
}
