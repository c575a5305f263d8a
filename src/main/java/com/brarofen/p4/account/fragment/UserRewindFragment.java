/*
 * Lists one kind of user content for a uid, such as app, game or video history, as a paged card
 * list. onCreate reads the content type and uid, registers a history observer for that type and
 * sets the title, and onInflated builds the list, footer and adapters. A single DataLoader2, made
 * on first use from the type's fetcher, loads pages. ContentLoadCallback merges each page into
 * items and posts them to the main thread, where ItemsPostRunnable updates the adapter, tips and
 * footer. Scrolling to the end, retry clicks and history changes all call back into that same
 * loader.
 */
package com.brarofen.p4.account.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.activity.UserRewindActivity;
import com.brarofen.p4.account.manager.ProfileHistoryManager;
import com.brarofen.p4.account.view.model.UserContentModel;
import com.brarofen.p4.account.view.model.UserContentType;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.CardListAdapter;
import com.brarofen.p4.adapter.ItemPaddingAdapter;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.loader.DataLoader2;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.loader.DataLoader.BannerCallback;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.ContentListView;
import com.brarofen.p4.view.FetchMoreFooterView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

public class UserRewindFragment extends NetworkAsyncLoadFragment
{
  /**
   * Null when the arguments lack it; getDataLoader, the menu and the adapter factory all read it,
   * so they need it set.
   */
  UserContentType contentType;
  FetchMoreFooterView footerView;
  ContentListView listView;
  CardListAdapter adapter;
  CardAdapter<UserContentModel> contentAdapter;
  private DataLoader2<UserContentModel> dataLoader;
  private String uid;
  /**
   * True once onInflated has built the list; onPrepareLoading shows loading tips only after that.
   */
  private boolean contentInited;
  int scrollPosition;
  /**
   * The saved list position is restored once, after the next batch of posted items, and then
   * cleared.
   */
  Parcelable listState;
  /**
   * All items loaded so far; each page's callback builds a new list from it rather than changing
   * it in place.
   */
  List<UserContentModel> items;
  private BannerCallback<UserContentModel> dataCallback = new ContentLoadCallback(this);
  /**
   * Kept in fields so onDestroy removes the same instances that onCreate added.
   */
  private ProfileHistoryManager.AppHistoryObserver appsListener = new AppsHistoryListener(this);
  private ProfileHistoryManager.VideoHistoryObserver videosListener = new VideosHistoryListener(this);

  // Shows the load error tips with a retry action for the given start position.
  static void showLoadError(UserRewindFragment fragment, int start, ExecutionException exception)
  {
    // start is the offset that failed; the retry uses it to choose between reloading the first
    // page and loading more.
    RetryListener retryListener = new RetryListener(fragment, start);
    ErrorTipsHelper.showErrorTips(fragment.getContentView(), retryListener, exception);
  }

  final DataLoader2<UserContentModel> getDataLoader()
  {
    // Created once and reused, so load, loadMore, hasMore and isLoading all act on one loader
    // state; contentType must be set by this point.
    if (dataLoader == null)
      dataLoader = new DataLoader2<>(contentType.newFetcher(uid), dataCallback, 15, 15);
    return dataLoader;
  }

  // Hands the loaded items to the main thread once the adapter exists.
  static void postItems(UserRewindFragment fragment, List list)
  {
    // Items are dropped while no content adapter exists; otherwise they are applied on the main
    // thread.
    if (fragment.contentAdapter != null)
      PhoenixApplication.getMainHandler().post(new ItemsPostRunnable(fragment, list));
  }

  // Loads the next page, or ends the footer when nothing more is to be loaded.
  static void loadMore(UserRewindFragment fragment)
  {
    // When needToLoadData says no, the footer is taken off the adapter and marked as having no
    // more.
    if (fragment.needToLoadData())
    {
      fragment.getDataLoader().loadMore();
    }
    else
    {
      fragment.adapter.removeFooterView(fragment.footerView);
      fragment.footerView.showNoMore();
    }
  }

  protected final void showLoadingTips()
  {
    // Error tips are cleared first, so they are not left showing under the loading state.
    ErrorTipsHelper.hideErrorTips(getContentView());
    TipsHelper.showTips(listView, TipsType.LOADING);
  }

  protected int getLayoutResId()
  {
    return R.layout.aa_common_listview_card;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Reads the list state that onSaveInstanceState stored under the same key.
    if (savedInstanceState != null)
      this.listState = savedInstanceState.getParcelable("ixvilin.intent.extra.LIST_STATE");
    if (getArguments() != null)
    {
      this.contentType = ((UserContentType)getArguments().getSerializable("argViewType"));
      // A missing content type returns from onCreate at once, so the observer, menu, title and
      // content adapter are all left unset.
      if (this.contentType == null)
        return;
      this.uid = getArguments().getString("argUid");
      // App and game types watch app history, video types watch video history, and any other type
      // registers nothing.
      if ((UserContentType.isAppContentType(contentType)) || (UserContentType.isGameContentType(contentType)))
        ProfileHistoryManager.getInstance().addAppHistoryObserver(appsListener);
      else if (UserContentType.isVideoContentType(contentType))
        ProfileHistoryManager.getInstance().addVideoHistoryObserver(videosListener);
      if (contentType.getOptionMenu() > 0)
        setHasOptionsMenu(true);
      // The cast requires the host to be a SherlockFragmentActivity.
      SherlockFragmentActivity sherlockFragmentActivity = (SherlockFragmentActivity)getActivity();
      sherlockFragmentActivity.getSupportActionBar().setTitle(contentType.getTitleResId());
    }
    if (contentAdapter == null)
      contentAdapter = new ContentAdapterFactory(this);
  }

  public void onDestroy()
  {
    super.onDestroy();
    // Both observers are removed whatever the type, since the else-if in onCreate added at most
    // one of them.
    ProfileHistoryManager.getInstance().removeAppHistoryObserver(appsListener);
    ProfileHistoryManager.getInstance().removeVideoHistoryObserver(videosListener);
  }

  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
  {
    int menuResId = contentType.getOptionMenu();
    // A resource id of 0 or below means the type has no menu.
    if (menuResId > 0)
      menuInflater.inflate(menuResId, menu);
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    listView = ((ContentListView)contentView.findViewById(R.id.listview));
    ViewInflater.apply(listView);
    footerView = FetchMoreFooterView.create(listView);
    listView.setOnScrollListener(new ScrollListener(this));
    ContentListView contentListView = listView;
    CardListAdapter cardListAdapter = new CardListAdapter(null, null, contentAdapter);
    adapter = cardListAdapter;
    int padding = PhoenixApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.app_detail_normal_padding);
    // The card adapter is wrapped in ItemPaddingAdapter with the same padding dimension passed
    // twice.
    contentListView.setAdapter(new ItemPaddingAdapter(cardListAdapter, padding, padding));
    contentInited = true;
    PhoenixApplication.getLogger();
    getContentView();
    LogModule logModule = LogModule.HISTORY;
    ArrayList params = new ArrayList();
    params.add(new BasicNameValuePair("uid", uid));
    LogPageUriSegment logPageUriSegment = contentType.getLogPageUriSegment();
    // The history log segment is built only for types that map to a known segment.
    if (logPageUriSegment != LogPageUriSegment.UNKNOWN)
    {
      PhoenixApplication.getLogger();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.OTHERS;
      LogPageUriSegment.buildSegment(LogPageUriSegment.USER_CENTER, logPageUriSegment);
    }
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (getActivity() == null)
      return true;
    // The cast requires the host to be UserRewindActivity.
    UserRewindActivity activity = (UserRewindActivity)getActivity();
    // Each menu item switches to the app or game variant of that list; for other types nothing
    // changes, yet the item is still reported as handled by the final return true.
    switch (item.getItemId())
    {
    default:
      return super.onOptionsItemSelected(item);
    case R.id.menu_favored:
      if (UserContentType.isAppContentType(contentType))
        activity.showContentType(UserContentType.FAVORITE_APPS);
      else if (UserContentType.isGameContentType(contentType))
        activity.showContentType(UserContentType.FAVORITE_GAMES);
      break;
    case R.id.menu_commented:
      if (UserContentType.isAppContentType(contentType))
        activity.showContentType(UserContentType.COMMENT_APPS);
      else if (UserContentType.isGameContentType(contentType))
        activity.showContentType(UserContentType.COMMENT_GAMES);
      break;
    case R.id.menu_not_installed:
      if (UserContentType.isAppContentType(contentType))
        activity.showContentType(UserContentType.NOT_INSTALLED_APPS);
      else if (UserContentType.isGameContentType(contentType))
        activity.showContentType(UserContentType.NOT_INSTALLED_GAMES);
      break;
    case R.id.menu_all_history:
      if (UserContentType.isAppContentType(contentType))
        activity.showContentType(UserContentType.HISTORY_APPS);
      else if (UserContentType.isGameContentType(contentType))
        activity.showContentType(UserContentType.HISTORY_GAMES);
    }
    return true;
  }

  protected void onPrepareLoading()
  {
    // Loading tips appear only while the adapter holds no items, so pages that are already showing
    // are not covered by them.
    if ((contentInited) && (contentAdapter != null) && (contentAdapter.getCount() == 0))
      TipsHelper.showTips(listView, TipsType.LOADING);
  }

  public void onSaveInstanceState(Bundle outState)
  {
    // The list position is saved only once the list exists.
    if ((outState != null) && (listView != null))
      outState.putParcelable("ixvilin.intent.extra.LIST_STATE", listView.onSaveInstanceState());
    super.onSaveInstanceState(outState);
  }

  protected void onStartLoading()
  {
    // load starts from the first page; later pages come through loadMore.
    getDataLoader().load();
  }

  /** Pages arrive in order: the first replaces the list, later ones are added to it. */
  private static final class ContentLoadCallback implements BannerCallback<UserContentModel>
  {
    private final UserRewindFragment fragment;

    ContentLoadCallback(UserRewindFragment fragment)
    {
      this.fragment = fragment;
    }

    public void onSuccess(int offset, int limit, DataLoader.LoadResult<UserContentModel> result)
    {
      // Offset 0 starts a fresh list, as after a history change; later offsets copy the current
      // items and append, so 20 held items plus a page of 10 at offset 20 give 30.
      List<UserContentModel> list = offset == 0 || fragment.items == null
          ? new ArrayList<UserContentModel>() : new ArrayList<UserContentModel>(fragment.items);
      list.addAll(result.items);
      fragment.items = list;
      // A new list object is posted each time, so the runnable never sees a list changed after
      // posting.
      postItems(fragment, list);
    }

    public void onError(int offset, ExecutionException exception)
    {
      // Either view may already be gone, so each step checks for it first.
      if (fragment.listView != null)
        TipsHelper.hideTips(fragment.listView, TipsType.LOADING);
      if (fragment.getContentView() != null)
        showLoadError(fragment, offset, exception);
    }
  }

  private static final class ItemsPostRunnable implements Runnable
  {
    private final UserRewindFragment fragment;
    private final List<UserContentModel> list;

    ItemsPostRunnable(UserRewindFragment fragment, List<UserContentModel> list)
    {
      this.fragment = fragment;
      this.list = list;
    }

    public void run()
    {
      if (fragment.listView == null)
        return;
      // Loading tips go first, then one of three states: empty tips, a loading footer when the
      // loader has more, or the no-more footer.
      TipsHelper.hideTips(fragment.listView, TipsType.LOADING);
      fragment.contentAdapter.setData(list);
      if (list.isEmpty())
        TipsHelper.showEmptyTips(fragment.listView, fragment.getString(R.string.account_content_empty));
      else if (fragment.getDataLoader().hasMore())
        fragment.footerView.showLoading();
      else
        fragment.footerView.showNoMore();
      // The saved position is applied after data arrives, so the list has rows to scroll back to.
      if (fragment.listState != null)
      {
        fragment.listView.onRestoreInstanceState(fragment.listState);
        fragment.listState = null;
      }
    }
  }

  /** Loads the failed page again: the first page anew, a later one as more. */
  private static final class RetryListener implements View.OnClickListener
  {
    private final UserRewindFragment fragment;
    private final int start;

    RetryListener(UserRewindFragment fragment, int start)
    {
      this.fragment = fragment;
      this.start = start;
    }

    public void onClick(View view)
    {
      fragment.showLoadingTips();
      if (start == 0)
        fragment.getDataLoader().load();
      else
        fragment.getDataLoader().loadMore();
    }
  }

  private static final class AppsHistoryListener implements ProfileHistoryManager.AppHistoryObserver
  {
    private final UserRewindFragment fragment;

    AppsHistoryListener(UserRewindFragment fragment)
    {
      this.fragment = fragment;
    }

    public void onAppHistoryChanged()
    {
      // A history change reloads from the first page, but only while the fragment is added.
      if (fragment.isAdded())
        fragment.getDataLoader().load();
    }
  }

  private static final class VideosHistoryListener implements ProfileHistoryManager.VideoHistoryObserver
  {
    private final UserRewindFragment fragment;

    VideosHistoryListener(UserRewindFragment fragment)
    {
      this.fragment = fragment;
    }

    public void onVideoHistoryChanged()
    {
      if (fragment.isAdded())
        fragment.getDataLoader().load();
    }
  }

  /** Each row is the content type's card, bound by the type's controller. */
  private static final class ContentAdapterFactory extends CardAdapter<UserContentModel>
  {
    private final UserRewindFragment fragment;

    ContentAdapterFactory(UserRewindFragment fragment)
    {
      this.fragment = fragment;
    }

    protected BaseView newView(int position, UserContentModel data, ViewGroup parent)
    {
      // Views and controllers both come from the content type, so one adapter class serves every
      // type.
      return fragment.contentType.newView(parent);
    }

    protected BaseController newController(int position, UserContentModel data)
    {
      return fragment.contentType.newController();
    }
  }

  /** Reaching the end of the list asks for the next page. */
  private static final class ScrollListener implements AbsListView.OnScrollListener
  {
    private final UserRewindFragment fragment;

    ScrollListener(UserRewindFragment fragment)
    {
      this.fragment = fragment;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
      // The next page is requested when the last row is visible, the loader has more and no load
      // is running; for example, first row 10 with 5 visible out of 15 gives 10 + 5 >= 15. The
      // isLoading check stops repeated scroll events from starting overlapping loads.
      fragment.scrollPosition = firstVisibleItem;
      DataLoader2<UserContentModel> loader = fragment.getDataLoader();
      if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
          && loader.hasMore() && !loader.isLoading())
        loadMore(fragment);
    }
  }
}
