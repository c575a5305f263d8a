/*
 * Runs a paged music search restricted to mixed results and shows them in a card list where runs
 * of album or playlist cards share rows two at a time. MixSearchLoader builds a vertical-mode
 * music request for each page from the keyword, start and count, and runs it through the
 * application's data cache. MixSearchAdapter regroups the returned cards into pair rows, so its
 * getSectionPosition has to turn a row index back into a card index before it can find the
 * section. The remaining overrides supply the adapters and loader to the base search fragment and
 * log load success or failure after the base handling.
 */
package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.CardAdapter2;
import com.brarofen.p4.adapter.HeaderFooterAdapter;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.adapter.ItemPaddingAdapter;
import com.brarofen.p4.loader.DataLoader.LoadResult;
import com.brarofen.p4.fragment.ScrollAware;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.multimedia.MultimediaType;
import com.brarofen.p4.search.fragment.AbstractSearchFragment;
import com.brarofen.p4.search.fragment.BaseSearchFragment;
import com.brarofen.p4.search.http.api.SearchRequest2;
import com.brarofen.p4.search.manage.SearchManager;
import com.brarofen.p4.search.model.BaseSearchResult;
import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.brarofen.p4.search.model.CardGroupModel;
import com.brarofen.p4.search.model.MusicCardModel;
import com.brarofen.p4.search.model.SearchCardModel;
import com.brarofen.p4.search.model.SearchSectionResult;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.utils.SearchLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class MusicMixSearchFragment extends BaseSearchFragment implements ScrollAware {

  @Override
  protected final BaseAdapter wrapAdapter(BaseAdapter adapter) {
    // Calls getActivity(), so it needs the fragment attached; the padding is the homepage cover
    // panel dimension converted to pixels.
    return new ItemPaddingAdapter(adapter, 0, getActivity().getResources().getDimensionPixelSize(
        R.dimen.homepage_cover_panel_padding));
  }

  @Override
  protected final HeaderFooterAdapter createHeaderFooterAdapter(List<View> headerArrayList,
      List<View> footerArrayList, BaseAdapter adapter) {
    return new CardAdapter2(headerArrayList, footerArrayList, adapter);
  }

  private final class MixSearchLoader extends SearchLoader {

    private String keyword;

    private MixSearchLoader(String keyword) {
      this.keyword = keyword;
    }

    @Override
    protected final BaseSearchResult fetchResult(int start, int count) throws ExecutionException {
      SearchRequest2 searchRequest2 = new SearchRequest2();
      searchRequest2.getRequestBuilder().setMode(SearchConst.SearchMode.VERTICAL.getModeKey())
          .setFrom(getSearchFrom()).setQuery(keyword).setType(SearchConst.SearchType.MUSIC.getTypeKey())
          .setTransParams(SearchConst.MusicContentType.MIX.name(), null)
          .setStart(start).setCount(count);
      return PhoenixApplication.getDataCache().execute(searchRequest2);
    }

    @Override
    protected final MultimediaType getMultimediaType() {
      return MultimediaType.MUSIC;
    }

    @Override
    protected final BaseSearchResultItem.SearchCardType[] getCardTypes() {
      return BaseSearchResultItem.SearchCardType.VALID_CARD_TYPES;
    }

    @Override
    protected final boolean isPagingDisabled() {
      // Returning false keeps paging enabled for this loader.
      return false;
    }

  }

  private final class MixSearchAdapter extends SearchAdapter {

    private List<SearchCardModel> items;

    // Consecutive albums or playlists of the same type are grouped two per row.
    @Override
    public final void setData(List<SearchCardModel> items) {
      this.items = items;
      List<SearchCardModel> groupedItems = null;
      if (items != null) {
        groupedItems = new ArrayList<SearchCardModel>();
        CardGroupModel cardGroupModel = new CardGroupModel();
        String lastContentType = null;
        for (int i = 0; i < items.size(); i++) {
          SearchCardModel item = items.get(i);
          // A card that is not a music card closes any open group and resets lastContentType, so
          // an album after it always starts a new group.
          if (!(item instanceof MusicCardModel)) {
            if (cardGroupModel.size() > 0) {
              groupedItems.add(cardGroupModel);
              cardGroupModel = new CardGroupModel();
            }
            lastContentType = null;
            groupedItems.add(item);
          } else {
            MusicCardModel musicCardModel = (MusicCardModel) items.get(i);
            String contentType = musicCardModel.getContentType();
            if (SearchConst.MusicContentType.ALBUM.name().equalsIgnoreCase(contentType)
                || SearchConst.MusicContentType.PLAYLIST.name().equalsIgnoreCase(contentType)) {
              // The open group is padded to two with nulls only if it already holds a card; an
              // empty group, as after a completed pair, adds nothing.
              if (!contentType.equals(lastContentType)) {
                for (int j = cardGroupModel.size(); j < 2 && cardGroupModel.size() > 0; j++) {
                  cardGroupModel.add(null);
                }
                if (cardGroupModel.size() > 0) {
                  groupedItems.add(cardGroupModel);
                }
                cardGroupModel = new CardGroupModel();
              }
              cardGroupModel.add(musicCardModel);
              // A full pair is emitted at once, so the next card of the same type starts a fresh
              // group without padding.
              if (cardGroupModel.size() >= 2) {
                groupedItems.add(cardGroupModel);
                cardGroupModel = new CardGroupModel();
              }
            } else {
              if (cardGroupModel.size() > 0) {
                groupedItems.add(cardGroupModel);
                cardGroupModel = new CardGroupModel();
              }
              groupedItems.add(musicCardModel);
            }
            lastContentType = contentType;
          }
        }
        if (cardGroupModel.size() > 0) {
          groupedItems.add(cardGroupModel);
        }
      }
      super.setData(groupedItems);
    }

    @Override
    protected final SectionPosition getSectionPosition(int position) {
      // Only the first search result's sections are consulted, and (0, 0) is also the fallback
      // when no section contains the position.
      if (searchResults == null || searchResults.size() <= 0) {
        return new SectionPosition(0, 0);
      }

      BaseSearchResult result = searchResults.get(0);
      int prePosition = 0;
      // Each group row before the target holds n real cards in one row, so it adds n - 1 to
      // prePosition; nulls are not counted, so [C,null] adds 0 and [A,B] adds 1.
      for (int i = 0; i < position && i < getCount(); i++) {
        Object item = getItem(i);
        if (item instanceof CardGroupModel) {
          CardGroupModel group = (CardGroupModel) item;
          int cards = 0;
          for (int j = 0; j < group.size(); j++) {
            if (group.get(j) != null) {
              cards++;
            }
          }
          prePosition += cards > 0 ? cards - 1 : 0;
        }
      }
      List<SearchSectionResult> sections = result.sections;
      if (!CollectionUtils.isEmpty(sections)) {
        // Starting the running total at -prePosition makes position < offset equal to card index <
        // cumulative section size. Example: sections of 3 and 4 cards, rows [A,B] then C, position
        // 2: prePosition is 1, the first total is 2, which fails, and the second is 6, which gives
        // section 1.
        int offset = -prePosition;
        for (int sectionIdx = 0; sectionIdx < sections.size(); sectionIdx++) {
          // A section with null items counts as empty instead of failing.
          offset += sections.get(sectionIdx).items == null ? 0 : sections.get(sectionIdx).items
              .size();
          if (position < offset) {
            return new SectionPosition(0, sectionIdx);
          }
        }
      }
      return new SectionPosition(0, 0);
    }

  }

  @Override
  protected final void loadPage(int page, int count, LoadResult<SearchCardModel> result) {
    // The success log runs only after the base loadPage returns; if it throws, nothing is logged.
    super.loadPage(page, count, result);
    SearchLogger.logLoadSuccess(getQuery());
  }

  @Override
  protected final void onLoadFailed(int id, ExecutionException e) {
    // The failure is logged with the current query after the base class has handled it.
    super.onLoadFailed(id, e);
    SearchLogger.logLoadFailure(getQuery());
  }

  @Override
  protected final SearchLoader createSearchLoader(String keyword) {
    return new MixSearchLoader(keyword);
  }

  @Override
  protected final CardAdapter createAdapter() {
    // Goes through newSearchAdapter, so the adapter returned here is always a MixSearchAdapter.
    return newSearchAdapter();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    Bundle arguments = getArguments();
    readSearchFrom(arguments);
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState) {
    super.onInflated(rootView, savedInstanceState);
    PhoenixApplication.getLogger();
    LogPageUriSegment.buildSegment(LogPageUriSegment.MUSIC, LogPageUriSegment.SEARCH,
        LogPageUriSegment.MIX);
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
  }

  @Override
  protected final ItemAdapter<SearchCardModel> newSearchAdapter() {
    return new MixSearchAdapter();
  }

}
