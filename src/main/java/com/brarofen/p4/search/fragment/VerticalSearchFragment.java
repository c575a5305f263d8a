/*
 * Runs a search inside one vertical, such as apps, video or music, and shows the results as cards
 * ten at a time. onCreate reads the search type from the fragment arguments. Each loader built by
 * createSearchLoader sends a vertical-mode request carrying that type, the rank and source values,
 * the location, and start and count. For app searches with filtered tags, the first page also
 * builds a one-time filter panel with a tag group and a sort group, plus a touch handler on the
 * list. readSearchFrom discards that panel so it can be rebuilt.
 */
package com.brarofen.p4.search.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter2;
import com.brarofen.p4.adapter.HeaderFooterAdapter;
import com.brarofen.p4.adapter.ItemPaddingAdapter;
import com.brarofen.p4.filter.model.FilterInfo;
import com.brarofen.p4.filter.model.FilterItemInfo;
import com.brarofen.p4.filter.view.FilterView;
import com.brarofen.p4.fragment.ScrollAware;
import com.brarofen.p4.loader.DataLoader.LoadResult;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.multimedia.MultimediaType;
import com.brarofen.p4.search.http.api.SearchRequest2;
import com.brarofen.p4.search.manage.SearchManager;
import com.brarofen.p4.search.model.BaseSearchResult;
import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.brarofen.p4.search.model.SearchCardModel;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.utils.SearchLogger;
import com.brarofen.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class VerticalSearchFragment extends BaseSearchFragment implements ScrollAware
{
  /**
   * Read each time a request is sent, not copied into the loader; setTransParams receives it as
   * its second argument, so it is sent as the APPS ranktype.
   */
  String sourceQuery;
  /**
   * Copied into each loader when the loader is built and sent as the MUSIC content_type, so a
   * later change only takes effect with a new loader.
   */
  String rankType;
  protected SearchConst.SearchType searchType;
  private String lastQuery;
  /**
   * Null until loadPage builds the filter panel; loadPage only builds it while this is null, and
   * readSearchFrom sets it back to null.
   */
  FilterView filterView;
  GestureDetector gestureDetector;

  // Clears the current results and loads again when the view is ready and data is needed.
  static void reloadIfNeeded(VerticalSearchFragment fragment)
  {
    // Both checks must pass, so nothing is cleared while the view is not ready or no data is
    // needed.
    if (fragment.isViewReady() && fragment.needToLoadData())
    {
      // The adapter and loader are reset before requestLoad, so the new load begins from an empty
      // list and a fresh loader.
      fragment.getAdapter().clear();
      fragment.resetLoader();
      fragment.requestLoad();
    }
  }

  @Override
  protected final BaseAdapter wrapAdapter(BaseAdapter adapter)
  {
    return new ItemPaddingAdapter(adapter, 0, getActivity().getResources().getDimensionPixelSize(R.dimen.homepage_cover_panel_padding));
  }

  @Override
  protected final HeaderFooterAdapter createHeaderFooterAdapter(List<View> headers, List<View> footers, BaseAdapter adapter)
  {
    return new CardAdapter2(headers, footers, adapter);
  }

  /**
   * Holds its own query, search type and rank type, which are fixed when it is built; sourceQuery
   * and the search options are read from the fragment on each fetch.
   */
  private final class VerticalSearchLoader extends AbstractSearchFragment.SearchLoader
  {
    private SearchConst.SearchType searchType;
    private String rankType;
    private String query;

    private VerticalSearchLoader(String query, SearchConst.SearchType searchType)
    {
      super();
      this.query = query;
      this.searchType = searchType;
      this.rankType = VerticalSearchFragment.this.rankType;
    }

    @Override
    protected final BaseSearchResult fetchResult(int startIndex, int offset)
        throws ExecutionException
    {
      SearchRequest2 request = new SearchRequest2();
      // startIndex becomes start and offset becomes count, so offset is a number of items, not a
      // position; with a page size of 10, startIndex 20 and offset 10 ask for items 20 to 29.
      request.getRequestBuilder()
          .setQuery(query)
          .setType(searchType.getTypeKey())
          .setTransParams(rankType, sourceQuery)
          .setMode(SearchConst.SearchMode.VERTICAL.getModeKey())
          .setFrom(getSearchFrom())
          .setForceRawQuery(isForceRawQuery())
          .setLocation(SearchManager.getInstance().getLocation())
          .setStart(startIndex)
          .setCount(offset);
      // Runs through the application data cache; a failure comes back as ExecutionException, which
      // reaches onLoadFailed.
      return PhoenixApplication.getDataCache().execute(request);
    }

    @Override
    protected final MultimediaType getMultimediaType()
    {
      try
      {
        // Only VIDEO and MUSIC map to a media type; any other type, including a null one, gives
        // null.
        if (searchType != null)
        {
          if (searchType == SearchConst.SearchType.VIDEO)
          {
            return MultimediaType.VIDEO;
          }
          else if (searchType == SearchConst.SearchType.MUSIC)
          {
            return MultimediaType.MUSIC;
          }
        }
      }
      catch (IllegalArgumentException e)
      {
      }
      return null;
    }

    @Override
    protected final BaseSearchResultItem.SearchCardType[] getCardTypes()
    {
      return BaseSearchResultItem.SearchCardType.VALID_CARD_TYPES;
    }

    @Override
    protected final boolean isPagingDisabled()
    {
      return true;
    }
  }

  @Override
  protected final AbstractSearchFragment.SearchLoader createSearchLoader(String query)
  {
    // Uses the searchType as it is at this moment, so change the type before a new loader is made.
    return new VerticalSearchLoader(query, searchType);
  }

  @Override
  protected final void loadPage(int pageIndex, int startIndex, LoadResult<SearchCardModel> result)
  {
    super.loadPage(pageIndex, startIndex, result);
    // Items still waiting to be shown hide the footer, and shouldLoadNextPage also refuses to page
    // while they remain.
    if (this.pendingItems.size() > 0)
      getFooterView().hideAll();
    SearchLogger.logLoadSuccess(getQuery());
    BaseSearchResult baseSearchResult = this.getLastResult();
    // The filter is built only for the first page of an APP search that has tags, and only once,
    // because filterView must still be null.
    if (pageIndex == 0 && baseSearchResult != null
        && !CollectionUtils.isEmpty(baseSearchResult.filteredTags)
        && searchType == SearchConst.SearchType.APP
        && (filterView == null))
    {
      List<String> baseTags = baseSearchResult.filteredTags;
      FragmentActivity activity = getActivity();
      if (activity != null)
      {
        String all = PhoenixApplication.getAppContext().getString(R.string.search_filter_tag_all);
        String common = PhoenixApplication.getAppContext().getString(R.string.search_filter_sort_common);
        String rankInstall = PhoenixApplication.getAppContext().getString(R.string.search_filter_sort_install_count);
        String rankUpdate = PhoenixApplication.getAppContext().getString(R.string.search_filter_sort_update_time);
        String apkSize = PhoenixApplication.getAppContext().getString(R.string.search_filter_sort_apk_size);
        String rankWeek = PhoenixApplication.getAppContext().getString(R.string.search_filter_sort_weekly_download);
        List<FilterInfo> infos = new ArrayList<FilterInfo>();
        {
          List<FilterItemInfo> itemInfos = new ArrayList<FilterItemInfo>();
          for (String tag : baseTags)
          {
            // The tag that equals the localized "all" label is skipped, since the group is already
            // titled with that label.
            if (!all.equals(tag))
            {
              itemInfos.add(new FilterItemInfo(tag, tag));
            }
          }
          // Integer division of screen width by tag width; a 1080 px screen and 270 px tags give 4
          // columns, and a screen narrower than one tag gives 0.
          int spanCount = ScreenUtils.getScreenWidth(activity) / getResources().getDimensionPixelOffset(R.dimen.search_tag_filter_width);
          // The tag group carries the current query, while the sort group below passes an empty
          // string and uses a fixed 3 columns.
          infos.add(new FilterInfo(all, all, getQuery(), null, itemInfos, spanCount));
        }
        {
          List<FilterItemInfo> itemInfos = new ArrayList<FilterItemInfo>();
          // Each sort entry pairs a localized label with the rank key that is sent to the server.
          itemInfos.add(new FilterItemInfo(rankInstall, SearchConst.RankType.INSTALL_COUNT.getRankType()));
          itemInfos.add(new FilterItemInfo(rankWeek, SearchConst.RankType.WEEKLY_DOWNLOAD.getRankType()));
          itemInfos.add(new FilterItemInfo(apkSize, SearchConst.RankType.APK_SIZE_ASC.getRankType()));
          itemInfos.add(new FilterItemInfo(rankUpdate, SearchConst.RankType.LATEST.getRankType()));
          infos.add(new FilterInfo(common, common, "", null, itemInfos, 3));
        }
        // The root view is cast to ViewGroup, so the fragment's root must be a ViewGroup.
        filterView = FilterView.create((ViewGroup) this.getView(), infos,
            new SubscribeChangeHandler(this, all, common));
        gestureDetector = new GestureDetector(activity,
            new OnBoardAdapter(this));
        // The list's touch events go to a handler built from this fragment, and the gesture
        // detector above is created together with it.
        getContentListView().setOnTouchListener(new SubscribeStateHandler(this));
      }
    }
  }

  @Override
  protected final void onLoadFailed(int initialPageIndex, ExecutionException ee)
  {
    super.onLoadFailed(initialPageIndex, ee);
    SearchLogger.logLoadFailure(getQuery());
  }

  @Override
  protected final boolean shouldLoadNextPage(int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Loading of more pages is suppressed while pending items are still queued.
    if (!CollectionUtils.isEmpty(this.pendingItems))
    {
      return false;
    }
    return super.shouldLoadNextPage(firstVisibleItem, visibleItemCount, totalItemCount);
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState)
  {
    super.onInflated(rootView, savedInstanceState);
    // Switching on a null enum throws NullPointerException, so searchType must be set before the
    // view is inflated.
    switch (searchType)
    {
      case APP:
      {
        PhoenixApplication.getLogManager();
        LogPageUriSegment.APP.getSegment();
        UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
        break;
      }
      case VIDEO:
      {
        PhoenixApplication.getLogManager();
        LogPageUriSegment.VIDEO.getSegment();
        UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
        break;
      }
      case EBOOK:
      {
        PhoenixApplication.getLogManager();
        LogPageUriSegment.EBOOK.getSegment();
        UrlPackage.Vertical vertical = UrlPackage.Vertical.EBOOK;
        break;
      }
      case WALLPAPER:
      {
        PhoenixApplication.getLogManager();
        LogPageUriSegment.WALLPAPER.getSegment();
        UrlPackage.Vertical vertical = UrlPackage.Vertical.WALLPAPER;
        break;
      }
      case MUSIC:
      {
        PhoenixApplication.getLogManager();
        LogPageUriSegment.MUSIC.getSegment();
        UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
        break;
      }
      default:
        break;
    }
  }

  @Override
  protected final int getFirstPageSize()
  {
    // The first page and later pages both use 10 items.
    return 10;
  }

  @Override
  protected final int getPageSize()
  {
    return 10;
  }

  @Override
  protected final void readSearchFrom(Bundle bundle)
  {
    super.readSearchFrom(bundle);
    // Runs only for a non-null bundle, but it reads the search type from the fragment's own
    // arguments, not from the bundle it was given.
    if (bundle != null)
    {
      // If the key is absent, the previous searchType is kept.
      if (this.getArguments().containsKey("ixvilin.intent.extra.SEARCH_TYPE"))
      {
        this.searchType = SearchConst.SearchType.parseFrom(this.getArguments().getString("ixvilin.intent.extra.SEARCH_TYPE"));
      }
      // The old panel is hidden and dropped so the next first page can build one for the new
      // search.
      if (this.filterView != null)
      {
        this.filterView.hide();
        this.filterView = null;
      }
      lastQuery = this.getQuery();
    }
  }

  @Override
  protected boolean needToLoadData()
  {
    // Gives false until the view is ready, whatever the base class would decide.
    if (!this.isViewReady())
    {
      return false;
    }
    return super.needToLoadData();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The search type is read here, when the fragment is created, from the arguments it was given.
    readSearchFrom(this.getArguments());
  }

}
