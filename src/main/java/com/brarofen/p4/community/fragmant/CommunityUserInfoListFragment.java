/*
 * Lists the groups the user has joined as a four-column grid inside a pull-to-refresh list, with a
 * banner of the user's stats above it for a logged-in user. createLoader wraps a joined-groups
 * source in a converter to GroupCardModel. The base fragment hands the cards to UserInfoAdapter,
 * which passes them to the grid's item adapter and takes its count and views from the grid
 * adapter. Each load also fetches the user's stats in UserStatLoadTask for the banner, and group
 * and topic events refresh both the stats and the list through hideRefreshHeader.
 */
package com.brarofen.p4.community.fragmant;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.GridAdapter;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.community.card.controller.GroupCardController;
import com.brarofen.p4.community.card.model.GroupCardModel;
import com.brarofen.p4.community.card.model.converter.GroupCardModelConverter;
import com.brarofen.p4.community.card.view.CommunityGroupGridCardView;
import com.brarofen.p4.community.eventbus.CommunityEventBus;
import com.brarofen.p4.community.eventbus.event.DeleteEvent;
import com.brarofen.p4.community.eventbus.event.GroupUpdateEvent;
import com.brarofen.p4.community.eventbus.event.JoinGroupEvent;
import com.brarofen.p4.community.eventbus.event.QuitGroupEvent;
import com.brarofen.p4.community.eventbus.event.TopicRemoveEvent;
import com.brarofen.p4.community.http.model.CommunityGroupModel;
import com.brarofen.p4.community.http.model.CommunityUserStatModel;
import com.brarofen.p4.community.http.request.UserStatRequest;
import com.brarofen.p4.community.http.source.CommunityListSource;
import com.brarofen.p4.community.http.source.GroupListSource;
import com.brarofen.p4.community.views.CommunityUserInfoBannerView;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.fragment.PullToRefreshAsyncloadFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

public class CommunityUserInfoListFragment extends PullToRefreshAsyncloadFragment<GroupCardModel>
{
  /**
   * Created by the first createLoader call and reused by later ones.
   */
  private CommunityListSource joinedGroupsRequest;
  /**
   * Null when not logged in.
   */
  private CommunityUserInfoBannerView bannerView;
  private GridAdapter cardAdapter;
  /**
   * Holds the card data that cardAdapter lays out; both fields are set in createAdapter.
   */
  private GroupCardFactory cardFactory;

  private final class GroupCardFactory extends ItemAdapter
  {

    @Override
    protected BaseController createController(int itemViewType, BaseModel model)
    {
      return new GroupCardController();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected BaseView createView(int itemViewType, BaseModel model, ViewGroup parent)
    {
      return CommunityGroupGridCardView.inflate(parent);
    }

  }

  /**
   * The adapter the base fragment sees. setData stores the list through super and also hands it to
   * cardFactory, while the count and the views come from cardAdapter rather than from the list
   * itself.
   */
  private final class UserInfoAdapter extends CardAdapter<GroupCardModel>
  {
    @Override
    public void setData(List<GroupCardModel> data)
    {
      super.setData(data);
      cardFactory.setData(data);
    }

    @Override
    public int getCount()
    {
      return cardAdapter.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      return cardAdapter.getView(position, convertView, parent);
    }

  }

  private final class UserStatLoadTask extends
      AsyncTask<Void, CommunityUserStatModel, CommunityUserStatModel>
  {

    @Override
    protected CommunityUserStatModel doInBackground(Void... params)
    {
      // Runs on a background thread and returns null if the request fails.
      return loadUserStat();
    }

    @Override
    protected void onPostExecute(CommunityUserStatModel model)
    {
      super.onPostExecute(model);
      // bannerView is null when logged out; a null model from a failed request is still passed on
      // to the banner.
      if (bannerView != null) {
        bannerView.setUserStat(model);
      }
    }

  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    CommunityEventBus.getInstance().register(this);
  }

  @Override
  protected final CardAdapter<GroupCardModel> createAdapter()
  {
    // cardFactory and cardAdapter must be assigned here before UserInfoAdapter is used, since its
    // methods read those fields.
    UserInfoAdapter adapter = new UserInfoAdapter();
    cardFactory = new GroupCardFactory();
    cardAdapter = new GridAdapter(cardFactory);
    // Four cards per row.
    cardAdapter.setColumnCount(4);
    return adapter;
  }

  @Override
  protected final void showEmptyView()
  {
    if (bannerView != null) {
      // Shows the banner's note that no group has been joined; when logged out there is no banner,
      // so nothing is shown.
      bannerView.findViewById(R.id.no_joined_group).setVisibility(View.VISIBLE);
    }
    // Ends the pull-to-refresh state even though no data arrived.
    onRefreshComplete();
  }

  @Override
  protected final DataLoader<GroupCardModel> createLoader()
  {
    if (joinedGroupsRequest == null) {
      joinedGroupsRequest =
          new GroupListSource("joined",
              "");
    }
    // Each CommunityGroupModel from the source is turned into a GroupCardModel by
    // GroupCardModelConverter.
    return new ConvertingDataSource<CommunityGroupModel, GroupCardModel>(joinedGroupsRequest, new GroupCardModelConverter());
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.group_grid_joined_list;
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    super.onInflated(contentView, savedInstanceState);
    // The banner is added only for logged-in users, so bannerView stays null otherwise. Code that
    // uses bannerView checks for null.
    if (!AccountConfig.isLogin()) {
      TipsHelper.showTips(getContentView(),
          TipsType.COMMUNITY_NEED_LOGIN);
    } else {
      bannerView = CommunityUserInfoBannerView.newInstance(getActivity());
      getViewAdapter().addHeaderView(bannerView);
    }
    LogPageUriSegment.buildSegment(LogPageUriSegment.COMMUNITY, LogPageUriSegment.MINE);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.COMMUNITY;
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }

  @Override
  protected void onStartLoading()
  {
    super.onStartLoading();
    // Stats are fetched again each time the list starts loading, together with the base class's
    // load.
    TaskExecutor.execute(new UserStatLoadTask(), new Void[] {});
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
    CommunityEventBus.getInstance().unregister(this);
  }

  private static CommunityUserStatModel loadUserStat()
  {
    CommunityUserStatModel model = null;
    UserStatRequest request =
        new UserStatRequest();
    // The stats are requested for the logged-in account's uid.
    request.getRequestBuilder().setUid(
        AccountConfig.getWDJUid());
    try {
      model = PhoenixApplication.getDataCache().execute(request);
    } catch (ExecutionException e) {
      // do nothing.
    }
    return model;
  }

  public void onEventMainThread(GroupUpdateEvent event)
  {
    if (event.success && isAdded()) {
      hideRefreshHeader();
    }
  }

  public void onEventMainThread(QuitGroupEvent event)
  {
    if (event.success && isAdded()) {
      hideRefreshHeader();
    }
  }

  public void onEventMainThread(DeleteEvent event)
  {
    if (event.success && isAdded()) {
      hideRefreshHeader();
    }

  }

  public void onEventMainThread(JoinGroupEvent event)
  {
    if (event.success && isAdded()) {
      hideRefreshHeader();
    }
  }

  /**
   * Shared by every group and topic event handler. It hides the no-joined-groups note, then
   * refetches the stats and reloads the list, so the banner and the grid both show the data after
   * the change.
   */
  private void hideRefreshHeader()
  {
    // Skips all the work when the fragment has no live activity to show the results in.
    if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
      return;
    }
    // bannerView is null when not logged in.
    if (bannerView != null) {
      bannerView.findViewById(R.id.no_joined_group).setVisibility(View.GONE);
    }
    TaskExecutor.execute(new UserStatLoadTask(), new Void[] {});
    reload();
  }

  public void onEventMainThread(TopicRemoveEvent event)
  {
    if (event.success && isAdded()) {
      hideRefreshHeader();
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();
    if (bannerView != null) {
      // Refreshes the banner each time the page returns to the foreground.
      bannerView.refresh();
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Releases the loader's request when the fragment is destroyed, and is skipped when there is
    // none.
    DataLoader<GroupCardModel> dataLoader = getLoader().getRequest();
    if (dataLoader != null) {
      dataLoader.release();
    }
  }
}
