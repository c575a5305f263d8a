package com.brarofen.p4.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.p4.game.fragment.GameCategoryTabHostFragment;
import com.brarofen.p4.game.fragment.TagGameListFragment;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A game category page (its tabs from the category's config) and a tag's game list, both filled
 * from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GameListActivitiesTest {

  private static final String CONFIG_URL =
      "http://games.store.example/api/v1/game/vertical/tag/game/list/config/get?tagId=4337560403524361";

  @Before
  public void setUp() {
    StandInServer.start();
  }

  private static void texts(View view, StringBuilder out) {
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
      out.append(((TextView) view).getText()).append(';');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  /** Waits for the list to hold count games and gives the texts it shows. */
  private static String shownGames(TagGameListFragment list, int count) {
    long end = System.currentTimeMillis() + 10000;
    while (list.getAdapter() == null || list.getAdapter().getCount() < count) {
      if (System.currentTimeMillis() > end) {
        fail("no games in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    View view = list.getContentListView();
    view.measure(0, 0);
    view.layout(0, 0, 480, 1600);
    StringBuilder shown = new StringBuilder();
    texts(view, shown);
    return shown.toString();
  }

  @Test
  public void categoryPageShowsATabPerListOfItsConfig() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryGameListActivity.class);
    intent.putExtra("category_name", "Genuine");
    intent.putExtra("ixvilin.intent.extra.TITLE", "Genuine games");
    intent.putExtra("config_url", CONFIG_URL);
    CategoryGameListActivity activity =
        Robolectric.buildActivity(CategoryGameListActivity.class, intent).setup().get();
    assertEquals("Genuine games", activity.getSupportActionBar().getTitle());

    GameCategoryTabHostFragment host = (GameCategoryTabHostFragment)
        activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    long end = System.currentTimeMillis() + 10000;
    while (host.getTabs().size() < 2 || host.getCurrentFragment() == null) {
      if (System.currentTimeMillis() > end) {
        fail("no tabs in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    assertEquals("Hot", host.getTabs().get(0).getTag());
    assertEquals("New", host.getTabs().get(1).getTag());
    Fragment hot = host.getCurrentFragment();
    String shown = shownGames((TagGameListFragment) hot, 2);
    assertTrue(shown, shown.matches(".*Sword Legend;.*Magic Academy;.*"));
  }

  @Test
  public void tagPageListsTheGamesOfItsAddressAndNeedsATag() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://category/game/Space?url="
        + Uri.encode("http://games.store.example/api/v1/game/vertical/tag/game/list?tagId=4337560403524361&order=new")));
    intent.setClass(RuntimeEnvironment.getApplication(), TagGameListActivity.class);
    TagGameListActivity activity =
        Robolectric.buildActivity(TagGameListActivity.class, intent).setup().get();
    assertEquals("Space", activity.getSupportActionBar().getTitle());
    TagGameListFragment list = (TagGameListFragment)
        activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    String shown = shownGames(list, 1);
    assertTrue(shown, shown.contains("Star Pilots;"));
    assertEquals(1, list.getAdapter().getCount());

    TagGameListActivity untagged = Robolectric.buildActivity(TagGameListActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), TagGameListActivity.class)).setup().get();
    assertTrue(untagged.isFinishing());
  }
}
