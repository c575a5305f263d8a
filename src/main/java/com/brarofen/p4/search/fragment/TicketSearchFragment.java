/*
 * Ticket search page. TicketQueryLoader runs one non-paged UNI vertical search with doc type 7
 * through the data cache. Each time loading starts, a banner request for the VIDEO_TICKET slot is
 * also issued, and its results go to an OnBoardListener bound to this fragment. The no-result tip
 * is shown when the base reports an empty result and is hidden again before every new load.
 */
package com.brarofen.p4.search.fragment;

import android.os.Bundle;
import android.view.View;

import com.brarofen.entities.app.BannerInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.http.request.BannerRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.search.http.api.SearchRequest2;
import com.brarofen.p4.search.model.BaseSearchResult;
import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.view.HomePageBannerView;

import java.util.concurrent.ExecutionException;

public class TicketSearchFragment extends AbstractSearchFragment {
  HomePageBannerView bannerView;
  private DataLoader.BannerCallback<BannerInfo> bannerCallback;
  private BannerRequest ticketLoader;

  public static final class TicketSearchRequest extends SearchRequest2 {
    public TicketSearchRequest() {
      // These fixed filters apply to every ticket search, and TicketQueryLoader only adds start
      // and count.
      getRequestBuilder()
          .setType(SearchConst.SearchType.UNI.getTypeKey())
          .setDocType("7")
          .setMode(SearchConst.SearchMode.VERTICAL.getModeKey())
          .setShowVerticals(SearchConst.SearchType.UNI.getTypeKey());
    }
  }

  private final class TicketQueryLoader extends SearchLoader {
    @Override
    protected final BaseSearchResult fetchResult(int startIndex, int count)
        throws ExecutionException {
      TicketSearchRequest req = new TicketSearchRequest();
      req.getRequestBuilder().setStart(startIndex).setCount(count);
      return PhoenixApplication.getDataCache().execute(req);
    }

    @Override
    protected final BaseSearchResultItem.SearchCardType[] getCardTypes() {
      return BaseSearchResultItem.SearchCardType.VALID_CARD_TYPES;
    }

    @Override
    protected final boolean isPagingDisabled() {
      // Paging is disabled for ticket results, whereas the mixed loader keeps it on.
      return true;
    }
  }

  public TicketSearchFragment() {
    // The callback is created in the constructor, before onCreate, so it already exists when
    // onStartLoading passes it to the banner request.
    bannerCallback = new OnBoardListener(this);
  }

  @Override
  protected final SearchLoader createLoader() {
    return new TicketQueryLoader();
  }

  @Override
  protected final void showEmptyView() {
    TipsHelper.showTips(getContentView(), TipsType.NO_SEARCH_RESULT);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ticketLoader is set in onCreate, so onStartLoading relies on onCreate having run first.
    ticketLoader = new BannerRequest("VIDEO_TICKET");
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState) {
    super.onInflated(contentView, savedInstanceState);
    PhoenixApplication.getLogger();
    LogPageUriSegment.TICKET.getSegment();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.SEARCH;
  }

  @Override
  protected void onPrepareLoading() {
    // The old empty-result tip is hidden before the base prepares the new load, so it does not
    // stay over fresh results.
    TipsHelper.hideTips(getContentView(), new TipsType[]{TipsType.NO_SEARCH_RESULT});
    super.onPrepareLoading();
  }

  @Override
  protected void onStartLoading() {
    super.onStartLoading();
    // The banner request for offset 0 and count 5 is issued after the base has started the search
    // load.
    ticketLoader.load(0, 5, bannerCallback);
  }
}
