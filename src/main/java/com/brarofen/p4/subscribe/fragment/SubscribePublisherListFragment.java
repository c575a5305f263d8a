/*
 * Lists publishers for one of three tabs, chosen by the type argument: subscribed, explore or a
 * single category. createLoader builds the request for that type and wraps it with listModel, so
 * responses become PublisherCardModel items for the adapter. A subscription listener, registered
 * in onCreate and removed in onDestroy, feeds onSubscribeChanged. That method either patches a
 * matching card in place or reloads the list. Reloads requested while the fragment is hidden are
 * recorded in pendingRefresh and run from setUserVisibleHint once the fragment becomes visible.
 */
package com.brarofen.p4.subscribe.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.model.ListModel;
import com.brarofen.p4.subscribe.card.model.PublisherCardModel;
import com.brarofen.p4.subscribe.core.SubscribeInfo;
import com.brarofen.p4.subscribe.core.SubscribeManager;
import com.brarofen.p4.subscribe.http.model.SubscribeChangedEvent;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.p4.subscribe.http.request.ExplorePublisherRequest;
import com.brarofen.p4.subscribe.http.request.SubscribedPublisherRequest;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.utils.ActivityUtils;

import java.util.Iterator;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

public class SubscribePublisherListFragment extends NetworkListAsyncloadFragment<PublisherCardModel>
{

  /**
   * Selects the request, the empty message and the log segment for the list.
   */
  public static enum FragmentType
  {
    SUBSCRIBED, EXPLORER, CATEGORY
  }

  private FragmentType type;
  /**
   * Read from arguments only for CATEGORY, so it stays 0 for the other types.
   */
  private int categoryId;
  private String uid;

  /**
   * Set when a reload was wanted while the fragment was hidden; cleared as soon as the reload
   * runs.
   */
  private boolean pendingRefresh = false;

  private ListModel<SubscribePublisher, PublisherCardModel> listModel = new PublisherCardListModel(this);

  private SubscribeManager.SubscribeStateListener subscribeListener = new PublisherSubscribeListener(this);

  /**
   * Either reloads now or defers. While the fragment is not visible to the user it only sets
   * pendingRefresh, so a hidden tab does not reload on every subscription change.
   */
  private void refreshIfVisible()
  {
    if (!getUserVisibleHint())
    {
      pendingRefresh = true;
    }
    else
    {
      pendingRefresh = false;

      // Tips go first so that no empty or error tip lingers over the reloaded list.
      clearTips();
      resetState();
      reload();
    }
  }

  private void clearTips()
  {
    if (ActivityUtils.isAlive(getActivity()))
    {
      TipsHelper.hideTips(getContentView());
    }
  }

  public final FragmentType getFragmentType()
  {
    return type;
  }

  protected CardAdapter<PublisherCardModel> createAdapter()
  {
    return new PublisherCardAdapter(this);
  }

  @Override
  protected DataLoader<PublisherCardModel> createLoader()
  {
    ConvertingDataSource loader = null;
    // uid can still be empty here, so it is refilled from the account at load time.
    if (TextUtils.isEmpty(uid))
    {
      uid = AccountConfig.getWDJUid();
    }
    // Each type maps to its own request, but all three share listModel, so the conversion to cards
    // is the same for each.
    switch (type)
    {
    case SUBSCRIBED:
      loader = new ConvertingDataSource<>(new SubscribedPublisherRequest(uid, 0), listModel);
      break;
    case EXPLORER:
      loader = new ConvertingDataSource<>(new ExplorePublisherRequest(uid, categoryId, false), listModel);
      break;
    case CATEGORY:
      loader = new ConvertingDataSource<>(new ExplorePublisherRequest(uid, categoryId), listModel);
      break;
    default:
      break;
    }
    return loader;
  }

  @Override
  protected final void onLoadFailed(int arg1, ExecutionException arg2)
  {
    super.onLoadFailed(arg1, arg2);
  }

  // Updates the matching card in place; reloads the list when the change
  // cannot be applied to the loaded cards.
  protected void onSubscribeChanged(SubscribeInfo info)
  {
    if (getAdapter() != null && info != null && info.getId() != null)
    {
      if (getAdapter().getData() != null && getAdapter().getData().size() > 0)
      {
        clearTips();
      }
      // A SubscribeChangedEvent always triggers a reload, even when the changed publisher is
      // already on screen.
      if (info instanceof SubscribeChangedEvent)
      {
        refreshIfVisible();
      }
      else
      {
        if (getAdapter().getData() != null)
        {
          Iterator<PublisherCardModel> iterator = getAdapter().getData().iterator();
          while (iterator.hasNext())
          {
            PublisherCardModel cardModel = iterator.next();
            // Only the first card with the same publisher id is updated, and the method returns
            // right after.
            if (TextUtils.equals(info.getId(), cardModel.getPublisher().getId()))
            {
              cardModel.getPublisher().setSubscribeStatus(info.hasSubscribed());
              getAdapter().notifyDataSetChanged();
              return;
            }
          }
        }
        // No card matched. The subscribed and explore lists reload so they can pick up the change;
        // category lists stay as they are.
        if (type == FragmentType.SUBSCRIBED || type == FragmentType.EXPLORER)
        {
          refreshIfVisible();
        }
      }
    }
  }

  /**
   * Both adapter factories return a PublisherCardAdapter bound to this fragment.
   */
  protected CardAdapter<PublisherCardModel> createListAdapter()
  {
    return createAdapter();
  }

  @Override
  protected void showEmptyView()
  {
    if (ActivityUtils.isAlive(getActivity()))
    {
      String msg = "";
      // The empty tip text depends on the list type.
      switch (type)
      {
      case SUBSCRIBED:
        msg = getString(R.string.subscribe_no_subscribed);
        break;
      case EXPLORER:
        msg = getString(R.string.subscribe_no_more_publisher);
        break;
      case CATEGORY:
        msg = getString(R.string.subscribe_no_category_publisher);
        break;
      default:
        break;
      }
      TipsHelper.showEmptyTips(getContentView(), msg);
    }
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.subscribe_publisher_list_layout;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle data = getArguments();
    if (data != null)
    {
      // A missing type falls back to CATEGORY, and a missing uid falls back to the current
      // account's uid.
      type = (FragmentType) data.getSerializable("type");
      if (type == null)
      {
        type = FragmentType.CATEGORY;
      }
      uid = data.getString("uid");
      if (uid == null)
      {
        uid = AccountConfig.getWDJUid();
      }
      if (type == FragmentType.CATEGORY)
      {
        categoryId = data.getInt("category_id");
      }
      // Registered only when arguments are present; onDestroy unregisters it.
      SubscribeManager.getInstance().addListener(subscribeListener);
    }
  }

  @Override
  public void onDestroy()
  {
    SubscribeManager.getInstance().removeListener(subscribeListener);
    super.onDestroy();
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    super.onInflated(contentView, savedInstanceState);
    PhoenixApplication.getLogger();
    getContentView();
    LogModule mod = LogModule.SUBSCRIBE;
    switch (type)
    {
    case SUBSCRIBED:
      PhoenixApplication.getLogger();
      UrlPackage.Vertical subscribed = UrlPackage.Vertical.SUBSCRIBE;
      LogPageUriSegment.SUBSCRIBE_SUBSCRIPTION_SUBSCRIBED.getSegment();
      BasicNameValuePair[] subscribedParams = {};
      break;
    case EXPLORER:
      PhoenixApplication.getLogger();
      UrlPackage.Vertical explore = UrlPackage.Vertical.SUBSCRIBE;
      LogPageUriSegment.SUBSCRIBE_SUBSCRIPTION_EXPLORER.getSegment();
      BasicNameValuePair[] exploreParams = {};
      break;
    case CATEGORY:
      PhoenixApplication.getLogger();
      UrlPackage.Vertical category = UrlPackage.Vertical.SUBSCRIBE;
      // Category pages append the id to the segment, so id 7 gives the segment followed by _7.
      String segment = LogPageUriSegment.SUBSCRIBE_SUBSCRIPTION_CATEGORY.getSegment() + "_" + categoryId;
      BasicNameValuePair[] categoryParams = {};
      break;
    default:
      break;
    }
  }

  /**
   * Exposes the converter that the loader uses, which was built with this fragment.
   */
  public final ListModel<SubscribePublisher, PublisherCardModel> getListModel()
  {
    return listModel;
  }

  /**
   * Runs a deferred reload when the hint changes; refreshIfVisible defers again if the fragment is
   * still hidden.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    super.setUserVisibleHint(isVisibleToUser);
    if (pendingRefresh)
    {
      refreshIfVisible();
    }
  }

}
