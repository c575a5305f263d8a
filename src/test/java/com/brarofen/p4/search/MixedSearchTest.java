package com.brarofen.p4.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.search.activity.MixedSearchActivity;
import com.brarofen.p4.search.fragment.BaseSearchFragment;
import com.brarofen.p4.search.fragment.SearchTabHostFragment;
import com.brarofen.p4.search.manage.SearchHistoryManager;
import com.brarofen.p4.search.model.SearchCardModel;
import com.brarofen.p4.search.model.SearchSuggestion;
import com.brarofen.p4.search.view.SearchSuggestionTextView;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A search from the search page: the mixed results of the query come from the search API (each
 * app with its install button), the query goes into the history, typing in the search box brings the API's suggestions, and a new
 * search from the bar replaces the results.
 */
@RunWith(RobolectricTestRunner.class)
public class MixedSearchTest {

  private static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("condition not met in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  @Test
  public void resultsHistoryAndSuggestions() {
    StandInServer.start();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MixedSearchActivity.class)
        .putExtra("ixvilin.intent.extra.SEARCH_QUERY", "photo");
    MixedSearchActivity activity =
        Robolectric.buildActivity(MixedSearchActivity.class, intent).setup().get();
    SearchTabHostFragment tabs = (SearchTabHostFragment) activity.getSupportFragmentManager()
        .findFragmentById(R.id.content_frame);
    waitFor(() -> tabs.getCurrentFragment() != null
        && ((BaseSearchFragment) tabs.getCurrentFragment()).getAdapter().getCount() > 0);

    CardAdapter<SearchCardModel> results = ((BaseSearchFragment) tabs.getCurrentFragment()).getAdapter();
    assertTrue(results.getCount() >= 2);
    for (int i = 0; i < results.getCount(); i++) {
      String title = ((AppLiteInfo) results.getItem(i).getCardModel()).getTitle();
      assertTrue(title, title.toLowerCase().contains("photo"));
    }
    assertEquals("photo", SearchHistoryManager.getInstance().getHistoryItems().get(0).query);
    // a row's button installs its app
    ContentCardView row = (ContentCardView) results.getView(0, null, new FrameLayout(activity));
    assertEquals(activity.getString(R.string.app_button_install), row.getSubView().getText());

    SearchSuggestionTextView box =
        (SearchSuggestionTextView) activity.getSupportActionBar().getCustomView()
            .findViewById(R.id.search_box_edit);
    box.setText("cam");
    waitFor(() -> box.getAdapter() != null && box.getAdapter().getCount() > 0);
    ListAdapter suggestions = box.getAdapter();
    assertEquals("Photo Camera", ((SearchSuggestion) suggestions.getItem(0)).getKeyword());

    // A new search from the bar reaches the result tabs already shown.
    box.setText("notes");
    activity.getSupportActionBar().getCustomView().findViewById(R.id.search_button).performClick();
    waitFor(() -> results.getCount() == 1
        && "Quick Notes".equals(((AppLiteInfo) results.getItem(0).getCardModel()).getTitle()));
  }

  @Test
  public void aPageOpenedWithoutAQueryTakesTheQueryOfANewIntent() {
    MixedSearchActivity activity = Robolectric.buildActivity(MixedSearchActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://search/app?q="))).setup()
        .newIntent(new Intent(RuntimeEnvironment.getApplication(), MixedSearchActivity.class)
            .putExtra("ixvilin.intent.extra.SEARCH_QUERY", "notes")).get();
    assertEquals("notes",
        ((TextView) activity.findViewById(R.id.search_box_edit)).getText().toString());
  }
}
