package com.brarofen.p4.video2.fragment.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.brarofen.p4.multimedia.fragment.DynamicListFragment;
import com.brarofen.p4.multimedia.http.request.DataApi;
import com.brarofen.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * A video dynamic tab fetches the data API of its arguments, with the tab's parameters, and
 * lists the videos of the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDynamicListTest {

  @Test
  public void tabListsTheVideosItsDataApiAnswers() {
    StandInServer.start();
    DataApi dataApi = new DataApi();
    dataApi.setUrl("http://media-api.example/api/v1/search/");
    Map<String, String> params = new HashMap<String, String>();
    params.put("content_type", "COMIC");
    params.put("rank_type", "hot");
    dataApi.addParams(params);
    Bundle args = new Bundle();
    args.putSerializable(DynamicListFragment.EXTRA_DATA_API, dataApi);
    VideoDynamicListFragment fragment = new VideoDynamicListFragment();
    fragment.setArguments(args);

    SherlockFragmentActivity activity =
        Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
    activity.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, fragment).commit();
    activity.getSupportFragmentManager().executePendingTransactions();
    long end = System.currentTimeMillis() + 10000;
    while (fragment.getAdapter() == null || fragment.getAdapter().getCount() == 0) {
      if (System.currentTimeMillis() > end) {
        fail("no videos in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    assertEquals(4, fragment.getAdapter().getCount());
    assertEquals(4, fragment.getContentList().getTotal());
    // The tab's rank_type reached the server: the most downloaded comes first.
    assertEquals("Paper Dragons", fragment.getAdapter().getItem(0).getTitle());
  }
}
