package com.brarofen.p4.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.search.activity.HotQueriesActivity;
import com.brarofen.p4.search.activity.MixedSearchActivity;
import com.brarofen.p4.search.model.SearchHotQueries;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.view.HotQueriesCard;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The hot queries page, where a search without a query starts: the hot queries of each vertical
 * come from the search API, and a tap on one, or a typed query, opens the search page on it.
 */
@RunWith(RobolectricTestRunner.class)
public class HotQueriesPageTest {

  private static TextView findQuery(View view, String query) {
    if (view instanceof TextView && view.getId() == R.id.query
        && query.equals(((TextView) view).getText().toString())) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = findQuery(((ViewGroup) view).getChildAt(i), query);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void hotQueryOpensItsSearch() {
    StandInServer.start();
    HotQueriesActivity activity = Robolectric.buildActivity(HotQueriesActivity.class).setup().get();
    View root = activity.findViewById(R.id.content_frame);
    long end = System.currentTimeMillis() + 10000;
    while (findQuery(root, "chess") == null) {
      if (System.currentTimeMillis() > end) {
        fail("no hot queries in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    ((View) findQuery(root, "notes").getParent()).performClick();

    Intent search = shadowOf(activity).getNextStartedActivity();
    assertNotNull(search);
    assertEquals(MixedSearchActivity.class.getName(), search.getComponent().getClassName());
    assertEquals("notes", search.getStringExtra("ixvilin.intent.extra.SEARCH_QUERY"));
    assertEquals("hot", search.getStringExtra("ixvilin.intent.extra.SEARCH_FROM"));
  }

  /** The activity started the search page on "notes" among the apps. */
  private static void assertSearchesNotesInApps(Activity activity) {
    Intent search = shadowOf(activity).getNextStartedActivity();
    assertEquals(MixedSearchActivity.class.getName(), search.getComponent().getClassName());
    assertEquals("notes", search.getStringExtra("ixvilin.intent.extra.SEARCH_QUERY"));
    assertEquals("APP", search.getStringExtra("ixvilin.intent.extra.SEARCH_TYPE"));
  }

  @Test
  public void theSearchEntryTakesATypedQuery() {
    StandInServer.start();
    Application app = RuntimeEnvironment.getApplication();
    SearchLauncher.launch(app, SearchConst.SearchType.APP);
    Intent entry = shadowOf(app).getNextStartedActivity();
    assertEquals(HotQueriesActivity.class.getName(), entry.getComponent().getClassName());
    HotQueriesActivity activity =
        Robolectric.buildActivity(HotQueriesActivity.class, entry).setup().get();
    ((TextView) activity.findViewById(R.id.search_box_edit)).setText("notes");
    activity.findViewById(R.id.search_button).performClick();

    assertSearchesNotesInApps(activity);
  }

  @Test
  public void aSearchPageOpenedWithoutAQuerySearchesATypedOne() {
    MixedSearchActivity activity = Robolectric.buildActivity(MixedSearchActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://search/app?q="))).setup().get();
    ((TextView) activity.findViewById(R.id.search_box_edit)).setText("notes");
    activity.findViewById(R.id.search_button).performClick();

    assertSearchesNotesInApps(activity);
  }

  @Test
  public void aCardBoundAgainShowsEachQuery() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    HotQueriesCard card = HotQueriesCard.create(new FrameLayout(activity));
    List<SearchHotQueries.HotQuery> queries = new ArrayList<SearchHotQueries.HotQuery>();
    for (String text : new String[] {"notes", "weather"}) {
      SearchHotQueries.HotQuery query = new SearchHotQueries.HotQuery();
      query.query = text;
      queries.add(query);
    }
    card.bind(SearchConst.SearchType.APP, null, "Apps", queries);
    card.bind(SearchConst.SearchType.APP, null, "Apps", queries);

    assertNotNull(findQuery(card, "notes"));
    assertEquals(View.VISIBLE, card.getChildAt(1).getVisibility());
    assertEquals(View.VISIBLE, card.getChildAt(2).getVisibility());
  }
}
