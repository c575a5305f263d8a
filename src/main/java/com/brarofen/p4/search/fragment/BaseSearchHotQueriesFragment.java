/*
 * Shows hot queries, plus search history when the constructor flag asks for it. onInflated builds
 * the subclass's card group and the optional history card, and registers a history listener on the
 * shared manager. onDestroyView removes that listener. Each load first binds cached queries, or
 * default queries, right away and shows loading tips only when neither exists. It then runs a
 * HotQueriesTask, cancelling any earlier one. Query and history clicks start a SearchAction tagged
 * with the hot or history source key and log the search.
 */
package com.brarofen.p4.search.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.search.manage.HotQueriesManager;
import com.brarofen.p4.search.manage.SearchHistoryManager;
import com.brarofen.p4.search.model.SearchHotQueries;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.utils.SearchLogger;
import com.brarofen.p4.search.view.BaseHotQueriesCardGroup;
import com.brarofen.p4.search.view.SearchHistoryCard;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;

import java.util.List;

/**
 * BaseSearchHotQueriesFragment
 *
 * An abstract class for hot queries, optionally with search history.
 *
 */
public abstract class BaseSearchHotQueriesFragment extends
    NetworkAsyncLoadFragment
{

  /**
   * At most one task is kept. A new load cancels the old task, and onDestroy cancels the last one.
   */
  private AsyncTask<Void, Void, SearchHotQueries> hotQueriesTask;
  private BaseHotQueriesCardGroup hotQueriesCardGroup;
  SearchHistoryCard historyCard;
  QueriesListener queriesListener;
  private LinearLayout cardContainer;
  /**
   * Fixed at construction. When it is false, historyCard and historyManagerListener are never
   * created.
   */
  final boolean showHistory;
  private SearchHistoryManager.OnHistoryChangedListener historyManagerListener;
  List<SearchHistoryManager.SearchHistory.SearchHistoryItem> historyItems;

  @Override
  protected int getLayoutResId()
  {
    return R.layout.aa_phoenix4_search_hot_queries_layout;
  }

  @Override
  protected boolean needToLoadData()
  {
    boolean supResult = super.needToLoadData();
    // Loads when the base asks for it or when the cache for this key has expired, so a stale cache
    // is refreshed even when the base would skip loading.
    return supResult
        ? true : HotQueriesManager.getInstance().isCacheExpired(getCacheKey());
  }

  protected BaseSearchHotQueriesFragment(boolean showHistory)
  {
    this.showHistory = showHistory;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    TaskExecutor.cancel(hotQueriesTask);
  }

  @Override
  public void onDestroyView()
  {
    // Unregisters from the manager before the base tears the view down, so the manager stops
    // calling into this fragment.
    SearchHistoryManager.getInstance().removeListener(historyManagerListener);
    super.onDestroyView();
  }

  protected abstract com.brarofen.p4.search.http.request.HotQueriesRequest createRequest();

  protected abstract int getQueryCount();

  protected abstract SearchConst.SearchType getSearchType();

  protected abstract SearchConst.SearchHotMode getHotMode();

  protected abstract String getCacheKey();

  protected abstract BaseHotQueriesCardGroup createCardGroup(ViewGroup container);

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    ScrollView scrollContainer = (ScrollView) contentView.findViewById(R.id.scroll_container);
    scrollContainer.setOnTouchListener(new HotQueriesTouchListener(this));

    cardContainer = (LinearLayout) contentView
        .findViewById(R.id.search_hot_queries_card_container);
    // The card group is added before the history card, so history appears below the hot queries.
    hotQueriesCardGroup = createCardGroup(cardContainer);
    hotQueriesCardGroup.setQueryClickListener(new HotQueryCardClickListener(this));
    hotQueriesCardGroup.setCardClickListener(new HotQueryMoreClickListener(this));
    cardContainer.addView(hotQueriesCardGroup);
    if (showHistory)
    {
      historyCard = SearchHistoryCard.inflate(cardContainer);
      historyCard.setOnClearListener(new ClearHistoryListener(this));
      historyCard.setOnItemClickListener(new HistoryItemClickListener(this));
      historyCard.hideDivider(false);
      // Kept hidden until showHistoryItems receives a non-empty list.
      historyCard.setVisibility(View.GONE);
      cardContainer.addView(historyCard);
      historyManagerListener = new HistoryChangeListener(this);
      // The listener is registered with a singleton manager, so the fragment stays referenced
      // until onDestroyView removes it.
      SearchHistoryManager.getInstance().addListener(historyManagerListener);
    }
  }

  @Override
  protected void onPrepareLoading()
  {
    HotQueriesManager manager = HotQueriesManager.getInstance();
    // Cached queries come first, then defaults built from the search type, hot mode and count. The
    // listener is notified whichever source supplied the data.
    SearchHotQueries m = manager.getCachedQueries(getCacheKey());
    if (m == null)
    {
      m = manager.getDefaultQueries(getSearchType(),
          getHotMode(), getQueryCount());
    }
    if (m != null)
    {
      bindQueries(m);
      if (queriesListener != null)
      {
        queriesListener.onQueriesLoaded(m);
      }
    }
    else
    {
      // Loading tips appear only when neither the cache nor the defaults gave anything to show.
      TipsHelper.showTips(getContentView(), TipsType.LOADING);
    }
  }

  @Override
  protected void onStartLoading()
  {
    if (hotQueriesTask != null)
    {
      TaskExecutor.cancel(hotQueriesTask);
    }
    hotQueriesTask = new HotQueriesTask(this);
    TaskExecutor.execute(hotQueriesTask, new Void[] { });
  }

  void hideSoftInput(View view)
  {
    // Skipped when the view has no context or is not attached to a window, since there is no token
    // to hide the keyboard from.
    if (view.getContext() != null && view.getWindowToken() != null)
    {
      ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
          .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  void bindQueries(SearchHotQueries queries)
  {
    // A null result or an empty hot-query list hides the whole group instead of showing an empty
    // card.
    if (queries != null && !CollectionUtils.isEmpty(queries.hotQueries))
    {
      hotQueriesCardGroup.bindHotQueries(queries);
      hotQueriesCardGroup.setVisibility(View.VISIBLE);
    }
    else
    {
      hotQueriesCardGroup.setVisibility(View.GONE);
    }
  }

  /**
   * Uses historyCard, so it must only be called when showHistory is true; a null or empty list
   * hides the card.
   */
  void showHistoryItems(List<SearchHistoryManager.SearchHistory.SearchHistoryItem> items)
  {
    if (items != null && !items.isEmpty())
    {
      historyCard.bindHistory(items);
      historyCard.setVisibility(View.VISIBLE);
    }
    else
    {
      historyCard.setVisibility(View.GONE);
    }
  }

  public final void setQueriesListener(QueriesListener listener)
  {
    queriesListener = listener;
  }

  public static interface QueriesListener
  {
    void onQueriesLoaded(SearchHotQueries queries);
  }

  protected void searchQuery(String query, SearchConst.SearchType type)
  {
    new com.brarofen.p4.search.action.SearchAction(query, getActivity(),
        SearchConst.SearchFrom.HOT.getFromKey(), type).execute();
    SearchLogger
        .logSearch(query, type);
  }

  protected void searchFromHistory(String query, SearchConst.SearchType type)
  {
    // Without history enabled, a history click neither searches nor logs.
    if (showHistory)
    {
      new com.brarofen.p4.search.action.SearchAction(query, getActivity(),
          SearchConst.SearchFrom.HISTORY.getFromKey(), type).execute();
      SearchLogger
          .logSearch(query, type);
    }
  }
}
