/*
 * Lists search results related to one app, taken from the page parameters in the fragment's
 * arguments. Its loader builds a vertical UNI search from the related tab, using the app's title
 * as the query plus its app type and package name. It runs the request through the application's
 * data cache, accepts the valid card types, and requests the page size of 5.
 */
package com.brarofen.p4.search.fragment;

import android.os.Bundle;
import android.view.View;

import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.detail.AppDetailPageParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.search.http.api.SearchRequest2;
import com.brarofen.p4.search.model.BaseSearchResult;
import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.brarofen.p4.search.utils.SearchConst;

import java.util.concurrent.ExecutionException;

public class AppRelatedSearchFragment extends AbstractSearchFragment {

  private AppDetailInfo appInfo;

  public final class AppRelatedLoader extends SearchLoader {

    @Override
    protected final boolean isPagingDisabled() {
      return true;
    }

    @Override
    protected final BaseSearchResultItem.SearchCardType[] getCardTypes() {
      return BaseSearchResultItem.SearchCardType.VALID_CARD_TYPES;
    }

    @Override
    protected final BaseSearchResult fetchResult(int offset, int pageSize)
        throws ExecutionException {
      SearchRequest2 searchRequest = new SearchRequest2();
      searchRequest.getRequestBuilder()
        .setMode(SearchConst.SearchMode.VERTICAL.getModeKey())
        .setType(SearchConst.SearchType.UNI.getTypeKey())
        .setFrom(SearchConst.SearchFrom.RELATED_TAB.getFromKey())
        .setQuery(appInfo.getAppDetailTitle())
        .setExtraParams(appInfo.getAppType(), appInfo.getPackageName())
        .setStart(offset)
        .setCount(pageSize);
      // The offset and count come from loadItems, so the count is the page size of 5.
      return PhoenixApplication.getDataCache().execute(searchRequest);
    }
  }

  @Override
  public final int getPageSize() {
    return 5;
  }

  @Override
  protected final SearchLoader createLoader() {
    return new AppRelatedLoader();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // appInfo is set here before any load and is read by fetchResult. The arguments must hold
    // AppDetailPageParams under extra_page_params.
    appInfo = ((AppDetailPageParams) getArguments().get("extra_page_params")).appDetailInfo;
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState) {
    super.onInflated(rootView, savedInstanceState);
    PhoenixApplication.getLogger();
    LogPageUriSegment.RELATED.getSegment();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.SEARCH;
  }
}
