package com.brarofen.p4.account.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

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
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.CardListAdapter;
import com.brarofen.p4.adapter.ItemPaddingAdapter;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.loader.DataLoader2;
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

/**
 * Paged list of a user's content for one UserContentType. It registers for app or video history
 * changes depending on that type.
 */
public class UserRewindFragment extends NetworkAsyncLoadFragment
{
  UserContentType contentType;
  FetchMoreFooterView footerView;
  ContentListView listView;
  CardListAdapter adapter;
  CardAdapter<UserContentModel> contentAdapter;
  private DataLoader2<UserContentModel> dataLoader;
  private String uid;
  private boolean contentInited;
  int scrollPosition;
  Parcelable listState;
  List<UserContentModel> items;
  private BannerCallback<UserContentModel> dataCallback = new ContentLoadCallback(this);
  private ProfileHistoryManager.AppHistoryObserver appsListener = new AppsHistoryListener(this);
  private ProfileHistoryManager.VideoHistoryObserver videosListener = new VideosHistoryListener(this);

  // Shows the load error tips with a retry action for the given start position.
  static void showLoadError(UserRewindFragment fragment, int start, ExecutionException exception)
  {
    RetryListener retryListener = new RetryListener(fragment, start);
    ErrorTipsHelper.showErrorTips(fragment.getContentView(), retryListener, exception);
  }

  /**
   * Built lazily because contentType and uid only come from the arguments. Both page values are
   * 15.
   */
  final DataLoader2<UserContentModel> getDataLoader()
  {
    if (dataLoader == null)
      dataLoader = new DataLoader2<>(contentType.newFetcher(uid), dataCallback, 15, 15);
    return dataLoader;
  }

  // Hands the loaded items to the main thread once the adapter exists.
  static void postItems(UserRewindFragment fragment, List list)
  {
    // Items arriving before the adapter exists are dropped. Otherwise they are applied on the main
    // thread.
    if (fragment.contentAdapter != null)
      PhoenixApplication.getMainHandler().post(new ItemsPostRunnable(fragment, list));
  }

  // Loads the next page, or ends the footer when nothing more is to be loaded.
  static void loadMore(UserRewindFragment fragment)
  {
    // When no more data is needed, the footer is removed and finished, so scrolling stops asking
    // for more.
    if (fragment.needToLoadData())
    {
      fragment.getDataLoader().loadMore();
    }
    else
    {
      fragment.adapter.removeFooterView(fragment.footerView);
      fragment.footerView.finish();
    }
  }

  protected final void showLoadingTips()
  {
    ErrorTipsHelper.hideErrorTips(getContentView());
    TipsHelper.showTips(listView, new TipsType[] { TipsType.LOADING });
  }

  protected int getLayoutResId()
  {
    return R.layout.aa_common_listview_card;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The saved list position is restored later from listState.
    if (savedInstanceState != null)
      this.listState = savedInstanceState.getParcelable("ixvilin.intent.extra.LIST_STATE");
    if (getArguments() != null)
    {
      this.contentType = ((UserContentType)getArguments().getSerializable("argViewType"));
      // With no content type, the observers, the menu and the title are all skipped. The adapter
      // is still created below, though, and other methods that read contentType would then fail.
      if (this.contentType == null)
        return;
      this.uid = getArguments().getString("argUid");
      // App and game types share the app observer, and video types use the video one. Other types
      // register nothing.
      if ((UserContentType.isAppContentType(contentType)) || (UserContentType.isGameContentType(contentType)))
        ProfileHistoryManager.getInstance().addAppHistoryObserver(appsListener);
      else if (UserContentType.isVideoContentType(contentType))
        ProfileHistoryManager.getInstance().addVideoHistoryObserver(videosListener);
      // A value of 0 or less means the type has no menu.
      if (contentType.getOptionMenu() > 0)
        setHasOptionsMenu(true);
      // This assumes the host activity is a SherlockFragmentActivity.
      SherlockFragmentActivity sherlockFragmentActivity = (SherlockFragmentActivity)getActivity();
      sherlockFragmentActivity.getSupportActionBar().setTitle(contentType.getTitleResId());
    }
    // The existing adapter is kept if one is already present, so onInflated always has an adapter
    // to wrap.
    if (contentAdapter == null)
      contentAdapter = new ContentAdapterFactory(this);
  }

  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
  {
    int i = contentType.getOptionMenu();
    if (i > 0)
      menuInflater.inflate(i, menu);
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    listView = ((ContentListView)contentView.findViewById(R.id.listview));
    ViewInflater.apply(listView);
    footerView = FetchMoreFooterView.create(listView);
    listView.setOnScrollListener(new ScrollListener(this));
    ContentListView localContentListView = listView;
    CardListAdapter localCardListAdapter = new CardListAdapter(null, null, contentAdapter);
    adapter = localCardListAdapter;
    int i = PhoenixApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.app_detail_normal_padding);
    localContentListView.setAdapter(new ItemPaddingAdapter(localCardListAdapter, i, i));
    // Set only after the list and adapter exist, so onPrepareLoading can show the tips safely.
    contentInited = true;
    PhoenixApplication.getLogger();
    getContentView();
    LogModule localLogModule = LogModule.HISTORY;
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(new BasicNameValuePair("uid", uid));
    LogPageUriSegment logPageUriSegment = contentType.getLogPageUriSegment();
    if (logPageUriSegment != LogPageUriSegment.UNKNOWN)
    {
      PhoenixApplication.getLogger();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.OTHERS;
      LogPageUriSegment.buildSegment(LogPageUriSegment.USER_CENTER, logPageUriSegment);
    }
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Returning true when detached marks the item as handled without acting on it.
    if (getActivity() == null)
      return true;
    // The menu items assume the host is a UserRewindActivity.
    UserRewindActivity localUserRewindActivity = (UserRewindActivity)getActivity();
    switch (item.getItemId())
    {
    default:
      return super.onOptionsItemSelected(item);
    case R.id.menu_favored:
      // Each menu item switches to the app or game variant of the current type. Other types ignore
      // it.
      if (UserContentType.isAppContentType(contentType))
        localUserRewindActivity.showContentType(UserContentType.FAVORITE_APPS);
      else if (UserContentType.isGameContentType(contentType))
        localUserRewindActivity.showContentType(UserContentType.FAVORITE_GAMES);
      break;
    case R.id.menu_commented:
      if (UserContentType.isAppContentType(contentType))
        localUserRewindActivity.showContentType(UserContentType.COMMENT_APPS);
      else if (UserContentType.isGameContentType(contentType))
        localUserRewindActivity.showContentType(UserContentType.COMMENT_GAMES);
      break;
    case R.id.menu_not_installed:
      if (UserContentType.isAppContentType(contentType))
        localUserRewindActivity.showContentType(UserContentType.NOT_INSTALLED_APPS);
      else if (UserContentType.isGameContentType(contentType))
        localUserRewindActivity.showContentType(UserContentType.NOT_INSTALLED_GAMES);
      break;
    case R.id.menu_all_history:
      if (UserContentType.isAppContentType(contentType))
        localUserRewindActivity.showContentType(UserContentType.HISTORY_APPS);
      else if (UserContentType.isGameContentType(contentType))
        localUserRewindActivity.showContentType(UserContentType.HISTORY_GAMES);
    }
    return true;
  }

  protected void onPrepareLoading()
  {
    // The loading tip appears only on an empty list, so a refresh does not cover rows already
    // shown.
    if ((contentInited) && (contentAdapter != null) && (contentAdapter.getCount() == 0))
      TipsHelper.showTips(listView, TipsType.LOADING);
  }

  public void onSaveInstanceState(Bundle outState)
  {
    // The key has to match the one read in onCreate.
    if ((outState != null) && (listView != null))
      outState.putParcelable("ixvilin.intent.extra.LIST_STATE", listView.onSaveInstanceState());
    super.onSaveInstanceState(outState);
  }

  protected void onStartLoading()
  {
    getDataLoader().load();
  }
}
