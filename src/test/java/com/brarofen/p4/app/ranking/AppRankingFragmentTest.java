package com.brarofen.p4.app.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.brarofen.p4.app.fragment.AppRankingFragment;
import com.brarofen.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app ranking list (a category page tab) shows the apps of its ranking from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRankingFragmentTest
{
  private static void texts(View view, StringBuilder out)
  {
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
    {
      out.append(((TextView) view).getText()).append(';');
    }
    if (view instanceof ViewGroup)
    {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
      {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  @Test
  public void showsTheAppsOfTheWeeklyRanking()
  {
    StandInServer.start();
    SherlockFragmentActivity activity = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
    AppRankingFragment fragment = new AppRankingFragment();
    Bundle arguments = new Bundle();
    arguments.putString("ranking_type", "weeklytopapp");
    fragment.setArguments(arguments);
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    long end = System.currentTimeMillis() + 10000;
    while (fragment.getAdapter() == null || fragment.getAdapter().getCount() < 2)
    {
      if (System.currentTimeMillis() > end)
      {
        fail("no ranking in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    View list = fragment.getContentListView();
    list.measure(0, 0);
    list.layout(0, 0, 480, 1600);
    StringBuilder shown = new StringBuilder();
    texts(list, shown);
    assertEquals(2, fragment.getAdapter().getCount());
    assertEquals(true, shown.toString().matches(".*Photo Camera;.*Quick Notes;.*"));
  }
}
