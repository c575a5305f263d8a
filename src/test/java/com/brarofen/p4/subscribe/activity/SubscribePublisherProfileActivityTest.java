package com.brarofen.p4.subscribe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.TextView;

import com.brarofen.p4.subscribe.card.model.SubscribeSubsetCardModel;

import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A publisher's profile opened from a link: the publisher is loaded from the subscribe server,
 * then the page lists the sets it posted.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribePublisherProfileActivityTest {

  /** The titles of the sets that the page's list holds; the first one is also shown. */
  private static void collectSubsetNames(View view, List<String> names) {
    if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
      Adapter adapter = ((AbsListView) view).getAdapter();
      for (int i = 0; i < adapter.getCount(); i++) {
        if (adapter.getItem(i) instanceof SubscribeSubsetCardModel) {
          names.add(((SubscribeSubsetCardModel) adapter.getItem(i)).getSubset().title);
        }
      }
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectSubsetNames(((ViewGroup) view).getChildAt(i), names);
      }
    }
  }

  @Test
  public void listsThePostsOfThePublisherFromTheLink() {
    StandInServer.start();
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://detail/publisher/account/42"))
        .setClass(RuntimeEnvironment.getApplication(), SubscribePublisherProfileActivity.class);
    SubscribePublisherProfileActivity activity =
        Robolectric.buildActivity(SubscribePublisherProfileActivity.class, intent).setup().get();
    List<String> names = new ArrayList<String>();
    long end = System.currentTimeMillis() + 10000;
    while (names.size() < 2) {
      if (System.currentTimeMillis() > end) {
        fail("no sets listed in 10 s: " + names);
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      names.clear();
      collectSubsetNames(activity.getWindow().getDecorView(), names);
    }
    assertEquals("Game news", activity.getSupportActionBar().getTitle().toString());
    assertEquals("[Games of the week, Puzzle games]", names.toString());
    assertEquals("Games of the week",
        ((TextView) activity.findViewById(R.id.subset_name)).getText().toString());
    assertEquals(View.GONE, activity.getSupportActionBar().getCustomView().getVisibility());
  }
}
