package com.brarofen.p4.video2.fragment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.activity.VideoDetailActivity;
import com.brarofen.p4.video2.detail.VideoEpisodeContainer;
import com.brarofen.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * The video detail screen: the video comes from the server, its title on the action bar, and the
 * play tab shows the newest section of its episodes, loaded from the server too; an anime's
 * detail is found among the anime, with its episodes to play.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailEpisodesTest {

  private static void waitFor(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 200 && !condition.call(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
  }

  @Test
  public void detailScreenShowsTheNewestSectionOfEpisodes() throws Exception {
    StandInServer.start();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
        .putExtra("video_id", 1001L).putExtra("video_type", VideoType.TV);
    final VideoDetailActivity activity =
        Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
    final VideoDetailTabHostFragment detail = (VideoDetailTabHostFragment)
        activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    waitFor(() -> detail.getTabIndex(VideoDetailItem.PLAY.getTabId()) >= 0
        && detail.getTabFragment(detail.getTabIndex(VideoDetailItem.PLAY.getTabId())) != null
        && ((VideoEpisodeTabFragment) detail.getTabFragment(
            detail.getTabIndex(VideoDetailItem.PLAY.getTabId()))).episodeAdapter
            .episodeContainer.getChildCount() > 0);

    assertEquals("Harbour Lights", activity.getSupportActionBar().getTitle().toString());
    VideoEpisodeTabFragment playTab = (VideoEpisodeTabFragment) detail.getTabFragment(
        detail.getTabIndex(VideoDetailItem.PLAY.getTabId()));
    assertNotNull(playTab);
    VideoEpisodeContainer episodes = playTab.episodeAdapter.episodeContainer;
    List<String> numbers = new ArrayList<String>();
    for (int i = 0; i < episodes.getChildCount(); i++) {
      numbers.add(((TextView) episodes.getChildAt(i).findViewById(R.id.episode_num_view)).getText()
          .toString());
    }
    assertEquals(List.of("45", "44", "43", "42", "41"), numbers);
  }

  @Test
  public void animeDetailComesFromTheAnimeCatalog() throws Exception {
    StandInServer.start();
    final VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class,
        new Intent(Intent.ACTION_VIEW,
            Uri.parse("wdj://detail/video/2001?video_type=COMIC&sub_type=ANIME"))).setup().get();
    waitFor(() -> "Star Academy".equals(String.valueOf(activity.getSupportActionBar().getTitle())));
    assertEquals("Star Academy", activity.getSupportActionBar().getTitle().toString());
    // its episodes, newest first, and Play
    final VideoDetailTabHostFragment detail = (VideoDetailTabHostFragment)
        activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    waitFor(() -> episodes(detail) != null && episodes(detail).getChildCount() > 0);
    assertEquals(12, episodes(detail).getChildCount());
    assertTrue(activity.findViewById(R.id.play_button).isEnabled());
  }

  @Test
  public void aGridNarrowerThanOneEpisodeStillMeasuresOneColumn() {
    VideoEpisodeContainer episodes = new VideoEpisodeContainer(RuntimeEnvironment.getApplication());
    episodes.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    assertEquals(10, episodes.getMeasuredWidth());
  }

  private static VideoEpisodeContainer episodes(VideoDetailTabHostFragment detail) {
    int tab = detail.getTabIndex(VideoDetailItem.PLAY.getTabId());
    VideoEpisodeTabFragment playTab =
        tab < 0 ? null : (VideoEpisodeTabFragment) detail.getTabFragment(tab);
    return playTab == null ? null : playTab.episodeAdapter.episodeContainer;
  }

  @Test
  public void eachTabIdParsesToItsTab() {
    for (VideoDetailItem item : VideoDetailItem.values()) {
      assertEquals(item, VideoDetailItem.parse(item.getTabId()));
    }
  }

  @Test
  public void eachLowerCaseNameParsesToItsTabUnderATurkishLocale() {
    Locale locale = Locale.getDefault();
    Locale.setDefault(new Locale("tr", "TR"));
    try {
      for (VideoDetailItem item : VideoDetailItem.values()) {
        assertEquals(item, VideoDetailItem.parse(item.name().toLowerCase(Locale.US)));
      }
    } finally {
      Locale.setDefault(locale);
    }
  }
}
