package com.brarofen.p4.music;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.feed.SubscribeManager;
import com.brarofen.p4.fragment.FragmentHost;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.fragment.AlbumDetailFragment;
import com.brarofen.p4.music.fragment.PlaylistDetailFragment;
import com.brarofen.p4.music.fragment.RankingDetailFragment;
import com.brarofen.p4.music.http.model.Ranking;
import com.brarofen.standin.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The detail pages of an album, a playlist and a ranking load their item from the stand-in
 * server: the header shows it, its songs are listed under it, with the operation bar of a playlist or ranking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MusicDetailJobTest {

  @Before
  public void setUp() {
    StandInServer.start();
  }

  private static void collectTexts(View view, List<String> texts) {
    if (view instanceof TextView && view.isShown()) {
      texts.add(String.valueOf(((TextView) view).getText()));
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }

  private static List<String> show(Fragment fragment, String key, long id, String... wanted)
      throws Exception {
    Bundle args = new Bundle();
    args.putLong(key, id);
    fragment.setArguments(args);
    FragmentHost activity = Robolectric.buildActivity(FragmentHost.class).setup().get();
    int container = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getId();
    activity.getSupportFragmentManager().beginTransaction().add(container, fragment).commit();
    List<String> texts = new ArrayList<String>();
    long end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end && !texts.containsAll(Arrays.asList(wanted))) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
      texts.clear();
      collectTexts(activity.getWindow().getDecorView(), texts);
    }
    assertTrue(texts.toString(), texts.containsAll(Arrays.asList(wanted)));
    return texts;
  }

  @Test
  public void anAlbumShowsItsHeaderAndItsSongs() throws Exception {
    List<String> texts = show(new AlbumDetailFragment(), "album_id", 11,
        "Evening Rain", "Lin Yue →", "Rain on the Roof", "Quiet Street", "Last Train Home");
    // the song rows hold no button without its word
    assertTrue(texts.toString(),
        !texts.subList(texts.indexOf("Rain on the Roof"), texts.size()).contains(""));
  }

  @Test
  public void anUnknownAlbumShowsAnErrorWhoseRetryLoadsItAgain() throws Exception {
    Bundle args = new Bundle();
    args.putLong("album_id", 19);
    AlbumDetailFragment fragment = new AlbumDetailFragment();
    fragment.setArguments(args);
    FragmentHost activity = Robolectric.buildActivity(FragmentHost.class).setup().get();
    int container = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getId();
    activity.getSupportFragmentManager().beginTransaction().add(container, fragment).commit();
    View decor = activity.getWindow().getDecorView();
    long end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end && decor.findViewById(R.id.tips_retry) == null) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
    }
    JsonObject album = new JsonObject();
    album.addProperty("id", 19);
    album.addProperty("name", "Late Album");
    StandInServer.start().collection("music_albums").add(album);
    decor.findViewById(R.id.tips_retry).performClick();
    List<String> texts = new ArrayList<String>();
    end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end && !texts.contains("Late Album")) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
      texts.clear();
      collectTexts(decor, texts);
    }
    assertTrue(texts.toString(), texts.contains("Late Album"));
    assertTrue(decor.findViewById(R.id.tips_retry) == null
        || !decor.findViewById(R.id.tips_retry).isShown());
  }

  @Test
  public void aPlaylistShowsItsSongsAndCanBeSubscribedTo() throws Exception {
    List<String> texts = show(new PlaylistDetailFragment(), "playlist_id", 31,
        "Rainy Day", "Songs for grey days", "Quiet Street", "Blue Lantern", "Subscribe");
    assertTrue(texts.toString(), !texts.contains("Night Drive") && !texts.contains("Morning Tide"));
  }

  @Test
  public void aRankingListsItsNewestIssue() throws Exception {
    List<String> texts = show(new RankingDetailFragment(), "ranking_id", 41,
        "Top Songs", "Harbour Lights", "Morning Tide", "Subscribe");
    // Quiet Street is only in the older issue.
    assertTrue(texts.toString(), !texts.contains("Quiet Street"));
  }

  @Test
  public void aSubscribedRankingIsKeptForMyThings() throws Exception {
    RankingDetailFragment fragment = new RankingDetailFragment();
    show(fragment, "ranking_id", 41, "Top Songs", "Subscribe");
    fragment.getView().findViewById(R.id.subscribe_btn).performClick();
    ExecutorService reader = Executors.newSingleThreadExecutor();
    List<String> titles = new ArrayList<String>();
    long end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end && !titles.contains("Top Songs")) {
      Thread.sleep(20);
      titles.clear();
      for (Ranking ranking
          : reader.submit(() -> MultimediaManager.getInstance().getAllRankings()).get()) {
        titles.add(ranking.title);
      }
    }
    SubscribeManager.getInstance().unsubscribe("music/ranking/41"); // the subscriptions outlive a test
    assertTrue(titles.toString(), titles.contains("Top Songs"));
  }
}
