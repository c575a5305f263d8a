/*
 * Results tab for a mixed search across all types. MixedQueryLoader sends a paged mixed-mode
 * SearchRequest2 through the data cache and filters the returned cards. SearchCardAdapter then
 * draws runs of song cards as one grouped block. onCreate passes the fragment arguments to
 * readSearchFrom, which may set webResultOnly and so narrow the loader's filter to web cards. Each
 * loaded page and each failed load is also reported to SearchLogger with the current query.
 */
package com.brarofen.p4.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.CardAdapter2;
import com.brarofen.p4.adapter.HeaderFooterAdapter;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.adapter.ItemPaddingAdapter;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.fragment.ScrollAware;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;
import com.brarofen.p4.oem.OemSearchPolicy;
import com.brarofen.p4.search.http.api.SearchRequest2;
import com.brarofen.p4.search.manage.SearchManager;
import com.brarofen.p4.search.model.BaseSearchResult;
import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.brarofen.p4.search.model.SearchCardModel;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.utils.SearchLogger;

import java.util.List;
import java.util.concurrent.ExecutionException;

public final class MixedSearchFragment extends BaseSearchFragment implements ScrollAware {

  /**
   * Adds position-aware backgrounds on top of the base adapter's views. Only rows whose card model
   * is a ChoiceSongModel are changed.
   */
  protected final class SearchCardAdapter extends SearchAdapter {
    protected SearchCardAdapter() {
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      View view = super.getView(position, convertView, parent);
      SearchCardModel item = getItem(position);
      if (item.getCardModel() instanceof ChoiceSongModel) {
        int viewType = getItemViewType(position);
        // -1 marks a missing neighbour at either end of the list. Android view types are never
        // negative, so the first and last rows always count as group edges.
        int prevViewType = position > 0 ? getItemViewType(position - 1) : -1;
        int nextViewType = position < getCount() - 1 ? getItemViewType(position + 1) : -1;
        // There are four cases by neighbour type. A row alone gets the normal background with the
        // divider shown, and the first row of a run gets the head background with the divider
        // hidden. Middle rows get the middle background and the last row gets the bottom
        // background. For example, three adjacent song rows become head, middle and bottom.
        if (viewType != prevViewType) {
          if (viewType == nextViewType) {
            view.setBackgroundResource(R.drawable.bg_explore_card_background_head);
            view.findViewById(R.id.top_divider).setVisibility(View.GONE);
          } else {
            view.setBackgroundResource(R.drawable.bg_card_background_normal);
            view.findViewById(R.id.top_divider).setVisibility(View.VISIBLE);
          }
        } else {
          view.findViewById(R.id.top_divider).setVisibility(View.VISIBLE);
          if (viewType == nextViewType) {
            view.setBackgroundResource(R.drawable.bg_explore_card_background_middle);
          } else {
            view.setBackgroundResource(R.drawable.bg_explore_card_background_bottom);
          }
        }
      }
      return view;
    }
  }

  private boolean webResultOnly;

  @Override
  protected final BaseAdapter wrapAdapter(BaseAdapter adapter) {
    return new ItemPaddingAdapter(adapter, 0,
        this.getActivity().getResources().getDimensionPixelSize(R.dimen.homepage_cover_panel_padding));
  }

  @Override
  protected final HeaderFooterAdapter createHeaderFooterAdapter(List<View> addHeaders,
      List<View> addFooters, BaseAdapter wrappedAdapter) {
    return new CardAdapter2(addHeaders, addFooters, wrappedAdapter);
  }

  @Override
  protected final SearchLoader createSearchLoader(String query) {
    return new MixedQueryLoader(query);
  }

  @Override
  protected final void loadPage(int startIndex, int pageSize, DataLoader.LoadResult<SearchCardModel> result) {
    super.loadPage(startIndex, pageSize, result);
    SearchLogger.logSearchSuccess(getQuery());
  }

  @Override
  protected final void onLoadFailed(int startIndex, ExecutionException error) {
    super.onLoadFailed(startIndex, error);
    SearchLogger.logSearchFailure(getQuery());
  }

  @Override
  protected final CardAdapter createAdapter() {
    return newSearchAdapter();
  }

  @Override
  protected final void readSearchFrom(Bundle bundle) {
    super.readSearchFrom(bundle);
    // A missing key keeps the previous value, so a bundle without the flag never resets
    // webResultOnly to false.
    if (bundle == null || !bundle.containsKey("ixvilin.intent.extra.WEB_RESULT_ONLY")) {
      return;
    }
    webResultOnly = bundle.getBoolean("ixvilin.intent.extra.WEB_RESULT_ONLY");
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Bundles from SearchTabHostFragment.buildArguments always contain WEB_RESULT_ONLY, so tabs
    // created there pick the flag up here.
    readSearchFrom(getArguments());
  }

  @Override
  protected final ItemAdapter<SearchCardModel> newSearchAdapter() {
    return new SearchCardAdapter();
  }

  private final class MixedQueryLoader extends SearchLoader {
    private String query;

    private MixedQueryLoader(String query) {
      this.query = query;
    }

    @Override
    protected final boolean isValidItem(BaseSearchResultItem card,
        BaseSearchResultItem.SearchCardType[] cardTypes) {
      // Web-only mode skips both the base validity check and the OEM policy. It keeps only cards
      // whose type string equals WEB.
      if (webResultOnly) {
        return BaseSearchResultItem.SearchCardType.WEB.name().equals(card.type);
      }

      if (!super.isValidItem(card, cardTypes)) {
        return false;
      }

      // The raw type is normalised with parseFrom before the OEM policy is asked. The same
      // name-based check decides which tabs SearchTabHostFragment creates.
      String searchType = BaseSearchResultItem.SearchCardType.parseFrom(card.type).name();
      return OemSearchPolicy.isSearchTypeEnabled(searchType);
    }

    @Override
    protected final BaseSearchResult fetchResult(int startIndex, int count)
        throws ExecutionException {
      SearchRequest2 req = new SearchRequest2();
      // Start and count come from the caller's paging, and the current SearchManager session is
      // attached to each page request.
      req.getRequestBuilder()
          .setMode(SearchConst.SearchMode.MIXED.getModeKey())
          .setFrom(getSearchFrom())
          .setQuery(query)
          .setForceRawQuery(isForceRawQuery())
          .setSearchSession(SearchManager.getInstance().getSearchSession())
          .setStart(startIndex)
          .setCount(count);
      return PhoenixApplication.getDataCache().execute(req);
    }

    @Override
    protected final BaseSearchResultItem.SearchCardType[] getCardTypes() {
      return BaseSearchResultItem.SearchCardType.VALID_CARD_TYPES;
    }

    @Override
    protected final boolean isPagingDisabled() {
      // Paging stays enabled for mixed results, whereas TicketQueryLoader disables it.
      return false;
    }
  }
}
