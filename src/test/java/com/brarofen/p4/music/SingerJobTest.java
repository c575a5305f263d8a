package com.brarofen.p4.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.fragment.FragmentHost;
import com.brarofen.p4.music.activity.MusicDetailActivity;
import com.brarofen.p4.music.activity.SingersListActivity;
import com.brarofen.p4.music.fragment.AlbumDetailFragment;
import com.brarofen.p4.music.fragment.RankingDetailFragment;
import com.brarofen.p4.music.fragment.SingerRegionsFragment;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * The singer pages: the regions with the hot singers, a region's singers, and a singer's detail
 * with the singer's songs, all from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SingerJobTest {

  @Before
  public void setUp() {
    StandInServer.start();
  }

  private static List<String> texts(View view, List<String> texts) {
    if (view instanceof TextView && view.isShown()) {
      texts.add(String.valueOf(((TextView) view).getText()));
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
    return texts;
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
    }
  }

  private static List<String> waitForTexts(View root, String... wanted) throws Exception {
    waitFor(() -> texts(root, new ArrayList<String>()).containsAll(Arrays.asList(wanted)));
    List<String> shown = texts(root, new ArrayList<String>());
    assertTrue(shown.toString(), shown.containsAll(Arrays.asList(wanted)));
    return shown;
  }

  @Test
  public void aRegionOfTheRegionsPageListsItsSingers() throws Exception {
    FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
    int container = ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0).getId();
    host.getSupportFragmentManager().beginTransaction()
        .add(container, new SingerRegionsFragment()).commit();
    View root = host.getWindow().getDecorView();
    waitForTexts(root, "Hot singers", "Lin Yue", "Marco Vale", "Chinese", "Mainland singers");

    for (View tag : root.getTouchables()) {
      if (tag instanceof TextView && "Mainland singers".equals(((TextView) tag).getText())) {
        tag.performClick();
      }
    }
    List<Intent> started = new ArrayList<Intent>();
    waitFor(() -> {
      Intent next = shadowOf(host).getNextStartedActivity();
      if (next != null) {
        started.add(next);
      }
      return !started.isEmpty();
    });
    Intent intent = started.get(0);
    assertEquals(SingersListActivity.class.getName(), intent.getComponent().getClassName());

    SingersListActivity list =
        Robolectric.buildActivity(SingersListActivity.class, intent).setup().get();
    List<String> shown = waitForTexts(list.getWindow().getDecorView(), "Lin Yue", "Chen Mo");
    assertFalse(shown.toString(), shown.contains("Marco Vale"));
  }

  @Test
  public void regionsThatFailedToLoadComeOnRetry() throws Exception {
    StandInServer server = StandInServer.start();
    AtomicBoolean failed = new AtomicBoolean();
    server.addEndpoint("/v1/music/singer/regions", request -> {
      if (failed.compareAndSet(false, true)) {
        throw new IllegalStateException("regions are down");
      }
      return Collections.singletonMap("regions", server.collection("music_regions"));
    });
    FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
    int container = ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0).getId();
    host.getSupportFragmentManager().beginTransaction()
        .add(container, new SingerRegionsFragment()).commit();
    View root = host.getWindow().getDecorView();
    waitFor(() -> root.findViewById(R.id.tips_retry) != null);
    assertFalse(texts(root, new ArrayList<String>()).contains("Chinese"));

    root.findViewById(R.id.tips_retry).performClick();
    waitForTexts(root, "Chinese", "Western");
  }

  @Test
  public void aSingersLinkShowsTheSingerAndTheSingersSongs() throws Exception {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://detail/music/singer/1"))
        .setClass(RuntimeEnvironment.getApplication(), MusicDetailActivity.class);
    MusicDetailActivity activity =
        Robolectric.buildActivity(MusicDetailActivity.class, intent).setup().get();
    waitForTexts(activity.getWindow().getDecorView(), "Lin Yue", "Rain on the Roof",
        "Quiet Street", "Last Train Home", "No introduction of this singer yet.");
  }

  private static Fragment pageOf(Intent intent) {
    MusicDetailActivity activity =
        Robolectric.buildActivity(MusicDetailActivity.class, intent).setup().get();
    return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
  }

  @Test
  public void theLinkPicksThePageAndTheExtrasFillInWhatItLacks() {
    Fragment ranking = pageOf(new Intent(Intent.ACTION_VIEW,
        Uri.parse("wdj://detail/music/ranking/41?showMultiIssues=TRUE")));
    assertTrue(ranking instanceof RankingDetailFragment);
    assertEquals(41L, ranking.getArguments().getLong("ranking_id"));
    assertTrue(ranking.getArguments().getBoolean("multi_issues"));

    Fragment album = pageOf(new Intent(Intent.ACTION_VIEW,
        Uri.parse("wdj://detail/music/nosuchpage/5"))
        .putExtra("_page", MusicDetailActivity.Page.ALBUM).putExtra("_id", 11L));
    assertTrue(album instanceof AlbumDetailFragment);
    assertEquals(11L, album.getArguments().getLong("album_id"));
  }

  @Test
  public void aNewIntentOpensTheDetailItAsksFor() {
    org.robolectric.android.controller.ActivityController<MusicDetailActivity> controller =
        Robolectric.buildActivity(MusicDetailActivity.class, new Intent()
            .putExtra("_page", MusicDetailActivity.Page.ALBUM).putExtra("_id", 11L)).setup();
    controller.newIntent(new Intent()
        .putExtra("_page", MusicDetailActivity.Page.PLAYLIST).putExtra("_id", 12L));
    controller.get().getSupportFragmentManager().executePendingTransactions();
    Fragment page =
        controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    assertEquals(12L, page.getArguments().getLong("playlist_id"));
  }
}
