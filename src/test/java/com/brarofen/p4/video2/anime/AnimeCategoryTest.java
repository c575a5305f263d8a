package com.brarofen.p4.video2.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ixvilin.R;
import com.brarofen.p4.video2.anime.activity.AnimeCategoryActivity;
import com.brarofen.p4.video2.anime.card.model.AnimeRankingCardModel;
import com.brarofen.p4.video2.anime.fragment.AnimeCategoriesRankingFragment;
import com.brarofen.p4.video2.anime.fragment.AnimeCategoryTabHostFragment;
import com.brarofen.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A category's rankings, opened by its link: the first tab ranks the category's anime by
 * popularity, the second by update; a link of another kind shows a toast and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimeCategoryTest {

  private static void waitFor(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 200 && !condition.call(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
  }

  private static List<String> titles(AnimeCategoriesRankingFragment ranking) {
    List<String> titles = new ArrayList<String>();
    for (AnimeRankingCardModel card : ranking.getAdapter().getData()) {
      titles.add(card.getTitle().toString());
    }
    return titles;
  }

  @Test
  public void linkOpensTheCategorysRankings() throws Exception {
    StandInServer.start();
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://category/video/anime/Comedy"));
    AnimeCategoryActivity activity =
        Robolectric.buildActivity(AnimeCategoryActivity.class, link).setup().get();
    final AnimeCategoryTabHostFragment host = (AnimeCategoryTabHostFragment)
        activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    final AnimeCategoriesRankingFragment hot =
        (AnimeCategoriesRankingFragment) host.getCurrentFragment();
    waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);

    assertEquals("Comedy", activity.getSupportActionBar().getTitle().toString());
    assertEquals(List.of("Clockwork Town", "Lunch Club"), titles(hot));

    host.selectTabTag("update_date");
    waitFor(() -> host.getCurrentFragment() != hot
        && ((AnimeCategoriesRankingFragment) host.getCurrentFragment()).getAdapter() != null
        && ((AnimeCategoriesRankingFragment) host.getCurrentFragment()).getAdapter().getCount() > 0);
    assertEquals(List.of("Lunch Club", "Clockwork Town"),
        titles((AnimeCategoriesRankingFragment) host.getCurrentFragment()));
  }

  @Test
  public void linkOfAnotherKindClosesWithAToast() {
    StandInServer.start();
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://category/video/tv/Comedy"));
    AnimeCategoryActivity activity =
        Robolectric.buildActivity(AnimeCategoryActivity.class, link).setup().get();

    assertTrue(activity.isFinishing());
    assertEquals(activity.getString(R.string.video_open_special_activity_failed),
        ShadowToast.getTextOfLatestToast());
  }
}
