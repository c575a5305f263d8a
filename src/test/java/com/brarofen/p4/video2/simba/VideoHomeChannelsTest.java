package com.brarofen.p4.video2.simba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.video2.activity.VideoCategoryActivity;
import com.brarofen.p4.video2.activity.VideoHomeActivity;
import com.brarofen.p4.video2.activity.VideoTagActivity;
import com.brarofen.p4.video2.simba.fragment.ChannelListFragment;
import com.brarofen.p4.video2.simba.fragment.VideoExploreTabHostFragment;
import com.brarofen.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The video home: its tabs come from the server's home channel, the tab the server marks is
 * selected, the channels tab lists the server's channels, and a channel opens its category list;
 * a tag's page lists the videos of that tag.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoHomeChannelsTest {

  private static void waitFor(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 200 && !condition.call(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
  }

  private static ListAdapter channels(VideoExploreTabHostFragment home) {
    if (!(home.getCurrentFragment() instanceof ChannelListFragment)) {
      return null;
    }
    View content = ((ChannelListFragment) home.getCurrentFragment()).getContentView();
    return content == null ? null : ((ListView) content.findViewById(R.id.listview)).getAdapter();
  }

  @Test
  public void homeShowsTheServersTabsAndChannels() throws Exception {
    StandInServer.start();
    VideoHomeActivity activity = Robolectric.buildActivity(VideoHomeActivity.class).setup().get();
    final VideoExploreTabHostFragment home = (VideoExploreTabHostFragment)
        activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    waitFor(() -> channels(home) != null && channels(home).getCount() > 0);

    assertEquals(List.of("featured", "channels", "tv"),
        List.of(home.getTabTag(0), home.getTabTag(1), home.getTabTag(2)));
    assertEquals("channels", home.getCurrentTag());
    ListView listView = (ListView) home.getCurrentFragment().getView().findViewById(R.id.listview);
    List<String> titles = new ArrayList<String>();
    for (int i = 0; i < channels(home).getCount(); i++) {
      titles.add(((TextView) channels(home).getView(i, null, listView)
          .findViewById(R.id.title_view)).getText().toString());
    }
    assertEquals(List.of("TV series", "Movies", "Variety shows"), titles);

    // A tap on a channel opens its filtered list, which the manifest gives to the category page.
    View view = channels(home).getView(0, null, listView).findViewById(R.id.title_view);
    while (!view.hasOnClickListeners()) {
      view = (View) view.getParent();
    }
    view.performClick();
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals("wdj://category/video?content_type=tv", opened.getDataString());
    assertEquals(VideoCategoryActivity.class.getName(),
        activity.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
  }

  private static List<String> titles(View view, List<String> found) {
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        titles(((ViewGroup) view).getChildAt(i), found);
      }
    } else if (view.getId() == R.id.title && view.isShown()) {
      found.add(((TextView) view).getText().toString());
    }
    return found;
  }

  @Test
  public void tagPageListsTheVideosOfItsTag() throws Exception {
    StandInServer.start();
    final VideoTagActivity activity = Robolectric.buildActivity(VideoTagActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://tag/video/comedy"))).setup().get();
    final View root = activity.getWindow().getDecorView();
    waitFor(() -> !titles(root, new ArrayList<String>()).isEmpty());
    assertEquals(List.of("Night Kitchen"), titles(root, new ArrayList<String>()));
  }
}
