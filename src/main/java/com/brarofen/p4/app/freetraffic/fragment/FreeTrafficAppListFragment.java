/*
 * Shows a paged card list of free-traffic apps, with a traffic dashboard and a pending-install
 * card as list headers and a fetch-more footer. onInflated builds the adapter chain and footer,
 * registers a traffic-change receiver and a login/logout receiver on the activity, and checks for
 * pending installs. onStartLoading requests banners, creates a fresh converting data source, loads
 * the first page and rebuilds the dashboard. Traffic broadcasts add to a running megabyte total
 * that redraws the dashboard, while login and logout rebuild both header cards. onDestroy cancels
 * the install task and unregisters both receivers.
 */
package com.brarofen.p4.app.freetraffic.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.entities.app.BannerInfo;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardListAdapter;
import com.brarofen.p4.adapter.ItemPaddingAdapter;
import com.brarofen.p4.app.adapter.ContentCardAdapter;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.freetraffic.app.AppsDownloadHelper;
import com.brarofen.p4.app.freetraffic.http.provider.FreeTrafficAppListProvider;
import com.brarofen.p4.app.freetraffic.http.request.FreeTrafficInfoRequest;
import com.brarofen.p4.app.freetraffic.views.notifycard.WaitForInstallNotifyCardView;
import com.brarofen.p4.app.http.request.BannerRequest;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.fragment.PauseResumeCallback;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.FetchMoreFooterView;
import com.brarofen.p4.view.HomePageBannerView;
import com.brarofen.p4.view.NetContentListView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class FreeTrafficAppListFragment extends NetworkAsyncLoadFragment implements PauseResumeCallback {

  /**
   * Created in onStartLoading, so fetchMore works only after a start has run.
   */
  ConvertingDataSource<IAppLiteInfo, AppCardModel> cardLoader;
  CardListAdapter cardAdapter;
  ContentCardAdapter appAdapter;
  NetContentListView listView;
  protected int tabIndex;
  FetchMoreFooterView footerView;
  Intent intent;
  View noMoreView;
  /**
   * Running megabyte total that only the traffic receiver adds to, starting from 0.
   */
  double trafficMb;
  WaitForInstallNotifyCardView waitForInstallCard;
  private InstallAppsTask installAppsTask;

  /**
   * Scroll state restored in onCreate under the same key that onSaveInstanceState writes.
   */
  Parcelable listState;
  /**
   * A value of 0 means the span colour is not resolved yet, so updateDashboard resolves it and
   * caches it.
   */
  int dashboardTextColor;
  View dashboardView;

  private BroadcastReceiver trafficReceiver;
  private BroadcastReceiver loginReceiver;

  HomePageBannerView bannerView;
  private BannerRequest freeFlowRequest;

  /**
   * Reads the returnable downloads off the main thread, then adds them as a header card on the
   * main thread.
   */
  private final class InstallAppsTask extends AsyncTask<Void, Integer, List> {
    private InstallAppsTask() {}

    @Override
    protected final List doInBackground(Void... params) {
      return AppsDownloadHelper.getReturnableDownloads();
    }

    @Override
    protected final void onPostExecute(List appDownloadTasks) {
      // A detached or unadded fragment gets no card, and an empty result adds nothing.
      if (!FreeTrafficAppListFragment.this.isDetached() && FreeTrafficAppListFragment.this.isAdded() && appDownloadTasks.size() > 0) {
        // Re-checks for an existing card so the same header is never added twice.
        if (waitForInstallCard == null) {
          waitForInstallCard = WaitForInstallNotifyCardView.create(listView, appDownloadTasks);
          waitForInstallCard.setDismissListener(new InstallCardListener(FreeTrafficAppListFragment.this));
          cardAdapter.addHeaderView(waitForInstallCard);
        }
      }
    }
  }

  public FreeTrafficAppListFragment() {
    intent = null;
  }

  protected int getLayoutResId() {
    return R.layout.aa_common_listview_card;
  }

  /**
   * freeFlowRequest is built here because onStartLoading calls it on every start.
   */
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null)
      listState = savedInstanceState.getParcelable("ixvilin.intent.extra.LIST_STATE");

    freeFlowRequest = new BannerRequest("FREE_FLOW");
  }

  /**
   * Cancelling the task keeps onPostExecute from touching views after destroy; the fields are
   * cleared so that a later onInflated registers the receivers again.
   */
  public void onDestroy() {
    super.onDestroy();

    if (installAppsTask != null) {
      TaskExecutor.cancel(installAppsTask);
      installAppsTask = null;
    }

    if (trafficReceiver != null) {
      getActivity().unregisterReceiver(trafficReceiver);
      trafficReceiver = null;
    }

    if (loginReceiver != null) {
      getActivity().unregisterReceiver(loginReceiver);
      loginReceiver = null;
    }
  }

  protected void onInflated(View contentView, Bundle savedInstanceState) {
    bannerView = new HomePageBannerView(contentView.getContext());
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    LogPageUriSegment.FREE_TRAFFIC.getSegment();

    BasicNameValuePair[] basicNameValuePairs = new BasicNameValuePair[0];

    // ItemPaddingAdapter wraps CardListAdapter, which wraps ContentCardAdapter, so
    // appAdapter.getCount() counts apps only and leaves out headers and footers when paging.
    listView = (NetContentListView) contentView.findViewById(R.id.listview);
    listView.setFetchMoreEnabled(true);
    ViewInflater.configure(listView);
    appAdapter = new ContentCardAdapter();
    cardAdapter = new CardListAdapter(null, null, appAdapter);

    int itemPadding = PhoenixApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.app_detail_normal_padding);
    listView.setAdapter(new ItemPaddingAdapter(cardAdapter, 0, itemPadding));

    new ShareBitmapCapture(this);

    // The footer stays hidden until a load shows it.
    footerView = FetchMoreFooterView.create(listView);
    footerView.hideAll();
    cardAdapter.addFooterView(footerView);
    listView.setOnScrollListener(new SummaryLoadTask(this));

    // The null checks keep one receiver of each kind if onInflated runs again before onDestroy.
    if (trafficReceiver == null) {
      trafficReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if ("ixvilin.intent.action.FREE_TRAFFIC_CHANGE".equals(intent.getAction())) {
            // A missing extra reads as 0, which leaves the total unchanged.
            long increaedTrafficMb = intent.getLongExtra("ixvilin.intent.extra.FREE_TRAFFIC_CHANGE", 0);

            // the extra is in bytes, the running total in megabytes
            trafficMb += increaedTrafficMb * 1.0 / 1048576.0;
            // For example, an extra of 5242880 adds exactly 5.0 MB before the dashboard redraws.
            updateDashboard(trafficMb);
          }
        }
      };
      IntentFilter trafficChangeIntent = new IntentFilter();
      trafficChangeIntent.addAction("ixvilin.intent.action.FREE_TRAFFIC_CHANGE");
      getActivity().registerReceiver(trafficReceiver, trafficChangeIntent);
    }
    if (loginReceiver == null) {
      loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          // Both events change the auth token that the dashboard and install card depend on.
          if ("pheonix.intent.action.LOGIN_SUCCESS".equals(intent.getAction()) || "pheonix.intent.action.LOGOUT_SUCCESS".equals(intent.getAction())) {
            refreshDashboard();
            refreshInstallCard();
          }
        }
      };
      IntentFilter loginIntent = new IntentFilter();
      loginIntent.addAction("pheonix.intent.action.LOGIN_SUCCESS");
      loginIntent.addAction("pheonix.intent.action.LOGOUT_SUCCESS");
      getActivity().registerReceiver(loginReceiver, loginIntent);
    }

    refreshInstallCard();
  }

  protected void onPrepareLoading() {
    TipsHelper.showTips(getContentView(), TipsType.LOADING);
  }

  /**
   * Replaces any existing dashboard with a fresh one showing the initial tip and a view button at
   * header index 1. When an auth token exists, it then asks FreeTrafficInfoRequest asynchronously,
   * and the reply goes to SubscribedListener. Logged out, the initial tip stays.
   */
  void refreshDashboard() {
    if (getActivity() == null) {
      return;
    }

    if (dashboardView != null) {
      cardAdapter.removeView(dashboardView);
      dashboardView = null;
    }
    dashboardView = LayoutInflater.from(getActivity()).inflate(R.layout.aa_free_traffic_dashboard_layout, null);
    String dashboardMsg = String.format(PhoenixApplication.getAppContext().getString(R.string.free_traffic_dashboard_init_tip));
    ((TextView) dashboardView.findViewById(R.id.dashboard_textview)).setText(dashboardMsg);
    ((Button) dashboardView.findViewById(R.id.dashboard_action_button)).setText(R.string.view);
    ((Button) dashboardView.findViewById(R.id.dashboard_action_button)).setOnClickListener(new SubscribeStateHandler(this));
    cardAdapter.insertHeaderView(1, dashboardView);

    if (!TextUtils.isEmpty(AccountConfig.getWDJAuth())) {
      PhoenixApplication.getDataCache().executeAsync(new FreeTrafficInfoRequest(), new SubscribedListener(this));
    }
  }

  // Shows the remaining traffic (in megabytes) on the dashboard, or removes the dashboard when nothing is left.
  void updateDashboard(double trafficSize) {
    // Without a dashboard this does nothing.
    if (dashboardView != null) {
      if (trafficSize > 0) {
        // If the styled attributes come back null, the colour stays 0, so the next call tries
        // again.
        if (dashboardTextColor == 0) {
          TypedArray theAttrs = dashboardView.getContext().obtainStyledAttributes(com.brarofen.phoenix2.R.styleable.NirvanaTheme);
          int textColor = R.color.explore_home_color_normal;
          if (theAttrs != null) {
            textColor = theAttrs.getResourceId(5, R.color.explore_home_color_normal);
            dashboardTextColor = dashboardView.getContext().getResources().getColor(textColor);
            theAttrs.recycle();
          }
        }

        // A positive amount picks the afford tip and the exchange button; otherwise the not-afford
        // tip and the view button are used.
        int amount = ExchangeTelChargeFragment.pickAmount(trafficSize);
        String dashboardFormat;
        // Megabytes are turned back into bytes for formatting; for example, 2.5 becomes 2621440.
        String costString = TextUtil.formatSizeInfo(trafficSize * 1048576);

        if (amount > 0)
          dashboardFormat = String.format(PhoenixApplication.getAppContext().getString(R.string.free_traffic_dashboard_afford_tip), costString, amount);
        else
          dashboardFormat = String.format(PhoenixApplication.getAppContext().getString(R.string.free_traffic_dashboard_not_afford_tip), costString);

        // Only the first occurrence of the formatted size in the message is coloured.
        int spanStart = dashboardFormat.indexOf(costString);
        int spanEnd = costString.length() + spanStart;
        SpannableString spannable = new SpannableString(dashboardFormat);
        spannable.setSpan(new ForegroundColorSpan(dashboardTextColor), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) dashboardView.findViewById(R.id.dashboard_textview)).setText(spannable);

        ((Button) dashboardView.findViewById(R.id.dashboard_action_button)).setText(amount > 0 ? R.string.free_traffic_dashboard_exchange : R.string.view);
      } else {
        // A total of zero or less drops the dashboard; refreshDashboard inflates a new one later.
        cardAdapter.removeView(dashboardView);
        dashboardView = null;
      }
    }
  }

  /**
   * Logged out with a card shown, the card is removed; logged in with no card, the task is
   * restarted after cancelling any earlier run. The other two combinations change nothing.
   */
  void refreshInstallCard() {
    if (waitForInstallCard != null && TextUtils.isEmpty(AccountConfig.getWDJAuth())) {
      cardAdapter.removeView(waitForInstallCard);
      waitForInstallCard = null;
    } else if (waitForInstallCard == null && !TextUtils.isEmpty(AccountConfig.getWDJAuth())) {
      if (installAppsTask != null) {
        TaskExecutor.cancel(installAppsTask);
        installAppsTask = null;
      }
      installAppsTask = new InstallAppsTask();
      TaskExecutor.execute(installAppsTask, new Void[]{});
    }
  }

  /**
   * Added once, only when no apps are listed; it goes at footer index 0, ahead of the fetch-more
   * footer.
   */
  void showNoMoreView() {
    if (appAdapter.getCount() == 0 && noMoreView == null && getActivity() != null) {
      noMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.aa_free_traffic_no_more_layout, null);
      if (noMoreView != null) {
        cardAdapter.insertFooterView(0, noMoreView);
      }
      if (listView != null) {
        listView.setSelector(R.color.transparent);
      }
    }
  }

  void fetchMore() {
    // The offset is the number of apps already listed, so with 20 loaded this asks for items 20 to
    // 29.
    cardLoader.load(appAdapter.getCount(), 10, new FetchMoreCallback(this));
  }

  public void onSaveInstanceState(Bundle outState) {
    // Saves the list scroll state under the key that onCreate reads back.
    if (outState != null && listView != null) {
      Parcelable listState = listView.onSaveInstanceState();
      outState.putParcelable("ixvilin.intent.extra.LIST_STATE", listState);
    }

    super.onSaveInstanceState(outState);
  }

  protected void onStartLoading() {
    // Asks for the first 40 banners; bannerCallback is already set because field initializers run
    // at construction.
    freeFlowRequest.load(0, 40, bannerCallback);
    // A reload asks for as many items as are already shown, so 35 listed reloads 35; an empty list
    // asks for 20.
    int pageSize = appAdapter.getCount() != 0 ? appAdapter.getCount() : 20;
    // A new data source on each start makes paging begin again at offset 0.
    cardLoader = new ConvertingDataSource<IAppLiteInfo, AppCardModel>(new FreeTrafficAppListProvider(),
        new AppCardConverter(CardViewModelAppImpl.AppType.FREE_TRAFFIC, CardViewModel.TagType.TAG));
    cardLoader.load(0, pageSize, new InitialLoadCallback(this));
    refreshDashboard();
  }

  private DataLoader.BannerCallback<BannerInfo> bannerCallback = new OnBoardAdapter(this);

  @Override
  public final void pause() {
    // listView is set in onInflated, so pause and resume need the view to be inflated first.
    listView.pause();
  }

  @Override
  public final void resume() {
    listView.resume();
  }
}
