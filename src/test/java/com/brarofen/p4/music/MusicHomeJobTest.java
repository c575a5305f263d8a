package com.brarofen.p4.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.fragment.FragmentHost;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.activity.MusicChoiceDetailActivity;
import com.brarofen.p4.music.activity.MusicHomeActivity;
import com.brarofen.p4.music.activity.PlaylistListActivity;
import com.brarofen.p4.music.fragment.AlbumStickyGridFragment;
import com.brarofen.p4.music.fragment.MusicHistoryFragment;
import com.brarofen.p4.music.fragment.MusicInstPlayTagsFragment;
import com.brarofen.p4.music.fragment.RankingsFragment;
import com.brarofen.p4.music.fragment.SubscribePlaylistFragment;
import com.brarofen.p4.music.util.MusicTagsProvider;
import com.brarofen.p4.music.view.MultiAlbumCardView;
import com.brarofen.p4.music.view.card.model.MusicHistory;
import com.brarofen.standin.StandInServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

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
import java.util.List;

/**
 * The music home and its tabs (instant play, the editor's choice, history, playlists to subscribe
 * to, rankings), the choice pages and the playlists of a tag show the stand-in server's music.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MusicHomeJobTest {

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

  /** Runs the looper until the screen shows the wanted texts; returns what it shows. */
  private static List<String> waitForTexts(Activity activity, String... wanted) throws Exception {
    List<String> shown = new ArrayList<String>();
    long end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end && !shown.containsAll(Arrays.asList(wanted))) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
      shown = texts(activity.getWindow().getDecorView(), new ArrayList<String>());
    }
    assertTrue(shown.toString(), shown.containsAll(Arrays.asList(wanted)));
    return shown;
  }

  private static Activity start(Class<? extends Activity> type, String uri) {
    Intent intent = new Intent(Intent.ACTION_VIEW, uri == null ? null : Uri.parse(uri));
    intent.setClass(RuntimeEnvironment.getApplication(), type);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static Activity show(Fragment fragment) {
    FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
    int container = ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0).getId();
    host.getSupportFragmentManager().beginTransaction().add(container, fragment).commit();
    return host;
  }

  @Test
  public void theMusicHomeOpensOnInstantPlayBesideTheEditorsChoice() throws Exception {
    Activity activity = start(MusicHomeActivity.class, null);
    waitForTexts(activity, "Music picked for the moment, one tap away.", "New albums", "Evening Rain", "Harbour Lights", "New songs", "Rain on the Roof");
  }

  @Test
  public void anAlbumCellOfTheNewAlbumsRowShowsItsTitleUnderItsCover() {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    MultiAlbumCardView row = MultiAlbumCardView.inflate(new android.widget.FrameLayout(host), 3);
    row.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), 0);
    row.layout(0, 0, 360, row.getMeasuredHeight());
    ContentCardView cell = row.getCardView(0);
    assertTrue(cell.titleView.getWidth() > 0 && cell.titleView.getTop() >= cell.iconView.getBottom());
  }

  @Test
  public void aChoicePageListsTheSongsOfTheTagPicked() throws Exception {
    Activity activity = start(MusicChoiceDetailActivity.class, "wdj://choice/music/song");
    List<String> shown = waitForTexts(activity, "New songs", "Lin Yue", "Marco Vale",
        "Rain on the Roof", "Last Train Home");
    assertFalse(shown.toString(), shown.contains("Blue Lantern"));
    clickText(activity.getWindow().getDecorView(), "Marco Vale");
    shown = waitForTexts(activity, "Blue Lantern", "Morning Tide");
    assertFalse(shown.toString(), shown.contains("Rain on the Roof"));
  }

  @Test
  public void pastTopicsShowEachSectionOverItsSongs() throws Exception {
    Activity activity = start(MusicChoiceDetailActivity.class, "wdj://choice/music/topic");
    waitForTexts(activity, "Past topics", "Evening Rain", "Quiet Street", "Harbour Lights",
        "Morning Tide");
  }

  @Test
  public void theHistoryTabListsWhatWasPlayed() throws Exception {
    final MusicHistory history = new MusicHistory();
    history.title = "Rainy Day";
    history.type = SongListInfo.AlbumType.PLAYLIST;
    history.id = 31;
    history.time = System.currentTimeMillis();
    Thread save = new Thread(() -> MultimediaManager.getInstance().saveMusicHistory(history));
    save.start();
    save.join();
    waitForTexts(show(new MusicHistoryFragment()), "Rainy Day", "0 songs");
  }

  @Test
  public void thePlaylistsTabShowsTheFiltersOverThePlaylists() throws Exception {
    waitForTexts(show(new SubscribePlaylistFragment()), "calm", "party", "Rainy Day",
        "Night Drive");
  }

  @Test
  public void theRankingsTabShowsEachRankingWithItsNewestIssue() throws Exception {
    RankingsFragment rankings = new RankingsFragment();
    List<String> shown = waitForTexts(show(rankings), "Top Songs");
    assertTrue(shown.toString(), String.valueOf(shown).contains("Week 2"));
    // The ranking's cover shows at the card's left.
    assertTrue(rankings.getView().findViewById(com.ixvilin.R.id.icon).isShown());
  }

  @Test
  public void aSingersAlbumTabCountsTheAlbumsOfEachYear() throws Exception {
    JsonArray albums = StandInServer.start().collection("music_albums");
    List<JsonObject> added = new ArrayList<JsonObject>();
    for (String album : new String[] {"First Snow:1420070400000", "Late Bloom:1451606400000",
        "Old Road:1420070400000"}) {
      JsonObject record = new JsonObject();
      record.addProperty("id", 90 + added.size());
      record.addProperty("name", album.split(":")[0]);
      record.addProperty("releaseDate", Long.parseLong(album.split(":")[1]));
      record.addProperty("singer", "9");
      albums.add(record);
      added.add(record);
    }
    try {
      AlbumStickyGridFragment fragment = new AlbumStickyGridFragment();
      Bundle args = new Bundle();
      args.putLong("singerId", 9);
      fragment.setArguments(args);
      List<String> shown = waitForTexts(show(fragment), "First Snow", "Late Bloom", "Old Road");
      assertFalse(shown.toString(), shown.contains("Evening Rain"));
      StickyGridHeadersBaseAdapter sections = ((StickyGridHeadersBaseAdapterWrapper)
          ((StickyGridHeadersGridView) ((ViewGroup) fragment.getView()).getChildAt(0)).getAdapter())
          .getWrappedAdapter();
      assertEquals(2, sections.getNumHeaders());
      assertEquals(2, sections.getCountForHeader(0));
      assertEquals(1, sections.getCountForHeader(1));
    } finally {
      for (JsonObject record : added) {
        albums.remove(record);
      }
    }
  }

  @Test
  public void theTagPickerKeepsThePickedTagsOnlyWhenDone() throws Exception {
    Activity activity = show(new MusicInstPlayTagsFragment());
    waitForTexts(activity, "Cantonese", "Rock", "Done");
    View root = activity.getWindow().getDecorView();
    clickText(root, "Cantonese");
    clickText(root, "Rock");
    clickText(root, "Done");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals((1 << 1) | (1 << 5), MusicTagsProvider.getSelectedTags());

    MusicInstPlayTagsFragment fragment = new MusicInstPlayTagsFragment();
    activity = show(fragment);
    waitForTexts(activity, "Rock");
    clickText(activity.getWindow().getDecorView(), "Rock");
    View picker = ((ViewGroup) fragment.getView()).getChildAt(0);
    picker.requestFocus();
    picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(fragment.isAdded());
    assertEquals((1 << 1) | (1 << 5), MusicTagsProvider.getSelectedTags());
  }

  private static void clickText(View root, String text) {
    for (View view : root.getTouchables()) {
      if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
        view.performClick();
        return;
      }
    }
    throw new AssertionError("no " + text);
  }

  @Test
  public void thePlaylistsOfATagShowOnlyThatTagsPlaylists() throws Exception {
    List<String> shown = waitForTexts(start(PlaylistListActivity.class, "wdj://playlists?tag=calm"),
        "calm · Playlists", "Rainy Day");
    assertFalse(shown.toString(), shown.contains("Night Drive"));
  }
}
