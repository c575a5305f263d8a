/*
 * Runs the home feed list, which shows either a start page or a subscribe page depending on
 * pageType, on top of NirvanaFragment's paged loading. createDataLoader picks the feed source for
 * pageType. loadPage pushes each result into startPageAdapter and records the time of the first
 * page. The dataLoaded flag stops the base class from loading again until onStart or reloadData
 * clears it. onStart rebuilds the page when subscriptions changed, a reload is pending, or the
 * first load is more than 20 minutes old. Login and logout broadcasts switch pageType, and the
 * view listeners are added in onInflated and removed in onDestroyView or onDestroy.
 */
package com.brarofen.p4.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.BaseAdapter;

import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.core.fragment.NirvanaFragment;
import com.brarofen.nirvana.framework.ui.adapter.DataAdapter;
import com.brarofen.nirvana.startpage.adapter.StartPageAdapter;
import com.brarofen.nirvana.startpage.feed.StartPageFeedSource;
import com.brarofen.nirvana.subscribe.feed.SubscribeFeedSource;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.adapter.HeaderFooterAdapter;
import com.brarofen.p4.loader.AsyncLoader;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.clean.util.CleanLogUtil;
import com.brarofen.p4.cleaner.CleanNotificationHandler;
import com.brarofen.p4.home.FeedRequestItem;
import com.brarofen.p4.home.HomeNavigator;
import com.brarofen.p4.home.PageType;
import com.brarofen.p4.multidex.MultiDexInstaller;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.startpage.feed.HomeCardModel;
import com.brarofen.p4.startpage.manager.HomeRefreshFlag;
import com.brarofen.p4.startpage.manager.LocalFeedManager;
import com.brarofen.p4.subscribe.SubscribeEventHub;
import com.brarofen.p4.subscribe.SubscribeRefreshFlagChecker;
import com.brarofen.p4.subscribe.card.model.SubscribeRecommendCardModel;
import com.brarofen.p4.subscribe.core.SubscribeManager;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.p4.subscribe.http.model.SubscribePublisherFeedWrapper;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

public class NirvanaHomePageFragment extends NirvanaFragment<Model> {

  private View actionBarStub;
  private HomePageListContainer listContainer;
  HomePageListView listView;
  private HomePageCoverView coverView;
  private View bottomShadow;
  StatefulButton subscribeButton;
  StartPageAdapter startPageAdapter;
  /**
   * Created in onInflated from the cover, action bar stub and list, and set as the list's scroll
   * listener; it stays null until the first inflation, which onAttach checks for.
   */
  SummaryLoadTask homeHeaderController;
  /**
   * Added once in onInflated while null and removed only in onDestroy, so it outlives view
   * re-creation; subscribeRefreshListener follows the same rule.
   */
  private LocalFeedManager.FeedListener feedListener;
  private SubscribeEventHub.SubscribeChangeListener subscribeRefreshListener;
  /**
   * Footer view of the list, used as the host for loading, error and no-flow tips; null until
   * onInflated.
   */
  private View tipsView;
  /**
   * Read and reset by onStart, which reloads when it is true; onStart leaves it untouched when
   * subscriptions changed.
   */
  private boolean pendingReload;
  /**
   * Set after every loaded page; while true, needToLoadData reports false so the base class does
   * not load again.
   */
  private boolean dataLoaded = false;
  // 首页数据加载并显示的时间，用于未重启应用时刷新首页
  private long firstLoadTime = 0L;
  /**
   * Chooses the feed source, the refresh path and the log segment; AccountReceiver and onStart
   * reassign it.
   */
  PageType pageType = HomeNavigator.getDefaultPageType();
  /**
   * Tracks whether the fragment is attached and is passed to the header controller on attach and
   * detach.
   */
  private boolean attached = false;
  private boolean subscribeHeaderShown = false;
  private String loadingTrackId;
  private BroadcastReceiver accountReceiver;

  // 提取卡片中默认选中的订阅发布人
  private static List<SubscribePublisher> extractSubscribePublishers(HomeCardModel card) {
    List<SubscribePublisher> results = new ArrayList<SubscribePublisher>();
    // A null card, content model or publisher feed list yields an empty list rather than null.
    if (card != null && card.getContentModel() != null) {
      // The content model must be a SubscribeRecommendCardModel, or this cast throws
      // ClassCastException.
      SubscribeRecommendCardModel dataCard = (SubscribeRecommendCardModel) card.getContentModel();
      if (dataCard.getPublisherFeeds() != null && dataCard.getPublisherFeeds().getCards() != null) {
        for (SubscribePublisherFeedWrapper pub : dataCard.getPublisherFeeds().getCards()) {
          // Wrappers without a feed item are skipped, and only items flagged defaultSelected are
          // kept, in feed order.
          if (pub.feedItem != null && pub.feedItem.defaultSelected) {
            results.add(pub.feedItem);
          }
        }
      }
    }
    return results;
  }

  static void logStartPageVisit(NirvanaHomePageFragment fragment) {
    PhoenixApplication.getLogger();
    fragment.getContentView();
    fragment.getPageUriSegment();
    fragment.getContentView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.STARTPAGE;
    fragment.getContentView().getContext();
  }

  /**
   * Subscribe maps to the subscribe segment; Start and every other page type fall back to the
   * start-page segment.
   */
  final String getPageUriSegment() {
    String uriSegment;
    switch (pageType) {
      case Start:
        uriSegment = LogPageUriSegment.START_PAGE.getSegment();
        break;
      case Subscribe:
        uriSegment = LogPageUriSegment.SUBSCRIBE_PAGE.getSegment();
        break;
      default:
        uriSegment = LogPageUriSegment.START_PAGE.getSegment();
    }
    return uriSegment;
  }

  /**
   * Registered with SubscribeManager in each onInflated and removed in onDestroyView, so each view
   * lifetime adds it once.
   */
  private SubscribeManager.SubscribeStateListener subscribeListener =
      new HomeSubscribeStateListener(this);

  final void showLoadingTips() {
    if (tipsView != null) {
      TipsHelper.showTips(tipsView, TipsType.LOADING_TOP);
    }
  }

  @Override
  protected final HeaderFooterAdapter createHeaderFooterAdapter(List<View> headerViews,
      List<View> footerViews, BaseAdapter adapter) {
    // A null header list becomes an empty one so the adapter always receives a list; footers are
    // passed through as given.
    if (headerViews == null) {
      headerViews = new ArrayList<View>();
    }
    return new HomeHeaderFooterAdapter(this, headerViews, footerViews, adapter);
  }

  @Override
  protected boolean showOrHideTipsView() {
    // The base tips take priority. Clean tips are tried only when super showed nothing and the
    // content view exists, and the first clean tips win over the second, so at most one of them is
    // shown.
    boolean hasShowing = super.showOrHideTipsView();
    if (!hasShowing) {
      if (getContentView() != null) {
        if (CleanNotificationHandler.shouldShowCleanTips()) {
          CleanTipsHelper.showCleanTips(getContentView(),
              CleanLogUtil.TipsViewSource.START_PAGE);
          hasShowing = true;
        } else if (CleanNotificationHandler.shouldShowSecondCleanTips()) {
          CleanTipsHelper.showSecondCleanTips(getContentView());
          hasShowing = true;
        }
      }
    }
    return hasShowing;
  }

  /**
   * The adapter gets the new items before super.loadPage runs. Afterwards the page is marked
   * loaded and the duration tracker is ended under the loadingTrackId set in onStartLoading.
   */
  @Override
  protected final void loadPage(final int requestId, int index,
      DataLoader.LoadResult<Model> result) {
    if (result != null) {
      startPageAdapter.setData(result.items, requestId);
    }
    super.loadPage(requestId, index, result);
    dataLoaded = true;
    DurationTrackerManager.getInstance().end(
        DurationTracker.TrackKey.of(loadingTrackId,
            DurationTracker.Action.HOME_PAGE_DATA_LOADING),
        DurationTracker.Phase.TOTAL);

    if (result.fromCache == null || !result.fromCache) {
      getActivity();
    }

    // Only the first page of a fresh load records the time used by onStart's 20-minute check and
    // jumps the list to the top; later pages leave both alone because firstLoadTime is then above
    // zero.
    if (requestId == 0 && firstLoadTime <= 0L) {
      firstLoadTime = System.currentTimeMillis();
      getListView().setSelection(0);
    }

    // The selection runnable is posted once, after the first page that has items; post defers it
    // to a later pass of the UI message queue.
    if (!initialScrollDone && result.items.size() > 0) {
      listView.post(new HomeListSelectionRunnable(this));
      initialScrollDone = true;
    }

  }

  /**
   * Never reset, so a later reload does not post the selection runnable again.
   */
  private boolean initialScrollDone = false;

  @Override
  protected final void onLoadFailed(int requestId, ExecutionException e) {
    super.onLoadFailed(requestId, e);
    getActivity();
  }

  /**
   * The subscribe page restarts from a fresh loader instead of the base refresh path.
   */
  @Override
  protected final void onRefreshing() {
    if (pageType == PageType.Subscribe) {
      resetLoader().load();
    } else {
      super.onRefreshing();
    }
  }

  /**
   * Error tips are drawn in the footer only when there is no data, so a failed refresh keeps the
   * current list visible; super runs in either case. showNoFlowTipsView and showNoNetworkTipsView
   * follow the same rule.
   */
  @Override
  protected final void onLoadError(int code, ExecutionException e) {
    if (tipsView != null && (getData() == null || getData().isEmpty())) {
      ErrorTipsHelper.showErrorTips(tipsView, null, null);
    }
    super.onLoadError(code, e);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.p4_homepage_layout;
  }

  @Override
  protected final void hideErrorTips() {
    if (tipsView != null) {
      ErrorTipsHelper.hideErrorTips(tipsView);
    }
    super.hideErrorTips();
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

  /**
   * Both the first page and later pages request 5 items.
   */
  @Override
  protected final int getPageSize() {
    return 5;
  }

  @Override
  protected final int getFirstPageSize() {
    return 5;
  }

  @Override
  protected final void loadData() {
    super.loadData();
  }

  @Override
  protected final DataLoader<Model> createDataLoader() {
    // Every request carries the subscribe refresh item from SubscribeRefreshFlagChecker.
    List<FeedRequestItem> itemList = new ArrayList<FeedRequestItem>();
    FeedRequestItem subscribePageRefresh =
        SubscribeRefreshFlagChecker.getInstance(getActivity()).getRequestItem();
    itemList.add(subscribePageRefresh);
    StartPageFeedSource loader = null;
    // SubscribeFeedSource is a StartPageFeedSource subtype, so one variable holds either; the
    // chosen source is wrapped in an AsyncLoader that reports back to this fragment.
    switch (pageType) {
      case Start:
        loader = new StartPageFeedSource(LocalFeedManager.Entrance.OTHER, itemList);
        break;
      case Subscribe:
        loader = new SubscribeFeedSource(LocalFeedManager.Entrance.OTHER, itemList);
        break;
    }
    return new AsyncLoader<Model>(loader, this);
  }

  @Override
  protected final DataAdapter<Model> createAdapter() {
    // Kept in startPageAdapter so loadPage can push results into it and getSubscribePublishers can
    // read them.
    startPageAdapter = new StartPageAdapter(listView);
    return startPageAdapter;
  }

  @Override
  protected boolean needToLoadData() {
    return super.needToLoadData() && !dataLoaded;
  }

  protected final void onLoadMore() {
  }

  /**
   * Only reassigns pageType: logout forces the start page, and a login whose extra is
   * LoginType.LOGIN returns to the default page, while other login types keep it. No reload is
   * started here.
   */
  class AccountReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null) {
        return;
      }
      String action = intent.getAction();
      if ("pheonix.intent.action.LOGOUT_SUCCESS".equals(action)) {
        pageType = PageType.Start;
      } else if ("pheonix.intent.action.LOGIN_SUCCESS".equals(action)) {
        IAccountListener.LoginType type = (IAccountListener.LoginType) intent.getExtras()
            .getSerializable("pheonix.intent.action.ACCOUNT_LOGIN_TYPE");
        if (type != null && type == IAccountListener.LoginType.LOGIN) {
          pageType = HomeNavigator.getDefaultPageType();
        }
      }
    }
  }

  @Override
  public void onAttach(Activity activity) {
    // attached is set before super.onAttach. The header work runs only when a controller from an
    // earlier onInflated exists, as it does on a re-attach.
    attached = true;
    super.onAttach(activity);
    if (homeHeaderController != null) {
      homeHeaderController.refresh();
      homeHeaderController.setActionBar(getSherlockActivity().getSupportActionBar());
      // A visible fragment resumes the header when the subscribe header was shown; otherwise it
      // only tells the controller it is attached.
      final boolean tmpSubscribeHeaderShown = subscribeHeaderShown;
      if (isVisible()) {
        if (tmpSubscribeHeaderShown) {
          if (homeHeaderController != null) {
            homeHeaderController.resume();
          }
        } else {
          if (homeHeaderController != null) {
            homeHeaderController.setAttached(attached);
          }
        }
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Lets the header controller recompute for the new configuration; it needs onInflated to have
    // created the controller.
    homeHeaderController.refresh();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);

    // The receiver is registered once on the activity context; onDestroy unregisters it.
    if (accountReceiver == null) {
      IntentFilter filter = new IntentFilter("pheonix.intent.action.LOGOUT_SUCCESS");
      filter.addAction("pheonix.intent.action.LOGIN_SUCCESS");

      accountReceiver = new AccountReceiver();
      getActivity().registerReceiver(accountReceiver, filter);
    }

  }

  @Override
  public void onDestroy() {
    // Unregisters from the activity used in onCreate; nulling the field makes a repeated call skip
    // the unregister.
    if (accountReceiver != null) {
      getActivity().unregisterReceiver(accountReceiver);
      accountReceiver = null;
    }
    // Listeners added once in onInflated are dropped here rather than in onDestroyView, matching
    // their null-guarded registration.
    SubscribeEventHub.getInstance().removeListener(subscribeRefreshListener);
    subscribeRefreshListener = null;
    LocalFeedManager.getInstance().removeListener(feedListener);
    feedListener = null;
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    // subscribeListener is added in every onInflated, so it is removed along with each view.
    SubscribeManager.getInstance().removeListener(subscribeListener);
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    // The controller is told it is detached before super.onDetach runs.
    attached = false;
    if (homeHeaderController != null) {
      homeHeaderController.setAttached(attached);
    }
    super.onDetach();

    // 通过反射清空 mChildFragmentManager
    try {
      // After super.onDetach, the support Fragment's private child manager field is set to null by
      // reflection; a missing field or denied access is rethrown from onDetach as a
      // RuntimeException.
      java.lang.reflect.Field childFragmentManager =
          Fragment.class.getDeclaredField("mChildFragmentManager");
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
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.STARTPAGE;
    getPageUriSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
    // The list container listener is set before super.onInflated, while the list, the footer tips
    // view and the header controller are looked up after it.
    listContainer =
        (HomePageListContainer) getContentView().findViewById(R.id.homepage_list_container);
    listContainer.setStateListener(new HomeListContainerListener(this));

    super.onInflated(contentView, savedInstanceState);
    actionBarStub = contentView.findViewById(R.id.action_bar_stub);
    listView = (HomePageListView) getListView();
    listView.setHeaderEnabled(true);
    // The footer serves as the tips host for every tips show and hide method in this class.
    tipsView = listView.getFooterView();
    coverView = (HomePageCoverView) contentView.findViewById(R.id.home_cover_view);
    coverView.setOffsetListener(new HomeCoverStatusCallback(this));
    subscribeButton = (StatefulButton) contentView.findViewById(R.id.subscribe_button);
    bottomShadow = contentView.findViewById(R.id.bottom_shadow);
    subscribeButton.setOnClickListener(new SubscribeButtonClickListener(this));

    // Guarded by null so that view re-creation does not register a second
    // HomeSubscribeChangeListener; feedListener below is guarded the same way.
    if (subscribeRefreshListener == null) {
      subscribeRefreshListener = new HomeSubscribeChangeListener(this);
      SubscribeEventHub.getInstance().addListener(subscribeRefreshListener);
    }
    HomePageSwitchView pageSwitchView = null;
    if (pageSwitchView != null) {
      pageSwitchView.setPageListener(pageSwitchListener);
    }

    SubscribeManager.getInstance().addStateListener(subscribeListener);

    // A new controller is made for each view; it becomes the list scroll listener and is what
    // onAttach, onDetach and onConfigurationChanged work with.
    homeHeaderController = new SummaryLoadTask(coverView, actionBarStub, listView);
    homeHeaderController.setActionBar(getSherlockActivity().getSupportActionBar());
    listView.setOnScrollListener(homeHeaderController);

    if (feedListener == null) {
      feedListener = new HomeFeedListener(this);
      LocalFeedManager.getInstance().addFeedListener(feedListener);
    }
    // The list is registered here, and the installer is reset on every onStartLoading.
    MultiDexInstaller.register(listView);
  }

  private HomePageSwitchView.PageSelectListener pageSwitchListener =
      new HomePageSelectListener(this);

  protected final List<SubscribePublisher> getSubscribePublishers() {
    List<SubscribePublisher> publisherList = new ArrayList<SubscribePublisher>();
    List<Model> allModels = startPageAdapter.getData();
    if (allModels != null && !allModels.isEmpty()) {
      List<HomeCardModel> cards = new ArrayList<HomeCardModel>();
      if (!cards.isEmpty()) {
        for (HomeCardModel card : cards) {
          publisherList.addAll(extractSubscribePublishers(card));
        }
      }
    }
    return publisherList;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The search item opens search over all types and consumes the event; other items go to super.
    if (item.getItemId() == R.id.menu_search) {
      SearchLauncher.launch(getActivity(), SearchConst.SearchType.ALL);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Clean tips whose conditions no longer hold are hidden on every resume.
    if (getContentView() != null) {
      if (!CleanNotificationHandler.shouldShowCleanTips()) {
        CleanTipsHelper.hideCleanTips(getContentView());
      }
      if (!CleanNotificationHandler.shouldShowSecondCleanTips()) {
        CleanTipsHelper.hideSecondCleanTips(getContentView());
      }
    }

    // The global refresh flag is consumed once: the reload starts first, then the flag is cleared.
    if (HomeRefreshFlag.isSet()) {
      reloadData();
      HomeRefreshFlag.clear();
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    // 订阅发布者发生修改时，需要重新构建订阅页
    boolean changed = SubscribeRefreshFlagChecker.getInstance(getActivity()).needsRefresh();
    // A change also resets pageType to the default and rebinds the adapter so the list is rebuilt.
    if (changed) {
      pageType = HomeNavigator.getDefaultPageType();
      if (listView != null) {
        listView.setAdapter(getViewAdapter());
      }
    }

    // pendingReload is consumed only when nothing changed; after a change it stays set for a later
    // onStart.
    boolean _pendingReload = false;
    if (!changed) {
      _pendingReload = pendingReload;
      pendingReload = false;
    }
    // The page reloads when any condition holds. The age limit is 20*60*1000 = 1,200,000 ms, so a
    // first load at T reloads on a start at T+21 min (1,260,000 ms) but not at T+19 min (1,140,000
    // ms). A firstLoadTime of 0 means there is no first page yet and skips the age check.
    if (changed || _pendingReload
        || (firstLoadTime > 0L
                && System.currentTimeMillis() - firstLoadTime > 20 * 60 * 1000L)) {
      // Zeroing firstLoadTime lets the next first page record a new time, and clearing dataLoaded
      // lets the load pass needToLoadData.
      firstLoadTime = 0;
      dataLoaded = false;
      clearData();
      hideSubscribeViews();
      super.loadData();
    }

  }

  @Override
  protected void onStartLoading() {
    // Millisecond timestamp used as the tracker key; loadPage ends the tracker with the same
    // key.
    loadingTrackId = String.valueOf(System.currentTimeMillis());
    DurationTrackerManager.getInstance().start(
        DurationTracker.TrackKey.of(loadingTrackId,
            DurationTracker.Action.HOME_PAGE_DATA_LOADING),
        DurationTracker.Phase.TOTAL);
    MultiDexInstaller.reset();
    super.onStartLoading();
  }

  @Override
  protected final void showLoadingTipForStart() {
    showLoadingTips();
  }

  protected final boolean isRefreshable() {
    return true;
  }

  protected final int getPreloadThreshold() {
    return 5;
  }

  @Override
  protected final boolean isLoadMoreEnabled() {
    return true;
  }

  @Override
  protected void showNoFlowTipsView() {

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

  /**
   * Requires onInflated to have run, since both views are found there.
   */
  public final void hideSubscribeViews() {
    subscribeButton.setVisibility(View.GONE);
    bottomShadow.setVisibility(View.GONE);
  }

  /**
   * Clears dataLoaded first so that needToLoadData lets the base class load again.
   */
  public final void reloadData() {
    dataLoaded = false;
    super.loadData();
  }

}
