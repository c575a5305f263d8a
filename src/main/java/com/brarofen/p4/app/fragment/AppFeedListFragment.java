/*
 * Shows the app feed, made of banners from BannerRequest plus a paged list of HomeCardModel items
 * from FeedRequest. Some item types are drawn by locally built card views instead of server cards.
 * onInflated starts LoadLocalCardsTask to build those views and registers one LocalFeedListener,
 * and onStartLoading then loads banners and the feed. loadPage removes local-type items from each
 * page: it gives the feed key to any card view that already exists and parks the rest in
 * pendingItems by list position, then passes cardViews to the FeedCardStore adapter. The fragment
 * is registered on the EventBus from attach to detach. It tells a parent AppTabHostFragment when
 * the first page loads or fails.
 */
package com.brarofen.p4.app.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.entities.app.BannerInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.helper.AppCardHelper;
import com.brarofen.p4.app.delegates.CategoryDelegate;
import com.brarofen.p4.app.delegates.VerticalAppCategoryImpl;
import com.brarofen.p4.app.http.request.BannerRequest;
import com.brarofen.p4.app.http.request.FeedRequest;
import com.brarofen.p4.community.eventbus.event.CommunityEvent;
import com.brarofen.p4.fragment.VerticalSubTabFragment;
import com.brarofen.p4.loader.AsyncLoader;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.home.HomeNavigator;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.startpage.feed.HomeCardModel;
import com.brarofen.p4.startpage.manager.LocalFeedManager;
import com.brarofen.p4.startpage.utils.StartFeedConst;
import com.brarofen.p4.startpage.view.notifycard.view.BaseLocalCardView;
import com.brarofen.p4.subscribe.adapter.FeedCardStore;
import com.brarofen.p4.view.HomePageBannerView;
import com.brarofen.utils.TaskExecutor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import de.greenrobot.event.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class AppFeedListFragment extends VerticalSubTabFragment<HomeCardModel> {

  HomePageBannerView bannerView;
  FeedCardStore adapter;

  // list index -> item whose local card view is not ready yet
  SparseArray<HomeCardModel> pendingItems = new SparseArray<HomeCardModel>();

  /**
   * Cleared in onInflated before a new LoadLocalCardsTask starts, so views from an earlier layout
   * are not reused. loadPage reads it and passes it to the adapter.
   */
  Map<StartFeedConst.FeedItemType, BaseLocalCardView> cardViews =
      new HashMap<StartFeedConst.FeedItemType, BaseLocalCardView>();

  /**
   * Stays null unless the arguments hold "banner_type", and is passed as-is to BannerRequest.
   */
  private String bannerType = null;
  private BannerRequest bannerLoader;

  /**
   * Passed to FeedRequest when createLoader runs, so later changes do not reach that request.
   */
  LocalFeedManager.Entrance entrance = LocalFeedManager.Entrance.OTHER;
  private AsyncTask loadTask;
  /**
   * Created once. The null check in onInflated keeps a recreated view from adding a second
   * listener to the LocalFeedManager singleton.
   */
  private LocalFeedManager.Listener feedListener;
  private DataLoader.BannerCallback<BannerInfo> bannerCallback = new BannerLoadCallback(this);

  @Override
  public void onAttach(Activity activity) {
    // Paired with unregister in onDetach, so onEventMainThread only receives CommunityEvent while
    // the fragment is attached.
    EventBus.getDefault().register(this);
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = this.getArguments();
    if (bundle != null)
      bannerType = bundle.getString("banner_type");
    bannerLoader = new BannerRequest(bannerType);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Reloads the shared local feed only when it is marked dirty, clearing the mark first so the
    // next view creation does not reload again.
    if (LocalFeedManager.getInstance().isDirty()) {
      LocalFeedManager.getInstance().setDirty(false);
      LocalFeedManager.getInstance().reload();
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDetach() {
    EventBus.getDefault().unregister(this);
    super.onDetach();
  }

  public void onEventMainThread(CommunityEvent communityEvent) {
    HomeNavigator.handleEvent(getListView());
  }

  @Override
  protected void onInflated(View container, Bundle savedInstanceState) {
    super.onInflated(container, savedInstanceState);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    String path = LogPageUriSegment.APP.getSegment() + "/" + LogPageUriSegment.CHOICE.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
    bannerView = new HomePageBannerView(container.getContext());
    cardViews.clear();
    loadTask = new LoadLocalCardsTask(this, container);
    // The card views are built asynchronously, so loadPage may run before they exist. That is why
    // items without a view wait in pendingItems.
    TaskExecutor.execute(loadTask, new Object[0]);
    // onInflated runs on each view inflation; this check keeps exactly one listener registered.
    if (feedListener == null) {
      feedListener = new LocalFeedListener(this);
      LocalFeedManager.getInstance().addListener(feedListener);
    }
  }

  @Override
  protected void onStartLoading() {
    // Banners and feed load independently: banners take up to 40 items from offset 0 through
    // bannerCallback, while getLoader().load() starts feed paging.
    bannerLoader.load(0, 40, bannerCallback);
    getLoader().load();
  }

  @Override
  protected final DataLoader<HomeCardModel> createLoader() {
    return new AsyncLoader<HomeCardModel>(new FeedRequest(entrance), this);
  }

  @Override
  protected final void loadPage(int offset, int limit, DataLoader.LoadResult<HomeCardModel> result) {
    // A first page starts the list over, so items parked by an earlier load are dropped.
    if (offset == 0) {
      pendingItems.clear();
    }
    // local feed items are taken out of the server list; the rest stay
    int index = offset;
    // An explicit iterator is needed so items can be removed while walking the page.
    for (Iterator<HomeCardModel> iterator = result.items.iterator(); iterator.hasNext(); ) {
      HomeCardModel item = iterator.next();
      switch (item.getFeedItemType()) {
        case FREE_FLOW:
        case APP_UPDATE:
        case SELF_UPDATE:
        case BACKUP:
          // card view already exists: just hand it the feed key and keep the item
          if (cardViews.get(item.getFeedItemType()) != null) {
            cardViews.get(item.getFeedItemType()).setFeedKey(item.getFeedKey());
            index++;
            continue;
          }
          // No view yet: the item is remembered at its position and falls through to removal. The
          // position still counts, so later items keep their index.
          pendingItems.put(index, item);
          index++;
          break;
        // UNKNOWN items are removed without taking a position.
        case UNKNOWN:
          break;
        // Every other type stays in the list as a server card.
        default:
          index++;
          continue;
      }
      iterator.remove();
    }
    // adapter is null until createAdapter runs; once it exists, the current map is passed on with
    // every page.
    if (adapter != null) {
      adapter.setCardViews(cardViews);
    }
    // The trimmed result goes through AppCardHelper.prepareFeedCards before the base class handles
    // it.
    super.loadPage(offset, limit, AppCardHelper.prepareFeedCards(result, true));
    // Only the first page notifies the parent, and only when the parent is an AppTabHostFragment.
    if (offset == 0) {
      Fragment fragment = getParentFragment();
      if (fragment instanceof AppTabHostFragment) {
        ((AppTabHostFragment) fragment).onFeedLoaded();
      }
    }
  }

  @Override
  protected final void onLoadFailed(int offset, ExecutionException e) {
    super.onLoadFailed(offset, e);
    // As with success, only a failed first page is reported to an AppTabHostFragment parent.
    if (offset == 0) {
      Fragment fragment = getParentFragment();
      if (fragment instanceof AppTabHostFragment) {
        ((AppTabHostFragment) fragment).onFeedLoadFailed();
      }
    }
  }

  @Override
  protected final CardAdapter createAdapter() {
    // Kept in a field so loadPage can hand cardViews to this adapter.
    this.adapter = new FeedCardStore();
    return adapter;
  }

  /**
   * Empty body: the no-data case gets no handling here.
   */
  protected final void onNoData() {}

  protected final boolean isRefreshable() {
    return true;
  }

  @Override
  protected final boolean isLoadMoreEnabled() {
    return true;
  }

  @Override
  protected final CategoryDelegate getTabDelegate() {
    return new VerticalAppCategoryImpl();
  }

  protected final boolean isPullToRefreshEnabled() {
    return true;
  }

  @Override
  protected final String getCategoryKey() {
    return this.getString(R.string.home_tab_app);
  }

  /**
   * First page, later pages and the max count are each 10.
   */
  @Override
  protected final int getFirstPageSize() {
    return 10;
  }

  @Override
  protected final int getPageSize() {
    return 10;
  }

  protected final int getMaxCount() {
    return 10;
  }
}
