package com.brarofen.p4.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The entertainment grid offers the media verticals; a tap on one opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class EntertainmentFragmentTest {

  @Test
  public void aCellOpensItsVertical() {
    StandInServer.start();
    SherlockFragmentActivity activity =
        Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
    EntertainmentFragment fragment = new EntertainmentFragment();
    activity.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, fragment).commit();
    shadowOf(Looper.getMainLooper()).idle();

    GridView grid = (GridView) fragment.getView().findViewById(R.id.grid_content);
    assertEquals(5, grid.getAdapter().getCount());
    View music = grid.getAdapter().getView(1, null, grid);
    music.performClick();

    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(SearchLauncher.ACTION_EXPLORE_NAVIGATE, started.getAction());
    assertEquals(VerticalItem.MUSIC, started.getSerializableExtra(SearchLauncher.EXTRA_VERTICAL_ITEM));
  }
}
