/*
 * Shows the home feed list for either a Start page or a Subscribe page, each with its own card
 * adapter that is created lazily and kept in pageProviders by page type. createLoader builds a
 * feed request for the current page type. loadPage adds each non-cached result to that page's
 * adapter, ends the load-duration tracking and runs the onboarding task once for the Start page.
 * onStart reloads when the subscribe refresh flag is set, a reload is pending or the last load is
 * over twenty minutes old: it clears data, rebuilds the list adapter and reloads. Error, no-flow,
 * loading and cleaning tips are shown or hidden around these loads.
 */
package com.brarofen.p4.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.account.dto.Role;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.HeaderFooterAdapter;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.clean.util.CleanLogUtil;
import com.brarofen.p4.cleaner.CleanNotificationHandler;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.loader.AsyncLoader;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.multidex.MultiDexInstaller;
import com.brarofen.p4.home.FeedRequest;
import com.brarofen.p4.home.FeedRequestItem;
import com.brarofen.p4.home.HomeCardAdapter;
import com.brarofen.p4.home.HomeNavigator;
import com.brarofen.p4.home.PageType;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.startpage.feed.FeedCardType;
import com.brarofen.p4.startpage.feed.HomeCardModel;
import com.brarofen.p4.startpage.http.request.StartFeedRequest;
import com.brarofen.p4.startpage.manager.LocalFeedManager;
import com.brarofen.p4.startpage.manager.StartPageReloadFlag;
import com.brarofen.p4.startpage.provider.StartPageCardAdapter;
import com.brarofen.p4.subscribe.SubscribeRefreshFlagChecker;
import com.brarofen.p4.subscribe.activity.SubscribeOnBoardActivity;
import com.brarofen.p4.subscribe.config.SubscribeConfigManager;
import com.brarofen.p4.subscribe.http.request.SubscribeFeedRequest;
import com.brarofen.p4.subscribe.notification.SubscribeNotificationConfig;
import com.brarofen.p4.subscribe.notification.SubscribeNotificationWatcher;
import com.brarofen.p4.subscribe.adapter.FeedCardStore;
import com.brarofen.p4.subscribe.sticky.StickyHeaderAdapter;
import com.brarofen.p4.tips.CleanTipsHelper;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.track.DurationTracker;
import com.brarofen.p4.track.DurationTrackerManager;
import com.brarofen.p4.view.HomePageCoverView;
import com.brarofen.p4.view.HomePageListContainer;
import com.brarofen.p4.view.HomePageListView;
import com.brarofen.p4.view.HomePageSwitchView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

public class HomePageFragment extends NetworkListAsyncloadFragment<HomeCardModel> {

  HomePageListView listView;
  private HomePageListContainer listContainer;
  private HomePageCoverView coverView;
  private View tipsView;
  private View actionBarStub;
  private View tipsBottomContainer;

  /**
   * Set after a fresh page load; needToLoadData returns false while it is true, and only onStart
   * and forceReload clear it.
   */
  private boolean dataLoaded = false;
  /**
   * Timestamp string that pairs the HOME_PAGE_DATA_LOADING start in onStartLoading with its end in
   * loadPage.
   */
  private String loadingTrackingKey;

  /**
   * Wall-clock time of the first page of the current load; 0 means not yet loaded, which makes
   * loadPage record the time and scroll to the top.
   */
  private long lastLoadTime = 0;

  /**
   * Selects the adapter, request and log segment in use; onStart resets it to the default when the
   * refresh flag is set.
   */
  PageType pageType = HomeNavigator.getDefaultPageType();
  Map<PageType, HomeCardAdapter> pageProviders;

  private SummaryLoadTask headerController;

  private LocalFeedManager.FeedChangeListener feedListener;

  private boolean attached = false;
  /**
   * Read in onAttach to choose between resuming the header controller and marking it attached.
   */
  private boolean previousAttached = false;

  /**
   * Sticky-header wrapper around the Subscribe adapter; it replaces that adapter when the list
   * adapter is built for the Subscribe page.
   */
  private BaseAdapter subscribeAdapter;

  /**
   * Guards onBoardTask so it executes at most once, since an AsyncTask instance cannot be executed
   * a second time.
   */
  private boolean startNotificationShown = false;

  boolean pendingSwitch = false;

  /**
   * Twenty minutes in milliseconds: 20 * 60 * 1000 = 1,200,000. A load older than this is reloaded
   * in onStart.
   */
  private static final long validInterval = 20 * 60 * 1000;

  /**
   * Added to every feed request as one of its items; its description lists the IDs added to it.
   */
  HideFeedItems hiddenFeedItems = new HideFeedItems();
  /**
   * One-shot request read and cleared by onStart to force a reload even when the data is fresh.
   */
  private boolean pendingReload = false;

  /**
   * Builds both page adapters on the first call and keeps them, so each page keeps its own items
   * across switches. The Start adapter is given the list view that getListView returns at that
   * moment.
   */
  private ItemAdapter<HomeCardModel> getCurrentAdapter() {
    if (pageProviders == null) {
      pageProviders = new HashMap<PageType, HomeCardAdapter>();
      pageProviders.put(PageType.Start, new StartPageCardAdapter(getListView()));
      pageProviders.put(PageType.Subscribe, new FeedCardStore());
      subscribeAdapter = new StickyHeaderAdapter(pageProviders.get(PageType.Subscribe));
    }
    return pageProviders.get(pageType);
  }

  /**
   * Maps the page type to its log URI segment; any type other than Subscribe falls back to the
   * Start segment.
   */
  final String getCurrentPageSegment() {
    switch (pageType) {
      case Start:
        return LogPageUriSegment.START_PAGE.getSegment();
      case Subscribe:
        return LogPageUriSegment.SUBSCRIBE_PAGE.getSegment();
      default:
        return LogPageUriSegment.START_PAGE.getSegment();
    }
  }

  final class HideFeedItems implements FeedRequestItem {

    private List<String> hiddenItems = new ArrayList<String>();

    @Override
    public final String getDescription() {
      // With IDs a and b added this reads "HideFeedItem: a,b"; with none added it is just the
      // prefix.
      return hiddenItems == null ? null : "HideFeedItem: " + TextUtils.join(",", hiddenItems);
    }

    public final void addHiddenItem(String id) {
      hiddenItems.add(id);
    }
  }

  /**
   * Executed once, from the first fresh Start page load in loadPage.
   */
  private AsyncTask<Void, Void, SubscribeNotificationConfig> onBoardTask = new SubscribeChangeHandler(this);

  private HomePageSwitchView.PageSelectListener switchListener = new OnBoardAdapter(this);

  @Override
  protected final HeaderFooterAdapter createHeaderFooterAdapter(List<View> viewsHeader, List<View> footerViews, BaseAdapter wrappedAdapter) {
    HeaderFooterAdapter adapter = new ShareContainerClickAction(this, viewsHeader, footerViews, wrappedAdapter);
    return adapter;
  }

  @Override
  protected final DataLoader<HomeCardModel> createLoader() {
    // Every request carries the subscribe refresh flag item and the hidden-item list, whichever
    // page it is for.
    List<FeedRequestItem> items = new ArrayList<FeedRequestItem>();
    items.add(SubscribeRefreshFlagChecker.getInstance(getActivity()).getRequestItem());
    items.add(hiddenFeedItems);

    FeedRequest loader = null;
    switch (pageType) {
      case Start:
        loader = new StartFeedRequest(
            LocalFeedManager.Entrance.OTHER, items);
        break;
      case Subscribe:
        loader = new SubscribeFeedRequest(
            LocalFeedManager.Entrance.OTHER, items);
        break;
    }

    return new AsyncLoader<HomeCardModel>(loader, this);
  }

  @Override
  protected final void loadPage(int position, int count, DataLoader.LoadResult<HomeCardModel> result) {

    // Only results whose fromCache is null or false are handled; a cached result leaves the
    // adapter, tracking and scroll position untouched.
    if (result == null || result.fromCache == null || !result.fromCache) {
      if (result != null) {
        // Items go into the current page's adapter at the requested position before the base class
        // handles the result.
        pageProviders.get(pageType).addItems(result.items, position);

        // The first fresh Start page load also executes the onboarding task, once per fragment.
        if (PageType.Start.equals(pageType) && !startNotificationShown) {
          startNotificationShown = true;
          onBoardTask.execute();
        }
      }

      super.loadPage(position, count, result);
      dataLoaded = true;

      // Ends the TOTAL phase that onStartLoading started under the same loadingTrackingKey.
      DurationTrackerManager.getInstance().end(DurationTracker.TrackKey.of(loadingTrackingKey,
          DurationTracker.Action.HOME_PAGE_DATA_LOADING), DurationTracker.Phase.TOTAL);

      if (result.fromCache == null || !result.fromCache) {
        getActivity();
      }

      // Only the first page after lastLoadTime was cleared records the time and scrolls to the
      // top; later pages keep the scroll position.
      if (position == 0 && lastLoadTime <= 0) {
        lastLoadTime = System.currentTimeMillis();
        listView.setSelection(0);
      }

      // If any loaded card is a subscribe recommendation header, the USB proxy tips view is
      // hidden; the scan stops at the first match.
      for (HomeCardModel resultModel : result.items) {
        if (FeedCardType.SUBSCRIBE_RECOMMENDATION_HEADER.equals(resultModel.getCardType())) {
          hideUsbProxyTipsView();
          break;
        }
      }
    }
  }

  @Override
  protected final void onLoadFailed(int position, ExecutionException exception) {
    super.onLoadFailed(position, exception);
    getActivity();
  }

  @Override
  protected final CardAdapter createAdapter() {

    return getCurrentAdapter();
  }

  @Override
  protected final void onLoadError(int position, ExecutionException exception) {

    // Error tips appear only when nothing is loaded, so a failed later page keeps the existing
    // cards visible.
    if (tipsView != null && (getData() == null || getData().isEmpty())) {
      ErrorTipsHelper.showErrorTips(tipsView, null, null);
    }

    super.onLoadError(position, exception);
  }

  @Override
  protected final void clearLoading() {
  }

  private ItemAdapter<HomeCardModel> pageAdapter;
  private HeaderFooterAdapter headerFooterAdapter;

  /**
   * Wraps the current page's adapter, or the sticky-header wrapper for Subscribe, in a
   * header/footer adapter with no extra headers or footers.
   */
  final ListAdapter createListAdapter() {

    pageAdapter = getCurrentAdapter();

    headerFooterAdapter = createHeaderFooterAdapter(
        null, null, pageType == PageType.Subscribe ? subscribeAdapter : pageAdapter);
    return wrapAdapter(headerFooterAdapter);
  }

  @Override
  protected final void loadData() {

    // The Subscribe page loads only for a logged-in subscriber; for anyone else its adapter is
    // cleared instead.
    boolean subscriber = AccountConfig.isLogin() && AccountConfig.userIsKindOfRole(Role.ROLE_SUBSCRIBER);
    if (pageType == PageType.Subscribe && !subscriber) {
      getAdapter().clear();
    } else {
      super.loadData();
    }

  }

  protected final boolean supportsFeedHeader() {
    return true;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.p4_homepage_layout;
  }

  @Override
  protected View getTipsTargetView() {
    return tipsBottomContainer;
  }

  @Override
  protected final boolean isCacheEnabled() {
    return true;
  }

  @Override
  protected void hideNoFlowTipsView() {

    if (tipsView != null) {
      TipsHelper.hideTips(tipsView, new TipsType[] {TipsType.NO_FLOW_TIPS});
      ErrorTipsHelper.hideErrorTips(tipsView);
    }

    super.hideNoFlowTipsView();
  }

  @Override
  protected void hideNoNetworkTipsView() {

    if (tipsView != null) {
      ErrorTipsHelper.hideErrorTips(tipsView);
    }

    super.hideNoNetworkTipsView();
  }

  @Override
  protected final void showLoadingTipForStart() {
    showLoadingTip();
  }

  final void showLoadingTip() {
    if (tipsView != null) {
      TipsHelper.showTips(tipsView, TipsType.LOADING_TOP);
    }
  }

  @Override
  protected final int getFirstPageSize() {
    // The first page and each later page both request five items.
    return 5;
  }

  @Override
  protected final int getPageSize() {
    return 5;
  }

  protected final int getMaxPages() {
    return 5;
  }

  @Override
  protected boolean needToLoadData() {
    // Adds the dataLoaded check, so once a page has loaded, loading is skipped until onStart or
    // forceReload clears the flag.
    return super.needToLoadData() && !dataLoaded;
  }

  @Override
  public void onAttach(Activity activity) {
    attached = true;
    super.onAttach(activity);
    // headerController exists only after onInflated. On later attaches it is refreshed and bound
    // to the action bar, and if the fragment is visible it either resumes or is marked attached.
    if (headerController != null) {
      headerController.refresh();
      headerController.setActionBar(getSherlockActivity().getSupportActionBar());
      boolean paused = previousAttached;
      if (isVisible()) {
        if (paused) {
          if (headerController != null) {
            headerController.resume();
          }
        } else if (headerController != null) {
          headerController.setAttached(attached);
        }
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Assumes onInflated has already created headerController.
    headerController.refresh();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public void onDestroy() {
    // Unregisters the listener added in onInflated and clears the field, so a later onInflated
    // would register a new one.
    LocalFeedManager.getInstance().removeListener(feedListener);
    feedListener = null;
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    attached = false;
    if (headerController != null) {
      headerController.setAttached(attached);
    }

    // Stops the subscribe notification watcher whenever the fragment leaves its activity.
    SubscribeNotificationWatcher.getInstance().cancel();

    super.onDetach();
    try {
      // After super.onDetach, clears the support Fragment's private mChildFragmentManager through
      // reflection, so the old child manager is not kept after detach. A missing or inaccessible
      // field makes detach fail with a RuntimeException.
      Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
      childFragmentManager.setAccessible(true);
      childFragmentManager.set(this, null);
    } catch (NoSuchFieldException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState) {
    PhoenixApplication.getLogManager();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.STARTPAGE;
    getCurrentPageSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];

    listContainer = (HomePageListContainer) getContentView().findViewById(R.id.homepage_list_container);
    listContainer.setStateListener(new SubscribeStateHandler(this));

    super.onInflated(contentView, savedInstanceState);

    actionBarStub = contentView.findViewById(R.id.action_bar_stub);
    // Read only after super.onInflated has set up the list; the list's footer serves as the tips
    // view.
    listView = (HomePageListView) getListView();
    tipsView = listView.getFooterView();

    coverView = (HomePageCoverView) contentView.findViewById(R.id.home_cover_view);
    coverView.setOffsetListener(new SubscribedListener(this));

    tipsBottomContainer = contentView.findViewById(R.id.tips_bottom_container);

    ((HomePageSwitchView) contentView.findViewById(R.id.home_page_switch_view)).setPageListener(switchListener);

    // The header controller drives the cover view and the action bar stub, and it also receives
    // the list's scroll events.
    headerController = new SummaryLoadTask(coverView, actionBarStub, listView);
    headerController.setActionBar(getSherlockActivity().getSupportActionBar());
    headerController.init();
    listView.setOnScrollListener(headerController);

    // listen for local feed changes
    if (feedListener == null) {
      feedListener = new AppCardTask(this);
      // Listener is registered once per fragment, even when the view is inflated again.
      LocalFeedManager.getInstance().addListener(feedListener);
    }

    MultiDexInstaller.register(listView);

    // Onboarding is wanted when there is no subscribe config, or when its onboard section says to
    // show after an update.
    boolean showOnBoard = SubscribeConfigManager.getConfig() == null
                          || (SubscribeConfigManager.getConfig().getOnBoard() != null
                              && SubscribeConfigManager.getConfig().getOnBoard().showWhenUpdated());
    // It opens only for a connected, logged-in user who is not yet a subscriber, and only when
    // Config allows it.
    if (showOnBoard && NetworkUtil.isNetworkConnected(getActivity()) && AccountConfig.isLogin()
        && !AccountConfig.userIsKindOfRole(Role.ROLE_SUBSCRIBER) && Config.shouldShowSubscribeOnBoard()) {
      SubscribeOnBoardActivity.start(getActivity());
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_search) {
      SearchLauncher.launch(getActivity(), SearchConst.SearchType.MARKET);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getContentView() != null) {
      // Resume only hides clean and reminder tips that should no longer show; showing them is left
      // to showOrHideTipsView.
      if (!CleanNotificationHandler.shouldShowCleanTips()) {
        CleanTipsHelper.hideCleanTips(tipsBottomContainer);
      }
      if (!CleanNotificationHandler.shouldShowReminderTips()) {
        CleanTipsHelper.hideReminderTips(tipsBottomContainer);
      }
    }

    // A set reload flag forces one Start page reload on resume and is then cleared.
    if (pageType == PageType.Start && StartPageReloadFlag.isSet()) {
      forceReload();
      StartPageReloadFlag.clear();
    }

    // Like onConfigurationChanged, this relies on headerController having been created in
    // onInflated.
    headerController.refresh();
  }

  @Override
  public void onStart() {

    super.onStart();

    // The refresh flag both resets the page to the default type and forces a reload.
    boolean refreshFlag = SubscribeRefreshFlagChecker.getInstance(getActivity()).needsRefresh();

    if (refreshFlag) {
      pageType = HomeNavigator.getDefaultPageType();
    }

    if (!refreshFlag) {
      // Without the flag, pendingReload is read and cleared, and the method returns unless it was
      // set or the last load is over twenty minutes old. A lastLoadTime of 0 never counts as
      // stale, so a fragment that has not loaded yet returns here.
      boolean tmp = pendingReload;
      pendingReload = false;
      if (tmp || lastLoadTime > 0 && (System.currentTimeMillis() - lastLoadTime) > validInterval) {
      } else {
        return;
      }
    }
    // Resetting lastLoadTime lets the next first-page load record a new time and scroll to the
    // top.
    lastLoadTime = 0;

    dataLoaded = false;
    clearData();
    if (listView != null) {
      // Rebuilds the list adapter, so a page type change from the refresh flag takes effect before
      // reloading.
      listView.setAdapter(createListAdapter());
    }
    super.reloadData();
  }

  @Override
  protected void onStartLoading() {
    // Each load gets a fresh timestamp key; MultiDexInstaller is reset before the base class
    // starts loading.
    loadingTrackingKey = String.valueOf(System.currentTimeMillis());
    DurationTrackerManager.getInstance().start(DurationTracker.TrackKey.of(
        loadingTrackingKey, DurationTracker.Action.HOME_PAGE_DATA_LOADING), DurationTracker.Phase.TOTAL);
    MultiDexInstaller.reset();
    super.onStartLoading();
  }

  @Override
  protected final void onRefreshing() {

    if (tipsView != null) {
      ErrorTipsHelper.hideErrorTips(tipsView);
    }

    super.onRefreshing();
  }

  @Override
  protected final void reloadData() {
    super.reloadData();
  }

  /**
   * Unlike reloadData, clears dataLoaded first, so needToLoadData can allow loading again.
   */
  public final void forceReload() {
    dataLoaded = false;
    super.reloadData();
  }

  @Override
  protected void showNoFlowTipsView() {

    // As with error tips, the no-flow tip is shown only when no data is loaded.
    if (tipsView != null && (getData() == null || getData().isEmpty())) {
      TipsHelper.showTips(tipsView, TipsType.NO_FLOW_TIPS);
    }

    super.showNoFlowTipsView();
  }

  @Override
  protected void showNoNetworkTipsView() {

    if (tipsView != null && (getData() == null || getData().isEmpty())) {
      ErrorTipsHelper.showErrorTips(tipsView, null, null);
    }

    super.showNoNetworkTipsView();
  }

  @Override
  protected boolean showOrHideTipsView() {
    boolean hasTips = super.showOrHideTipsView();

    // Cleaning tips are considered only when the base class shows no tip and the content view
    // exists; clean tips take priority over reminder tips.
    if (!hasTips && getContentView() != null) {

      if (CleanNotificationHandler.shouldShowCleanTips()) {
        hasTips = true;
        CleanTipsHelper.showCleanTips(tipsBottomContainer, CleanLogUtil.TipsViewSource.START_PAGE);
      } else if (CleanNotificationHandler.shouldShowReminderTips()) {
        hasTips = true;
        CleanTipsHelper.showReminderTips(tipsBottomContainer);
      }
    }

    return hasTips;
  }
}
