/*
 * Shows one app category as three panes under a collapsing header. The select pane holds curated
 * sections, the summary pane holds summary cards in a RecyclerView, and the sub-category pane
 * holds a paged list driven by a DataLoader2. onCreate reads the category and an optional
 * sub-category from the arguments. onInflated binds the views, scroll listeners, sort spinner and
 * clicks, then starts both the card load and LoadSummaryTask. The summary result builds the tag
 * row, picks the first tab and installs the adapters. navigateTo, goBack and updateTabVisibility
 * then switch panes while keeping a history stack. syncScroll and updateHeaderScroll keep the
 * three lists and the header at one shared offset.
 */
package com.brarofen.p4.app.fragment;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.entities.app.TagAppsInfo;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.adapter.CategorySummaryAdapter;
import com.brarofen.p4.app.adapter.SortTypeAdapter;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.adapter.ContentCardAdapter;
import com.brarofen.p4.app.filter.AppListFilter;
import com.brarofen.p4.app.http.api.CategorySummaryRequest;
import com.brarofen.p4.app.http.request.TagAppListRequest;
import com.brarofen.p4.app.model.AppCategorySummaryInfo;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.configs.Const;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.loader.DataLoader2;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.section.model.SectionNormalViewModel;
import com.brarofen.p4.sections.SectionAdapter;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.ContentListView;
import com.brarofen.p4.view.TagListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

public class CategoryAppListFragment extends NetworkListAsyncloadFragment<AppCardModel>
{
  /**
   * Evaluated once per class: the category segment, a slash, then the app segment.
   */
  private static final String pageUriPrefix = LogPageUriSegment.CATEGORY.getSegment() + "/" + LogPageUriSegment.APP.getSegment();
  String allLabel;
  private String categoryName;
  private AsyncImageView backgroundImage;
  private DataLoader2<AppCardModel> cardLoader;
  RecyclerView cardList;
  /**
   * Text of the selected tag; it starts as categoryName. navigateTo compares it with selectLabel
   * and allLabel to choose the pane.
   */
  String currentSelection;
  private String selectLabel;
  private String subCategoryName;
  View tipsView;
  TextView titleView;
  RelativeLayout headerContainer;
  LinearLayout selectContainer;
  LinearLayout summaryContainer;
  LinearLayout subCategoryContainer;
  TextView categoryTitle;
  Spinner sortSpinner;
  private TagListView subCategoryTags;
  ContentListView selectList;
  View separator;
  /**
   * Action bar height in pixels. The collapsible range used throughout is separator.getTop() minus
   * this value.
   */
  int headerHeight;
  /**
   * Stays null until the summary arrives. While null, updateTabVisibility changes nothing and
   * createLoader queries currentSelection.
   */
  private TabType tabType;
  /**
   * selectListOffset, cardListOffset and subListOffset are the last known scroll offsets that
   * syncScroll subtracts from the target offset.
   */
  int selectListOffset = 0;
  int cardListOffset = 0;
  int subListOffset = 0;
  /**
   * Set when switching to the sub-category pane jumped the list back to its top; scrollPastHeader
   * clears it.
   */
  boolean needsScrollAdjust;
  /**
   * Labels of earlier panes, pushed by navigateTo and popped by goBack.
   */
  Stack<String> tabHistory;
  Const.SortType sortType = Const.SortType.DEFAULT;

  /**
   * Creates a new loader so it reflects the current tabType, sortType and currentSelection, then
   * starts it with the loading tip already showing.
   */
  final void reloadCards()
  {
    showLoading();
    this.cardLoader = new DataLoader2<>(createLoader(), loadCallback);
    requestLoad();
  }

  final void updateTabVisibility()
  {
    // While tabType is null, nothing changes visibility.
    if (this.tabType != null)
    {
      // All three containers are hidden first, and the switch below makes exactly one visible
      // again.
      this.selectContainer.setVisibility(View.INVISIBLE);
      this.summaryContainer.setVisibility(View.INVISIBLE);
      this.subCategoryContainer.setVisibility(View.INVISIBLE);
      switch (this.tabType)
      {
      case SELECT:
        this.selectContainer.setVisibility(View.VISIBLE);
        break;
      // With the default sort the summary cards are shown. With any other sort the sorted
      // whole-category list appears in the sub-category container instead.
      case SUMMARY:
        if (this.sortType == Const.SortType.DEFAULT)
        {
          this.summaryContainer.setVisibility(View.VISIBLE);
          break;
        }
        this.subCategoryContainer.setVisibility(View.VISIBLE);
        break;
      case SUB_CATEGORY:
        this.subCategoryContainer.setVisibility(View.VISIBLE);
        if (SystemUtil.aboveApiLevel(Build.VERSION_CODES.KITKAT))
        {
          View firstChild = this.listView.getChildAt(0);
          if (firstChild != null)
          {
            // The offset assumes rows of equal height. For example, a height of 200, first
            // position 2 and a top of -50 give 2*200+50 = 450. With a separator top of 500 and a
            // header height of 100 the range is 400, so 450 > 400 sets needsScrollAdjust and jumps
            // the list back to the row after its header.
            int topOffset = -firstChild.getTop();
            int firstPosition = this.listView.getFirstVisiblePosition();
            this.subListOffset = firstChild.getHeight() * firstPosition + topOffset;
            int range = this.separator.getTop() - this.headerHeight;
            if (this.subListOffset > range)
            {
              this.needsScrollAdjust = true;
              this.listView.setSelectionAfterHeaderView();
            }
          }
        }
        break;
      default:
        throw new IllegalArgumentException("current type");
      }
      // The paged list is hidden while the select tab or the default-sorted summary is shown.
      int hideList = ((this.tabType == TabType.SELECT) || ((this.tabType == TabType.SUMMARY) && (this.sortType == Const.SortType.DEFAULT))) ? 1 : 0;
      this.listView.setVisibility(hideList != 0 ? View.GONE : View.VISIBLE);
      if (SystemUtil.aboveApiLevel(Build.VERSION_CODES.HONEYCOMB))
        this.sortSpinner.setVisibility(this.tabType == TabType.SELECT ? View.INVISIBLE : View.VISIBLE);
    }
  }

  // Keeps the three lists scrolled in step, limited to the collapsible header height.
  static void syncScroll(CategoryAppListFragment fragment, int scrollY, View source)
  {
    // The shared offset is capped at the header range. For example, a scrollY of 600 with a range
    // of 400 becomes 400.
    int offset = Math.min(scrollY, fragment.separator.getTop() - fragment.headerHeight);
    int cardDelta = offset - fragment.cardListOffset;
    boolean cardListFills = fragment.cardList.getHeight() + offset > fragment.tipsView.getHeight();
    // The list that produced the scroll is skipped, so it is never scrolled back by its own event.
    // The card list also moves only when its height plus the offset exceeds the tips view height.
    if ((cardDelta != 0) && (source != fragment.cardList) && cardListFills)
      fragment.cardList.scrollBy(0, cardDelta);
    int subDelta = offset - fragment.subListOffset;
    if ((subDelta != 0) && (source != fragment.listView))
      fragment.listView.scrollListBy(subDelta);
    boolean selectListFills = fragment.selectList.getHeight() + offset > fragment.tipsView.getHeight();
    int selectDelta = offset - fragment.selectListOffset;
    if ((selectDelta != 0) && (source != fragment.selectList) && selectListFills)
      fragment.selectList.scrollListBy(selectDelta);
  }

  /**
   * Passes false, so every tag chosen through this path is pushed onto the history.
   */
  static void selectTag(CategoryAppListFragment fragment, String tag, boolean fromHistory)
  {
    fragment.navigateTo(tag, false);
  }

  private void navigateTo(String tag, boolean fromHistory)
  {
    // Choosing the tag already selected does nothing, and in that case nothing is pushed.
    if (!this.currentSelection.equals(tag))
    {
      // The label that identifies the current pane is pushed, so that goBack can return to it; a
      // navigation from history pushes nothing.
      if (!fromHistory)
      {
        switch (this.tabType)
        {
        case SELECT:
          this.tabHistory.push(this.selectLabel);
          break;
        case SUMMARY:
          this.tabHistory.push(this.allLabel);
          break;
        case SUB_CATEGORY:
          this.tabHistory.push(this.currentSelection);
          break;
        default:
          throw new IllegalArgumentException("current type");
        }
      }
      // currentSelection and tabType are set before reloadCards, because createLoader reads both.
      this.currentSelection = tag;
      if (tag.equals(this.selectLabel))
      {
        this.tabType = TabType.SELECT;
      }
      else if (tag.equals(this.allLabel))
      {
        this.tabType = TabType.SUMMARY;
        // The all tab needs new cards only for a non-default sort, because the default sort shows
        // the summary pane and not the list.
        if (this.sortType != Const.SortType.DEFAULT)
          reloadCards();
      }
      else
      {
        this.tabType = TabType.SUB_CATEGORY;
        reloadCards();
      }
      reportPageUri();
      this.subCategoryTags.selectTag(tag);
      updateTabVisibility();
    }
  }

  // Fades the title views and moves the header with the scroll position.
  static void updateHeaderScroll(CategoryAppListFragment fragment, int scrollY)
  {
    int range = fragment.separator.getTop() - fragment.headerHeight;
    int offset = Math.min(scrollY, range);
    float fraction = (float)offset / range;
    ViewHelper.setAlpha(fragment.titleView, fraction);
    ViewHelper.setAlpha(fragment.categoryTitle, 1.0F - fraction);
    ViewHelper.setAlpha(fragment.sortSpinner, 1.0F - fraction);
    ViewHelper.setTranslationY(fragment.headerContainer, -offset);
  }

  static void scrollPastHeader(CategoryAppListFragment fragment)
  {
    // Clears the adjust flag and scrolls the sub-category list down by the full header range.
    if (SystemUtil.aboveApiLevel(Build.VERSION_CODES.KITKAT))
    {
      fragment.needsScrollAdjust = false;
      int distance = fragment.separator.getTop() - fragment.headerHeight;
      fragment.listView.scrollListBy(distance);
    }
  }

  static void watchHeaderLayout(CategoryAppListFragment fragment)
  {
    // Only below Honeycomb, where onInflated adds no scroll listeners, is a global layout listener
    // put on the header.
    if (!SystemUtil.aboveApiLevel(Build.VERSION_CODES.HONEYCOMB))
      fragment.headerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(fragment));
  }

  private void reportPageUri()
  {
    // Page log values are evaluated here but not reported.
    PhoenixApplication.getLogger();
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    String pageUri = pageUriPrefix;
    // Sends the category, the current selection, the sort name and the fixed version "1".
    BasicNameValuePair[] pageParams = new BasicNameValuePair[] { new BasicNameValuePair(LogPageUriParams.CATEGORY.getKey(), this.categoryName), new BasicNameValuePair(LogPageUriParams.SUB_CATEGORY.getKey(), this.currentSelection), new BasicNameValuePair(LogPageUriParams.SORT.getKey(), this.sortType.name()), new BasicNameValuePair(LogPageUriParams.VERSION.getKey(), "1") };
  }

  @Override
  protected final DataLoader<AppCardModel> createLoader()
  {
    // On the summary pane the whole category is queried, which is what a non-default sort shows
    // there. Otherwise the selected sub-category is queried.
    String tag = (this.tabType == TabType.SUMMARY) ? this.categoryName : this.currentSelection;
    CardViewModelAppImpl.AppType defaultType = CardViewModelAppImpl.AppType.NORMAL;
    // The LATEST sort gets the LATEST card type; every other sort uses NORMAL.
    CardViewModelAppImpl.AppType appType = (this.sortType == Const.SortType.LATEST) ? CardViewModelAppImpl.AppType.LATEST : defaultType;
    AppCardConverter converter = new AppCardConverter(appType, CardViewModel.TagType.NONE);
    // The default sort lists the server's picks first, the latest sort the newest apps.
    TagAppListRequest request = new TagAppListRequest(tag, (this.sortType == Const.SortType.LATEST) ? "published" : "superiorFirst", 0);
    return new ConvertingDataSource<>(request, converter);
  }

  @Override
  protected final ContentListView createListView(View contentView)
  {
    ContentListView contentList = super.createListView(contentView);
    // The list's first header row is an inflated placeholder whose container gets a white
    // background.
    View placeholder = ViewInflater.inflate(getActivity(), R.layout.category_header_place_holder_layout);
    placeholder.findViewById(R.id.container).setBackgroundResource(R.color.pure_white);
    contentList.addHeaderView(placeholder);
    return contentList;
  }

  @Override
  protected final void loadPage(int offset, int limit, DataLoader.LoadResult<AppCardModel> result)
  {
    // Each result goes through AppListFilter first.
    super.loadPage(offset, limit, AppListFilter.filter(result, true));
  }

  @Override
  protected final CardAdapter createAdapter()
  {
    return new ContentCardAdapter();
  }

  @Override
  protected final void onPrepareLoading()
  {
  }

  @Override
  protected final boolean isTipsEnabled()
  {
    return true;
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.category_app_list_fragment;
  }

  @Override
  protected final void showLoading()
  {
    TipsHelper.showTips(this.tipsView, TipsType.LOADING);
  }

  @Override
  protected final DataLoader2<AppCardModel> getLoader()
  {
    return this.cardLoader;
  }

  @Override
  protected final void hideLoading()
  {
    TipsHelper.hideTips(this.tipsView, new TipsType[] { TipsType.LOADING });
    // Visibility is refreshed after every load, so the list is shown or hidden to match the pane
    // that is current when the load finishes.
    updateTabVisibility();
  }

  public final boolean goBack()
  {
    // An empty history returns false, leaving the back press to the caller.
    if (this.tabHistory.empty())
      return false;
    // true stops navigateTo from pushing the current pane again while going back.
    navigateTo(this.tabHistory.pop(), true);
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    this.categoryName = arguments.getString("argument_tag");
    this.subCategoryName = arguments.getString("argument_tag_sub_category");
    // At this point tabType is null, so the first loader queries categoryName through
    // currentSelection.
    this.currentSelection = this.categoryName;
    this.tabHistory = new Stack<>();
    // The labels must be loaded before any navigation, because they decide which pane a tag opens.
    this.selectLabel = getResources().getString(R.string.filter_select);
    this.allLabel = getResources().getString(R.string.filter_all);
    // Created here so getLoader is not null before the views exist; onInflated's reloadCards
    // replaces it.
    this.cardLoader = new DataLoader2<>(createLoader(), loadCallback);
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    super.onInflated(contentView, savedInstanceState);
    this.headerHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
    this.headerContainer = ((RelativeLayout)contentView.findViewById(R.id.header_container));
    this.selectContainer = ((LinearLayout)contentView.findViewById(R.id.category_select_container));
    this.summaryContainer = ((LinearLayout)contentView.findViewById(R.id.category_summary_container));
    this.subCategoryContainer = ((LinearLayout)contentView.findViewById(R.id.sub_category_container));
    this.tipsView = contentView.findViewById(R.id.tips_view);
    this.titleView = ((TextView)contentView.findViewById(R.id.text_view_action_bar_title));
    this.categoryTitle = ((TextView)contentView.findViewById(R.id.txt_category_title));
    this.sortSpinner = ((Spinner)contentView.findViewById(R.id.spinner_sort));
    this.separator = contentView.findViewById(R.id.separator);
    this.backgroundImage = ((AsyncImageView)contentView.findViewById(R.id.image_view_background));
    this.subCategoryTags = ((TagListView)contentView.findViewById(R.id.sub_cat_container));
    this.selectList = ((ContentListView)contentView.findViewById(R.id.list_view_select_card));
    this.cardList = ((RecyclerView)contentView.findViewById(R.id.list_view_category_card));
    this.categoryTitle.setText(this.categoryName);
    this.titleView.setText(this.categoryName);
    this.cardList.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Scroll syncing is wired only on Honeycomb and above. Below it the category title and spinner
    // are hidden, and watchHeaderLayout later adds a layout listener once the summary arrives.
    if (SystemUtil.aboveApiLevel(Build.VERSION_CODES.HONEYCOMB))
    {
      this.cardList.addOnScrollListener(new ScrollListener(this));
      this.selectList.addScrollListener(new SelectScrollListener(this));
      this.listView.addScrollListener(new SubScrollListener(this));
    }
    else
    {
      this.categoryTitle.setVisibility(View.GONE);
      this.sortSpinner.setVisibility(View.GONE);
    }
    // The select list gets the same placeholder header as the paged list.
    this.selectList.addHeaderView(ViewInflater.inflate(getActivity(), R.layout.category_header_place_holder_layout));
    SortTypeAdapter sortAdapter = new SortTypeAdapter();
    sortAdapter.setItems(Arrays.asList(getResources().getStringArray(R.array.category_apps_sort_type)));
    this.sortSpinner.setAdapter(sortAdapter);
    this.sortSpinner.setOnItemSelectedListener(new SortSelectListener(this));
    ImageView backButton = (ImageView)contentView.findViewById(R.id.back);
    HeaderClickListener backClickListener = new HeaderClickListener(this);
    backButton.setOnClickListener(backClickListener);
    this.titleView.setOnClickListener(backClickListener);
    ((ImageView)contentView.findViewById(R.id.search)).setOnClickListener(new SearchClickListener(this));
    // The card load and the summary load start together and finish independently.
    reloadCards();
    loadSummary();
    PhoenixApplication.getLogger();
    LogModule module = LogModule.SUB_CATEGORY;
    reportPageUri();
  }

  /**
   * Starts loading the category summary.
   */
  final void loadSummary()
  {
    // Runs through TaskExecutor, not by calling execute on the task directly.
    TaskExecutor.execute(new LoadSummaryTask(), new Void[0]);
  }

  final class LoadSummaryTask extends AsyncTask
  {
    private LoadSummaryTask()
    {
    }

    final CategoryAppListFragment getFragment()
    {
      return CategoryAppListFragment.this;
    }

    @Override
    protected final void onPreExecute()
    {
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
      CategorySummaryRequest request = new CategorySummaryRequest();
      request.getRequestBuilder().setCategory(CategoryAppListFragment.this.categoryName);
      try
      {
        // The request goes through the data cache. An ExecutionException falls through to null,
        // which onPostExecute shows as an error with retry.
        return PhoenixApplication.getDataCache().execute(request);
      }
      catch (ExecutionException e)
      {
      }
      return null;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
      int summaryPosition = 0;
      AppCategorySummaryInfo summaryInfo = (AppCategorySummaryInfo)result;
      if (CategoryAppListFragment.this.getActivity() != null)
      {
        // The banner, tags and adapters are set up only when the category and summary are both
        // present; otherwise the error branch runs.
        if ((summaryInfo != null) && (summaryInfo.getCategory() != null) && (summaryInfo.getSummary() != null))
        {
          CategoryAppListFragment.this.backgroundImage.loadImage(summaryInfo.getCategory().getBanner(), R.drawable.app_category_default_shape);
          int hasSelect;
          if (!CollectionUtils.isEmpty(summaryInfo.getSelect()))
            hasSelect = 1;
          else
            hasSelect = 0;
          TagInfo category = summaryInfo.getCategory();
          // Tags are ordered select (only when select sections exist), all, then each
          // sub-category. For example, with select present and sub-categories A and B the row is
          // select, all, A, B, and the first pane is SELECT.
          List<String> tags = new ArrayList<>();
          if (hasSelect != 0)
            tags.add(CategoryAppListFragment.this.selectLabel);
          tags.add(CategoryAppListFragment.this.allLabel);
          if (!CollectionUtils.isEmpty(category.getSubCategories()))
          {
            for (TagInfo subCategory : category.getSubCategories())
              tags.add(subCategory.getName());
          }
          CategoryAppListFragment.this.subCategoryTags.setTags(tags);
          CategoryAppListFragment.this.subCategoryTags.setOnTagSelectedListener(new TagSelectListener(this));
          CategoryAppListFragment.watchHeaderLayout(CategoryAppListFragment.this);
          CategoryAppListFragment.this.tabType = (hasSelect != 0) ? TabType.SELECT : TabType.SUMMARY;
          if (hasSelect != 0)
          {
            List<SectionNormalViewModel> sections = summaryInfo.getProcessedSelect();
            AppListFilter.filterSections(sections);
            // The select adapter is installed only if sections remain after
            // AppListFilter.filterSections, yet the SELECT tab is chosen as soon as the unfiltered
            // select list is non-empty.
            if (!CollectionUtils.isEmpty(sections))
            {
              SectionAdapter sectionAdapter = new SectionAdapter();
              sectionAdapter.setData(sections);
              CategoryAppListFragment.this.selectList.setAdapter(sectionAdapter);
            }
          }
          CategorySummaryAdapter summaryAdapter = new CategorySummaryAdapter();
          summaryAdapter.setData(summaryInfo.getSummary(), summaryInfo.getRelated());
          summaryAdapter.setOnItemClickListener(new SummaryItemListener(this));
          CategoryAppListFragment.this.cardList.setAdapter(summaryAdapter);
          // This runs after tabType is set, so navigating to the argument sub-category pushes the
          // first pane's label onto the history.
          if (!TextUtils.isEmpty(CategoryAppListFragment.this.subCategoryName))
            CategoryAppListFragment.this.navigateTo(CategoryAppListFragment.this.subCategoryName, false);
          CategoryAppListFragment.this.separator.setVisibility(View.VISIBLE);
          CategoryAppListFragment.this.updateTabVisibility();
          if (hasSelect != 0)
          {
            // Analytics keys are positions as strings. For example, two sections give {"0": first
            // title, "1": second title}. This loop walks getProcessedSelect() again rather than
            // the filtered list.
            Map<String, String> selectTitles = new HashMap<>();
            int selectPosition = 0;
            for (SectionNormalViewModel section : summaryInfo.getProcessedSelect())
            {
              selectTitles.put(String.valueOf(selectPosition), section.getStyle().getTitle());
              selectPosition++;
            }
            Analytics.getInstance().onEvent("app", "sub_category_select", "show", selectTitles);
          }
          Map<String, String> summaryNames = new HashMap<>();
          for (TagAppsInfo summary : summaryInfo.getSummary())
          {
            summaryNames.put(String.valueOf(summaryPosition), summary.getCategory().getName());
            summaryPosition++;
          }
          Analytics.getInstance().onEvent("app", "sub_category", "show", summaryNames);
        }
        else
        {
          // On failure the loading tip gives way to an error tip whose retry listener holds this
          // task.
          TipsHelper.hideTips(CategoryAppListFragment.this.tipsView, new TipsType[] { TipsType.LOADING });
          ErrorTipsHelper.showErrorTips(CategoryAppListFragment.this.tipsView, new RetryListener(this), null);
        }
      }
    }
  }

  /**
   * The three panes; navigateTo and updateTabVisibility switch over these values.
   */
  static enum TabType
  {
    SELECT, SUMMARY, SUB_CATEGORY;
  }
}
