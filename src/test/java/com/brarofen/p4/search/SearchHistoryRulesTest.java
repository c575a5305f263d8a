package com.brarofen.p4.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.p4.search.manage.SearchHistoryManager;
import com.brarofen.p4.search.manage.SearchHistoryManager.SearchHistory.SearchHistoryItem;
import com.brarofen.p4.search.utils.SearchConst.SearchType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history's rules: newest first, a repeated query moves to the front, at most ten kept,
 * empty queries dropped, a game search shown under the app tab recorded as a game search, and the
 * history written on flush and told to listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHistoryRulesTest {

  private SearchHistoryManager manager;

  @Before
  public void setUp() {
    GlobalConfig.setAppContext(RuntimeEnvironment.getApplication());
    manager = SearchHistoryManager.getInstance();
    manager.clearHistory();
  }

  private static List<String> queries(List<SearchHistoryItem> items) {
    List<String> queries = new ArrayList<String>();
    for (SearchHistoryItem item : items) {
      queries.add(item.query);
    }
    return queries;
  }

  @Test
  public void newestFirstRepeatMovesToFrontAtMostTen() {
    manager.addHistory("chess", SearchType.ALL, false);
    manager.addHistory("photo", SearchType.APP, false);
    manager.addHistory("chess", SearchType.ALL, false);
    manager.addHistory("  ", SearchType.ALL, false);
    manager.addHistory(null, SearchType.ALL, false);
    assertEquals(List.of("chess", "photo"), queries(manager.getHistoryItems()));

    for (int i = 0; i < 12; i++) {
      manager.addHistory("q" + i, SearchType.ALL, false);
    }
    List<String> kept = queries(manager.getHistoryItems());
    assertEquals(SearchHistoryManager.MAX_HISTORY, kept.size());
    assertEquals("q11", kept.get(0));
    assertEquals("q2", kept.get(9));
  }

  @Test
  public void gameRedirectIsRecordedAsGame() {
    manager.addHistory("chess", SearchType.APP, true);
    manager.addHistory("notes", SearchType.APP, false);
    manager.addHistory("music", null, false);
    List<SearchHistoryItem> items = manager.getHistoryItems();
    assertEquals(SearchType.ALL, items.get(0).getSearchType());
    assertEquals(SearchType.APP, items.get(1).getSearchType());
    assertEquals(SearchType.GAME, items.get(2).getSearchType());
  }

  @Test
  public void flushWritesAndListenersHearChanges() {
    final List<List<SearchHistoryItem>> heard = new ArrayList<List<SearchHistoryItem>>();
    SearchHistoryManager.OnHistoryChangedListener listener = heard::add;
    manager.addListener(listener);
    manager.addHistory("weather", SearchType.APP, false);
    shadowOf(Looper.getMainLooper()).idle();
    manager.removeListener(listener);

    assertEquals(2, heard.size());
    assertTrue(heard.get(0).isEmpty());
    assertEquals(List.of("weather"), queries(heard.get(1)));

    manager.flush();
    String stored = RuntimeEnvironment.getApplication()
        .getSharedPreferences("search_history", Context.MODE_PRIVATE).getString("history", null);
    assertNotNull(stored);
    assertTrue(stored.contains("weather"));
  }
}
