/*
 * Base for search list fragments. A subclass supplies a SearchLoader that fetches one
 * BaseSearchResult per load. The loader flattens each result's sections into card models for the
 * list and keeps the raw results in searchResults. The adapter walks the same searchResults to map
 * a flat list position back to its result and section; that mapping drives the sticky section
 * headers and the log data attached to each row. nextStartIndex carries the server's end index
 * from one load to the next and is reset together with the loader.
 */
package com.brarofen.p4.search.fragment;

import android.view.View;
import android.view.ViewGroup;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.loader.DataLoader2;
import com.brarofen.p4.log.LogHelper3;
import com.brarofen.p4.log.model.packages.CategoryPackage;
import com.brarofen.p4.log.model.packages.SearchPackage;
import com.brarofen.p4.multimedia.MultimediaType;
import com.brarofen.p4.search.model.BaseSearchResult;
import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.brarofen.p4.search.model.IntentInfo;
import com.brarofen.p4.search.model.PersonCardModel;
import com.brarofen.p4.search.model.SearchCardModel;
import com.brarofen.p4.search.model.SearchSectionResult;
import com.brarofen.p4.search.model.UniContentInfo;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.utils.SearchCardModelFactory;
import com.brarofen.p4.search.view.SearchSeparatorItem;
import com.brarofen.p4.search.view.card.CardHost;
import com.brarofen.p4.search.view.card.SearchCardController;
import com.brarofen.p4.search.view.SearchCardFactory;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.view.ContentListView;
import com.brarofen.p4.wallpaper.model.Wallpaper;

import java.util.concurrent.ExecutionException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractSearchFragment extends
    NetworkListAsyncloadFragment<SearchCardModel> {

  /**
   * Raw results in load order, one per successful fetch, cleared when a load runs at offset 0.
   * filterItems removes rejected items from these sections, so the section item counts used for
   * position mapping match the list.
   */
  protected List<BaseSearchResult> searchResults;
  /**
   * End index from the last fetched summary, or 0. When positive, it overrides the offset passed
   * to loadItems.
   */
  private int nextStartIndex;

  /**
   * Pair of indices: the first into searchResults, the second into that result's sections.
   */
  public static final class SectionPosition {
    public SectionPosition(int resultIndex, int sectionIndex) {
      this.resultIndex = resultIndex;
      this.sectionIndex = sectionIndex;
    }

    public int resultIndex;
    public int sectionIndex;
  }

  public class SearchAdapter extends ItemAdapter<SearchCardModel>
      implements StickyListHeadersAdapter, CardHost.CardListener {
    private List<Wallpaper> cachedWallpapers;

    protected SearchAdapter() {}

    @Override
    protected final BaseView createView(int type, BaseModel model, ViewGroup container) {
      return SearchCardFactory.createView((SearchCardModel)model, container);
    }

    @Override
    protected final BaseController createController(int type, BaseModel model) {
      // Each card view gets a new controller built with this adapter as its host.
      return new SearchCardController(this);
    }

    /**
     * Built lazily from the current items and dropped on every setData or notify call, so it
     * never outlives the data it was built from.
     */
    @Override
    public final List<Wallpaper> getWallpapers() {
      if (cachedWallpapers == null) {
        List<Wallpaper> wallpapers = new ArrayList<Wallpaper>();
        for (SearchCardModel model : getData()) {
          if (model.getCardModel() instanceof Wallpaper) {
            wallpapers.add((Wallpaper) model.getCardModel());
          }
        }
        cachedWallpapers = wallpapers;
      }
      return cachedWallpapers;
    }

    @Override
    public void setData(List<SearchCardModel> items) {
      super.setData(items);
      cachedWallpapers = null;
    }

    /**
     * Walks the sections in order, adding up item counts, and returns the first section whose
     * running total exceeds position. Example: sections of 3 and 2 items give totals 3 and 5, so
     * position 2 maps to (0,0) and position 3 to (0,1). Results without sections are skipped, and
     * a position past all items falls back to (0,0). Every call walks from the start.
     */
    protected SectionPosition getSectionPosition(int position) {
      if (searchResults != null) {
        int size = 0;
        for (int i = 0; i < searchResults.size(); i++) {
          BaseSearchResult result = searchResults.get(i);
          if (result.sections == null) {
            continue;
          }
          for (int j = 0; j < result.sections.size(); j++) {
            int sectionSize = result.sections.get(j).items == null ? 0
                : result.sections.get(j).items.size();
            size += sectionSize;
            if (size > position) {
              return new SectionPosition(i, j);
            }
          }
        }
      }
      return new SectionPosition(0, 0);
    }

    @Override
    public final long getHeaderId(int position) {
      SectionPosition pos = getSectionPosition(position);
      return pos.sectionIndex;
    }

    @Override
    public final View getHeaderView(int position, View convertView, ViewGroup parent) {
      SearchSeparatorItem item;
      // Reuses a recycled separator view when one is passed in.
      if (convertView instanceof SearchSeparatorItem) {
        item = (SearchSeparatorItem) convertView;
      } else {
        item = SearchSeparatorItem.inflate(parent);
      }
      SectionPosition pos = getSectionPosition(position);

      // When a position maps outside the stored results or sections, the separator is returned
      // without its text being set.
      if (searchResults == null || pos.resultIndex >= searchResults.size()) {
        return item;
      }
      BaseSearchResult result = searchResults.get(pos.resultIndex);

      if (pos.sectionIndex >= result.sections.size()) {
        return item;
      }
      SearchSectionResult section = result.sections.get(pos.sectionIndex);
      if (section != null) {
        item.setTitle(TextUtil.fromHtml(section.title));
        item.setHint(TextUtil.fromHtml(section.description));
        final IntentInfo intentInfo = section.intentInfo;
        // The listener is cleared explicitly when the section has no intent info, so a recycled
        // header does not keep a previous section's click action.
        if (intentInfo != null) {
          item.setClickListener(new SectionHeaderClickListener(this, intentInfo));
        } else {
          item.setClickListener((SearchSeparatorItem.ClickListener) null);
        }
      }

      return item;
    }

    @Override
    public int getViewTypeCount() {
      // Allows one view type per value across these five enums. ListView requires getItemViewType
      // to return values below this sum.
      return BaseSearchResultItem.SearchCardType.values().length
          + SearchConst.InAppCardType.values().length
          + UniContentInfo.UniContentTemplate.values().length
          + SearchConst.MusicContentType.values().length
          + BaseSearchResultItem.SearchCardStyle.values().length;
    }

    @Override
    public int getItemViewType(int position) {
      SearchCardModel item = getItem(position);
      return SearchCardFactory.getViewType(item);
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
      // After the base view is built, the row is tagged with its section title as category and
      // with the result's query, session id and item id.
      View convertView = super.getView(position, view, container);
      SectionPosition pos = getSectionPosition(position);

      if (searchResults != null && pos.resultIndex < searchResults.size()) {
        BaseSearchResult result = searchResults.get(pos.resultIndex);
        if (pos.sectionIndex < result.sections.size()) {
          SearchSectionResult section = result.sections.get(pos.sectionIndex);
          LogHelper3.attachLogPackage(convertView, new CategoryPackage.Builder().superior_category_name(section.title).build());
        }
        // The search package is attached even when the section index falls outside the result's
        // sections.
        LogHelper3.attachLogPackage(convertView, new SearchPackage.Builder().keyword(result.query).search_session(result.sessionId).item_id(getItem(position).getId()).build());
      }
      return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
      super.notifyDataSetChanged();
      cachedWallpapers = null;
    }

    @Override
    public void notifyDataSetInvalidated() {
      super.notifyDataSetInvalidated();
      cachedWallpapers = null;
    }
  }

  /**
   * Subclasses supply the fetch, the accepted card types and whether paging is disabled.
   */
  public abstract class SearchLoader extends DataLoader<SearchCardModel> {

    @Override
    protected final String getCacheKey() {
      return null;
    }

    /**
     * Builds card models from every section's items and removes rejected items from the section
     * lists in place, so the stored result holds only what the list shows. PERSON items become a
     * PersonCardModel with the subclass's media type; all other items go through
     * SearchCardModelFactory.
     */
    private List<SearchCardModel> filterItems(BaseSearchResult result,
        BaseSearchResultItem.SearchCardType[] cardTypes) {
      List<SearchCardModel> tempItems = new ArrayList<SearchCardModel>();
      if (result.sections != null) {
        for (SearchSectionResult section : result.sections) {
          if (section.items != null) {
            // An explicit iterator is used so that items can be removed during the walk.
            Iterator<BaseSearchResultItem> iterator = section.items.iterator();
            while (iterator.hasNext()) {
              BaseSearchResultItem baseItem = iterator.next();
              if (isValidItem(baseItem, cardTypes)) {
                MultimediaType mediaType = getMultimediaType();
                tempItems.add(BaseSearchResultItem.SearchCardType.PERSON.name().equals(baseItem.type) ?
                      new PersonCardModel(baseItem, mediaType) :
                      SearchCardModelFactory.create(baseItem));
              } else {
                iterator.remove();
              }
            }
          }
        }
      }
      return tempItems;
    }

    /**
     * Returns null by default and is passed to every PersonCardModel this loader creates.
     */
    protected MultimediaType getMultimediaType() {
      return null;
    }

    protected boolean isValidItem(BaseSearchResultItem item,
        BaseSearchResultItem.SearchCardType[] cardTypes) {
      return item != null && item.isValid(cardTypes);
    }

    protected abstract BaseSearchResult fetchResult(int offset, int pageSize)
        throws ExecutionException;

    protected abstract BaseSearchResultItem.SearchCardType[] getCardTypes();

    protected abstract boolean isPagingDisabled();

    /**
     * A fetch happens only when the effective offset is 0, or, with paging disabled, any
     * non-negative offset; negative offsets return nothing. With paging enabled, a positive
     * nextStartIndex turns later calls into empty results. With paging disabled, each call fetches
     * from nextStartIndex. Example: the first call at offset 0 clears results, fetches, and stores
     * an endIndex of 20, and the next call fetches from 20.
     */
    @Override
    protected final List<SearchCardModel> loadItems(int offset, int pageSize)
        throws ExecutionException {
      if (nextStartIndex > 0) {
        offset = nextStartIndex;
      }
      if (searchResults == null) {
        searchResults = new ArrayList<BaseSearchResult>();
      }
      if (offset == 0) {
        searchResults.clear();
      }
      if ((isPagingDisabled() || offset <= 0) && offset >= 0) {
        BaseSearchResult sr = fetchResult(offset, pageSize);
        if (sr == null) {
          // A null fetch returns an empty list and leaves nextStartIndex and searchResults
          // unchanged.
          return Collections.emptyList();
        }
        List<SearchCardModel> result = Collections.emptyList();
        // A missing summary sets nextStartIndex to 0, so the next call uses the offset it is
        // given.
        nextStartIndex = sr.summary != null ? sr.summary.endIndex : 0;
        if (sr != null) {
          result = filterItems(sr, getCardTypes());
          searchResults.add(sr);
        }
        return result;
      }
      return Collections.emptyList();
    }
  }

  /**
   * Returns null when no result has been stored.
   */
  protected final BaseSearchResult getFirstResult() {
    return !CollectionUtils.isEmpty(searchResults)
        ? searchResults.get(0) : null;
  }

  /**
   * Returns null when no result has been stored; otherwise the most recently fetched one.
   */
  protected final BaseSearchResult getLastResult() {
    return !CollectionUtils.isEmpty(searchResults)
        ? searchResults.get(searchResults.size() - 1) :
      null;
  }

  protected abstract SearchLoader createLoader();

  /**
   * After the base load, headers stick only when the first result has more than one section. With
   * a single section, the header scrolls with the list.
   */
  @Override
  protected void loadPage(int dataSetId, final int page,
      DataLoader.LoadResult<SearchCardModel> result) {
    super.loadPage(dataSetId, page, result);

    if (!CollectionUtils.isEmpty(searchResults)) {
      BaseSearchResult firstResult = searchResults.get(0);
      if (firstResult != null && firstResult.sections != null) {
        // The content view is checked before the cast, since only a sticky list view offers
        // setAreHeadersSticky.
        Object contentView = getContentListView();
        if (contentView instanceof StickyListHeadersListView) {
          ((StickyListHeadersListView)contentView).setAreHeadersSticky(firstResult.sections.size() > 1);
        }
      }
    }
  }

  @Override
  protected CardAdapter createAdapter() {
    return newSearchAdapter();
  }

  @Override
  protected void showEmptyView() {
    TipsHelper.showTips(getContentView(), TipsType.NO_SEARCH_RESULT);
  }

  @Override
  protected void onPrepareLoading() {
    // The no-result tip is hidden before every load, so a tip left by an earlier empty load does
    // not stay over new results.
    TipsHelper.hideTips(getContentView(), new TipsType[]{TipsType.NO_SEARCH_RESULT});
    super.onPrepareLoading();
  }

  /**
   * Subclasses can override this to supply a different adapter; createAdapter returns whatever it
   * gives.
   */
  protected ItemAdapter<SearchCardModel> newSearchAdapter() {
    return new SearchAdapter();
  }

  @Override
  protected final DataLoader2<SearchCardModel> resetLoader() {
    // Zeroing nextStartIndex first lets the next load run at offset 0, which clears old results
    // instead of continuing from the previous end index.
    nextStartIndex = 0;
    return super.resetLoader();
  }
}
