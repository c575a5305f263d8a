package com.brarofen.p4.onlinegame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.onlinegame.fragment.CommonOnlineGameZoneFragment;
import com.brarofen.p4.onlinegame.fragment.OnlineGameTabHostFragment;
import com.brarofen.p4.onlinegame.fragment.RecommendOnlineGameFragment;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The online game zone opens on its recommended tab, filled from the stand-in server with the
 * newest games of the online-game tag, or on the tab its extra names.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineGameHomeActivityTest {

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

  /** Waits for the host's shown tab to be a list of the given class with count games. */
  private static String shownGames(OnlineGameTabHostFragment host,
      Class<? extends NetworkListAsyncloadFragment<?>> tab, int count) {
    long end = System.currentTimeMillis() + 10000;
    while (!tab.isInstance(host.getCurrentFragment())
        || ((NetworkListAsyncloadFragment<?>) host.getCurrentFragment()).getAdapter() == null
        || ((NetworkListAsyncloadFragment<?>) host.getCurrentFragment()).getAdapter().getCount()
            < count) {
      if (System.currentTimeMillis() > end) {
        fail("no games in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    View list = ((NetworkListAsyncloadFragment<?>) host.getCurrentFragment()).getContentListView();
    list.measure(0, 0);
    list.layout(0, 0, 480, 1600);
    StringBuilder shown = new StringBuilder();
    texts(list, shown);
    return shown.toString();
  }

  private static OnlineGameTabHostFragment open(Intent intent) {
    OnlineGameHomeActivity activity =
        Robolectric.buildActivity(OnlineGameHomeActivity.class, intent).setup().get();
    assertEquals("Online games", String.valueOf(activity.getSupportActionBar().getTitle()));
    return (OnlineGameTabHostFragment)
        activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
  }

  @Test
  public void opensOnTheRecommendedOnlineGames() {
    OnlineGameTabHostFragment host = open(new Intent(RuntimeEnvironment.getApplication(),
        OnlineGameHomeActivity.class));
    assertEquals(4, host.getTabs().size());
    String shown = shownGames(host, RecommendOnlineGameFragment.class, 2);
    assertTrue(shown, shown.matches(".*Dragon Realms Online;.*Guild Wars Mobile;.*"));
  }

  @Test
  public void giftTabListsTheBestGamesOfBothJoinedTags() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineGameHomeActivity.class);
    intent.putExtra("p4_tab_id", "gift");
    OnlineGameTabHostFragment host = open(intent);
    String shown = shownGames(host, CommonOnlineGameZoneFragment.class, 1);
    assertTrue(shown, shown.contains("Treasure Hunt Online;"));
    assertEquals(1, ((CommonOnlineGameZoneFragment) host.getCurrentFragment()).getAdapter()
        .getCount());
  }

  @Test
  public void rankingTabListsTheGamesPaidWithCoins() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineGameHomeActivity.class);
    intent.putExtra("p4_tab_id", "ranking");
    String shown = shownGames(open(intent), CommonOnlineGameZoneFragment.class, 1);
    assertTrue(shown, shown.contains("Arena Kings;"));
  }
}
