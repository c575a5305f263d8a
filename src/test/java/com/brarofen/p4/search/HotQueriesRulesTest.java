package com.brarofen.p4.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brarofen.p4.search.manage.HotQueriesManager;
import com.brarofen.p4.search.model.SearchHotQueries;
import com.brarofen.p4.search.utils.SearchConst.SearchHotMode;
import com.brarofen.p4.search.utils.SearchConst.SearchType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot queries kept per page: a page with nothing kept is expired, a fresh answer is not, and a
 * vertical page with nothing kept starts from its vertical's queries of the last answer (a game
 * page from the app queries of sub-type game), of the asked period and at most the asked count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotQueriesRulesTest {

  private static SearchHotQueries.VerticalHotQuery vertical(String type, String subType,
      String... daily) {
    SearchHotQueries.VerticalHotQuery vertical = new SearchHotQueries.VerticalHotQuery();
    vertical.type = type;
    vertical.subType = subType;
    vertical.dailyHotQueries = new ArrayList<SearchHotQueries.HotQuery>();
    for (String query : daily) {
      SearchHotQueries.HotQuery hotQuery = new SearchHotQueries.HotQuery();
      hotQuery.query = query;
      vertical.dailyHotQueries.add(hotQuery);
    }
    return vertical;
  }

  @Test
  public void cacheAndDefaultsOfAVertical() {
    HotQueriesManager manager = HotQueriesManager.getInstance();
    String key = "hot_queries_mixed_test";
    assertTrue(manager.isCacheExpired(key));
    assertNull(manager.getCachedQueries(key));

    SearchHotQueries mixed = new SearchHotQueries();
    mixed.hotQueries = new ArrayList<SearchHotQueries.VerticalHotQuery>();
    mixed.hotQueries.add(vertical("app", null, "photo", "notes", "weather"));
    mixed.hotQueries.add(vertical("app", "game", "chess", "puzzle", "cards"));
    mixed.hotQueries.add(vertical("video", null, "travel"));
    manager.putQueries(key, mixed);

    assertFalse(manager.isCacheExpired(key));
    assertSame(mixed, manager.getCachedQueries(key));

    SearchHotQueries games = manager.getDefaultQueries(SearchType.GAME, SearchHotMode.DAILY, 2);
    assertEquals(1, games.hotQueries.size());
    List<SearchHotQueries.HotQuery> queries = games.hotQueries.get(0).dailyHotQueries;
    assertEquals(2, queries.size());
    assertEquals("chess", queries.get(0).query);
    assertEquals("puzzle", queries.get(1).query);

    assertNull(manager.getDefaultQueries(SearchType.GAME, SearchHotMode.WEEKLY, 2));
    assertNull(manager.getDefaultQueries(SearchType.MUSIC, SearchHotMode.DAILY, 5));
  }
}
