/*
 * Shows the weekly hot queries for one search vertical. Before the base fragment is created,
 * onCreate reads the search type from the arguments. That type then drives the request pattern,
 * the card group and the cache key. Choosing a query or a history entry runs the base search and
 * then finishes the hosting activity.
 */
package com.brarofen.p4.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.search.http.request.HotQueriesRequest;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.view.BaseHotQueriesCardGroup;
import com.brarofen.p4.search.view.VerticalHotQueriesCardGroup;

public class VerticalSearchHotQueriesFragment extends BaseSearchHotQueriesFragment
{
  private SearchConst.SearchType searchType;

  public VerticalSearchHotQueriesFragment()
  {
    // The base fragment is constructed with true.
    super(true);
  }
  
  @Override
  protected final HotQueriesRequest createRequest()
  {
    // Asks for 5 queries, matching getQueryCount; a null searchType throws NullPointerException
    // here, because getPattern is called on it.
    return new HotQueriesRequest().setCount(5).setPattern(searchType.getPattern());
  }

  @Override
  protected final BaseHotQueriesCardGroup createCardGroup(ViewGroup container)
  {
    VerticalHotQueriesCardGroup cardGroup = VerticalHotQueriesCardGroup.create(container);
    cardGroup.setSearchType(searchType);
    return cardGroup;
  }

  @Override
  protected final int getQueryCount()
  {
    return 5;
  }

  @Override
  protected final SearchConst.SearchHotMode getHotMode()
  {
    return SearchConst.SearchHotMode.WEEKLY;
  }

  @Override
  protected final SearchConst.SearchType getSearchType()
  {
    return searchType;
  }

  @Override
  protected final String getCacheKey()
  {
    // One cache entry per vertical: the simple class name, "@", then the type's string form, so
    // the types do not overwrite each other.
    return VerticalSearchHotQueriesFragment.class.getSimpleName() + "@" + searchType;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Assigned before super.onCreate, so the type is in place before the base creation logic runs;
    // without the argument, searchType stays null.
    if (getArguments() != null && getArguments().containsKey("ixvilin.intent.extra.SEARCH_TYPE"))
    {
      this.searchType = SearchConst.SearchType.parseFrom(getArguments().getString("ixvilin.intent.extra.SEARCH_TYPE"));
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState)
  {
    super.onInflated(rootView, savedInstanceState);
    // Uses equals on the constants, so a null searchType falls through every branch without an
    // exception; GAME is handled here, unlike in the results fragment.
    if (SearchConst.SearchType.APP.equals(searchType))
    {
      PhoenixApplication.getLogManager();
      LogPageUriSegment.APP.getSegment();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    }
    else if (SearchConst.SearchType.GAME.equals(searchType))
    {
      PhoenixApplication.getLogManager();
      LogPageUriSegment.GAME.getSegment();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.GAME;
    }
    else if (SearchConst.SearchType.VIDEO.equals(searchType))
    {
      PhoenixApplication.getLogManager();
      LogPageUriSegment.VIDEO.getSegment();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    }
    else if (SearchConst.SearchType.MUSIC.equals(searchType))
    {
      PhoenixApplication.getLogManager();
      LogPageUriSegment.MUSIC.getSegment();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
    }
  }

  @Override
  protected final void searchFromHistory(String url, SearchConst.SearchType type)
  {
    super.searchFromHistory(url, type);
    // The hosting activity is finished only after the base class has started the search.
    getActivity().finish();
  }

  @Override
  protected final void searchQuery(String url, SearchConst.SearchType type)
  {
    super.searchQuery(url, type);
    getActivity().finish();
  }
}
