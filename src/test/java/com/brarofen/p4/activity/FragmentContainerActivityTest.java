package com.brarofen.p4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brarofen.p4.app.fragment.AppRankingFragment;
import com.ixvilin.R;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * FragmentContainerActivity shows the fragment that its intent names: by class, as start() asks
 * for it, or by the key in the intent's address.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentContainerActivityTest {

  @Before
  public void setUp() {
    StandInServer.start();
  }

  private static Fragment shown(Intent intent) {
    FragmentContainerActivity activity =
        Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
  }

  @Test
  public void showsTheFragmentThatStartNames() {
    Bundle arguments = new Bundle();
    arguments.putString("ranking_type", "weeklytopapp");
    FragmentContainerActivity.start(RuntimeEnvironment.getApplication(), "Top apps",
        AppRankingFragment.class, arguments);
    Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

    Fragment fragment = shown(intent);
    assertTrue(fragment instanceof AppRankingFragment);
    assertEquals("weeklytopapp", fragment.getArguments().getString("ranking_type"));
  }

  @Test
  public void showsTheFragmentThatTheAddressKeyNames() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
        .setData(Uri.parse("wdj://explore/category/topapp"))
        .putExtra("ranking_type", "weeklytopapp");

    assertTrue(shown(intent) instanceof AppRankingFragment);
  }

  @Test
  public void aRecreatedScreenShowsItsFragmentOnce() {
    Bundle arguments = new Bundle();
    arguments.putString("ranking_type", "weeklytopapp");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
        .putExtra("fragment_class", AppRankingFragment.class.getName())
        .putExtra("fragment_args", arguments);

    FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class,
        intent).setup().recreate().get();
    int shown = 0;
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof AppRankingFragment && fragment.isAdded()) {
        shown++;
      }
    }
    assertEquals(1, shown);
  }

  @Test
  public void anAddressKeyThatNamesNoFragmentClosesTheScreen() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
        .setData(Uri.parse("wdj://explore/category/newgames"));

    FragmentContainerActivity activity =
        Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    assertTrue(activity.isFinishing());
  }
}
