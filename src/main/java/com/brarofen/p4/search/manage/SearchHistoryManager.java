package com.brarofen.p4.search.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.p4.search.utils.SearchConst.SearchType;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The user's recent searches, newest first. A query searched again moves to the front instead of
 * standing twice; at most {@link #MAX_HISTORY} are kept. The list is kept in the preferences
 * "search_history"; {@link #flush} writes changes that are not saved yet.
 */
public final class SearchHistoryManager {

  public static final int MAX_HISTORY = 10;
  private static final String PREFERENCES = "search_history";
  private static final String KEY_HISTORY = "history";

  private static SearchHistoryManager instance;

  /**
   * Told of the new history, newest first, on the main thread.
   */
  public interface OnHistoryChangedListener {
    void onHistoryChanged(List<SearchHistory.SearchHistoryItem> items);
  }

  /**
   * The stored form of the history.
   */
  public static final class SearchHistory {
    List<SearchHistoryItem> items = new ArrayList<SearchHistoryItem>();

    public static final class SearchHistoryItem {
      public String query;
      /** The SearchType's name the query was searched under. */
      public String type;

      public SearchType getSearchType() {
        SearchType searchType = SearchType.parseFrom(type);
        return searchType != null ? searchType : SearchType.ALL;
      }
    }
  }

  private final Gson gson = new Gson();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final List<OnHistoryChangedListener> listeners = new ArrayList<OnHistoryChangedListener>();
  private SearchHistory history;
  private boolean dirty;

  private SearchHistoryManager() {
  }

  public static synchronized SearchHistoryManager getInstance() {
    if (instance == null) {
      instance = new SearchHistoryManager();
    }
    return instance;
  }

  /**
   * Records a search. A game search shown under the app tab (gameRedirect) is recorded as a game
   * search, so picking it again searches games. An empty query is not recorded.
   */
  public synchronized void addHistory(String query, SearchType type, boolean gameRedirect) {
    if (TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim())) {
      return;
    }
    query = query.trim();
    SearchType recorded = type == null ? SearchType.ALL
        : gameRedirect && type == SearchType.APP ? SearchType.GAME : type;
    List<SearchHistory.SearchHistoryItem> items = getHistory().items;
    for (Iterator<SearchHistory.SearchHistoryItem> iterator = items.iterator(); iterator.hasNext();) {
      if (query.equals(iterator.next().query)) {
        iterator.remove();
      }
    }
    SearchHistory.SearchHistoryItem item = new SearchHistory.SearchHistoryItem();
    item.query = query;
    item.type = recorded.name();
    items.add(0, item);
    while (items.size() > MAX_HISTORY) {
      items.remove(items.size() - 1);
    }
    dirty = true;
    notifyListeners();
  }

  public synchronized void clearHistory() {
    getHistory().items.clear();
    dirty = true;
    notifyListeners();
  }

  /**
   * A copy of the history, newest first.
   */
  public synchronized List<SearchHistory.SearchHistoryItem> getHistoryItems() {
    return new ArrayList<SearchHistory.SearchHistoryItem>(getHistory().items);
  }

  /**
   * Adds a listener and tells it the current history at once.
   */
  public synchronized void addListener(final OnHistoryChangedListener listener) {
    if (listener == null || listeners.contains(listener)) {
      return;
    }
    listeners.add(listener);
    final List<SearchHistory.SearchHistoryItem> items = getHistoryItems();
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        listener.onHistoryChanged(items);
      }
    });
  }

  public synchronized void removeListener(OnHistoryChangedListener listener) {
    listeners.remove(listener);
  }

  /**
   * Writes the history if it changed since it was last written.
   */
  public synchronized void flush() {
    SharedPreferences preferences = getPreferences();
    if (!dirty || preferences == null) {
      return;
    }
    preferences.edit().putString(KEY_HISTORY, gson.toJson(getHistory())).commit();
    dirty = false;
  }

  private void notifyListeners() {
    final List<SearchHistory.SearchHistoryItem> items = getHistoryItems();
    for (final OnHistoryChangedListener listener : new ArrayList<OnHistoryChangedListener>(listeners)) {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          listener.onHistoryChanged(items);
        }
      });
    }
  }

  private SearchHistory getHistory() {
    if (history == null) {
      SharedPreferences preferences = getPreferences();
      String json = preferences == null ? null : preferences.getString(KEY_HISTORY, null);
      if (json != null) {
        try {
          history = gson.fromJson(json, SearchHistory.class);
        } catch (JsonParseException e) {
          history = null;
        }
      }
      if (history == null || history.items == null) {
        history = new SearchHistory();
      }
    }
    return history;
  }

  private static SharedPreferences getPreferences() {
    Context context = GlobalConfig.getAppContext();
    return context == null ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }
}
