package com.brarofen.p4.video2.anime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.video2.anime.activity.AnimeCategoryActivity;
import com.brarofen.p4.video2.anime.activity.AnimeHomeActivity;
import com.brarofen.p4.video2.anime.card.model.AnimeLatestCardModel;
import com.brarofen.p4.video2.anime.fragment.AnimeCategoriesFragment;
import com.brarofen.p4.video2.anime.fragment.AnimeLatestFragment;
import com.brarofen.p4.video2.anime.fragment.AnimeTabHostFragment;
import com.brarofen.standin.StandInServer;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The anime home: the latest tab shows the server's anime, newest update first, in a grid; the
 * categories tab shows the server's subcategories, and a press opens that category's rankings.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimeHomeTest {

  private AnimeTabHostFragment home;

  private static void waitFor(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 200 && !condition.call(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
  }

  @Before
  public void openHome() {
    StandInServer.start();
    AnimeHomeActivity activity = Robolectric.buildActivity(AnimeHomeActivity.class).setup().get();
    home = (AnimeTabHostFragment) activity.getSupportFragmentManager()
        .findFragmentById(android.R.id.content);
  }

  @Test
  public void latestTabShowsNewestUpdatesInAGrid() throws Exception {
    final AnimeLatestFragment latest = (AnimeLatestFragment) home.getCurrentFragment();
    waitFor(() -> latest.getAdapter() != null && latest.getAdapter().getCount() > 0);

    List<String> titles = new ArrayList<String>();
    for (AnimeLatestCardModel card : latest.getAdapter().getData()) {
      titles.add(card.getTitle().toString());
    }
    assertEquals(List.of("Lunch Club", "Star Academy", "Clockwork Town", "Paper Dragons"), titles);
    ListView list = latest.getContentListView();
    ViewGroup firstRow = (ViewGroup) list.getAdapter().getView(0, null, list);
    // The screen is 320dp wide and a column 104dp: three covers a row.
    assertEquals(3, firstRow.getChildCount());
    assertEquals("Lunch Club",
        ((TextView) firstRow.getChildAt(0).findViewById(R.id.title)).getText().toString());
  }

  @Test
  public void categoryPressOpensItsRankings() throws Exception {
    home.selectTabTag("category");
    waitFor(() -> home.getCurrentFragment() instanceof AnimeCategoriesFragment
        && grid() != null && grid().getAdapter() != null && grid().getAdapter().getCount() > 0);

    GridView grid = grid();
    assertEquals(2, grid.getAdapter().getCount());
    View cell = grid.getAdapter().getView(1, null, grid);
    assertEquals("Comedy", ((TextView) cell.findViewById(R.id.name)).getText().toString());
    cell.performClick();

    Intent opened = shadowOf(home.getActivity()).getNextStartedActivity();
    assertEquals(AnimeCategoryActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals("Comedy", opened.getStringExtra("category"));
  }

  @Test
  public void categoriesThatFailToLoadOfferARetry() throws Exception {
    JsonArray categories = StandInServer.start().collection("video_categories");
    JsonArray kept = categories.deepCopy();
    while (categories.size() > 0) {
      categories.remove(0);
    }
    try {
      home.selectTabTag("category");
      waitFor(() -> home.getCurrentFragment() instanceof AnimeCategoriesFragment
          && retry() != null);
      assertEquals(null, grid().getAdapter());
      categories.addAll(kept);
      retry().performClick();
      waitFor(() -> grid().getAdapter() != null && grid().getAdapter().getCount() > 0);
      assertEquals(2, grid().getAdapter().getCount());
    } finally {
      if (categories.size() == 0) {
        categories.addAll(kept);
      }
    }
  }

  private View retry() {
    View content = ((AnimeCategoriesFragment) home.getCurrentFragment()).getContentView();
    return content == null ? null : content.findViewById(R.id.tips_retry);
  }

  private GridView grid() {
    View content =
        ((AnimeCategoriesFragment) home.getCurrentFragment()).getContentView();
    return content == null ? null : (GridView) content.findViewById(R.id.grid_view);
  }
}
