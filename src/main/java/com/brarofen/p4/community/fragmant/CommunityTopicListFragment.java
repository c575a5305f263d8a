/*
 * Shows the topics of one community group as a refreshable list of cards, in either a normal or a
 * feature scope. onCreate reads the group id and scope from the fragment arguments.
 * createDataLoader builds and caches a TopicListRequest from them, and the inner adapter builds
 * each card's controller and view. The fragment is registered on CommunityEventBus from onAttach
 * to onDetach. While registered, delete, change, remove and update events that report an empty
 * list bring up the empty-state tip through showEmptyTips.
 */
package com.brarofen.p4.community.fragmant;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.community.card.controller.TopicCardController;
import com.brarofen.p4.community.card.model.CommunityTopicCard;
import com.brarofen.p4.community.card.model.parser.TopicParser;
import com.brarofen.p4.community.card.view.CommunityTopicCardView;
import com.brarofen.p4.community.eventbus.CommunityEventBus;
import com.brarofen.p4.community.eventbus.event.DeleteEvent;
import com.brarofen.p4.community.eventbus.event.TopicChangeEvent;
import com.brarofen.p4.community.eventbus.event.TopicRemoveEvent;
import com.brarofen.p4.community.eventbus.event.TopicUpdateEvent;
import com.brarofen.p4.community.http.request.TopicListRequest;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

public class CommunityTopicListFragment extends
    CommunityNetworkListAsyncloadFragment<CommunityTopicCard>
{
  /**
   * Built on the first createDataLoader call and reused by every later call, so its group and mode
   * stay fixed once created.
   */
  private TopicListRequest request;
  private String groupId;
  /**
   * Either "normal" or "feature"; onCreate sets it to "normal" when the argument is missing or
   * blank.
   */
  private String scope;

  /**
   * Does nothing unless the fragment is added. Otherwise it picks the tip by scope, with any scope
   * other than "normal" getting the feature tip. It sets the adapter count to zero so no stale
   * cards stay visible, then refreshes the view state.
   */
  private void showEmptyTips()
  {
    if (isAdded())
    {
      if ("normal".equals(scope))
      {
        TipsHelper.showTips(this.getTipsContainer(), TipsType.COMMUNITY_NO_TOPIC);
      }
      else // scope: feature
      {
        TipsHelper.showTips(this.getTipsContainer(), TipsType.COMMUNITY_NO_FEATURE_TOPIC);
      }

      if (getAdapter() != null)
      {
        getAdapter().setItemCount(0); // clean list
      }

      refreshViewState();
    }
  }

  @Override
  protected final DataLoader<CommunityTopicCard> createDataLoader()
  {
    // Feature scope passes 1 as the second argument and any other scope passes 0. For example,
    // scope "feature" with group "g" gives TopicListRequest("g", 1).
    if (request == null)
    {
      if ("feature".equals(scope))
      {
        request = new TopicListRequest(groupId, 1);
      }
      else
      {
        request = new TopicListRequest(groupId, 0);
      }
    }
    // Each call wraps the same cached request in a new ConvertingDataSource with a fresh
    // TopicParser.
    return new ConvertingDataSource<>(request, new TopicParser());
  }

  @Override
  protected final void onLoadFailed(int requestCode, ExecutionException exception)
  {
    super.onLoadFailed(requestCode, exception);
    // getActivity is null once detached, and the toast needs it as context.
    if (getActivity() != null)
    {
      Toast.makeText(getActivity(), R.string.pull_to_refresh_failed_message,
          Toast.LENGTH_LONG).show();
    }
  }

  @Override
  protected final CardAdapter<CommunityTopicCard> createAdapter()
  {
    return new TopicCardAdapter();
  }

  @Override
  protected final void showNoTopicTips()
  {
    // Unlike showEmptyTips, this only shows the tip: it neither checks isAdded nor clears the
    // list.
    if ("normal".equals(scope))
    {
      TipsHelper.showTips(this.getTipsContainer(), TipsType.COMMUNITY_NO_TOPIC);
    }
    else
    // scope: feature
    {
      TipsHelper.showTips(this.getTipsContainer(), TipsType.COMMUNITY_NO_FEATURE_TOPIC);
    }
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.community_topic_list;
  }

  @Override
  protected final void onDataLoaded()
  {
    super.onDataLoaded();
    showEmptyTips();
  }

  @Override
  protected final boolean isRefreshable()
  {
    return true;
  }

  @Override
  protected void showUsbProxyTipsView()
  {
    // Unsupported
  }

  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // Paired with the unregister in onDetach, so the event handlers below only run while attached.
    CommunityEventBus.getInstance().register(this);
  }

  public void onCreate(Bundle icicle)
  {
    super.onCreate(icicle);
    Bundle bundle = getArguments();
    // Without arguments, both groupId and scope stay null.
    if (bundle != null)
    {
      groupId = bundle.getString("group_id");
      scope = bundle.getString("scope");
      // isEmpty is true for both null and "", so either becomes "normal".
      if (TextUtils.isEmpty(scope))
      {
        scope = "normal"; // normal / feature
      }
    }
  }

  public void onDestroy()
  {
    super.onDestroy();

    // Releases the loader held by the adapter when the fragment is destroyed.
    DataLoader<CommunityTopicCard> dataSource = this.getAdapter().getDataSource();
    if (dataSource != null)
    {
      dataSource.release();
    }
  }

  public void onDetach()
  {
    super.onDetach();
    CommunityEventBus.getInstance().unregister(this);
  }

  public void onEventMainThread(DeleteEvent deleteEvent)
  {
    // Each of the four handlers acts only when its event flags the list as empty and the fragment
    // is still added.
    if (deleteEvent.listEmpty && isAdded())
    {
      showEmptyTips();
    }
  }

  public void onEventMainThread(TopicChangeEvent topicChangeEvent)
  {
    if (topicChangeEvent.listEmpty && isAdded())
    {
      showEmptyTips();
    }
  }

  public void onEventMainThread(TopicRemoveEvent topicRemoveEvent)
  {
    if (topicRemoveEvent.listEmpty && isAdded())
    {
      showEmptyTips();
    }
  }

  public void onEventMainThread(TopicUpdateEvent topicUpdateEvent)
  {
    if (topicUpdateEvent.listEmpty && isAdded())
    {
      showEmptyTips();
    }
  }
  
  @Override
  protected void onInflated(View view, Bundle savedInstanceState)
  {
    super.onInflated(view, savedInstanceState);

    // The default segment is detail plus group; feature scope appends the feature segment.
    String segment = LogPageUriSegment.buildSegment(LogPageUriSegment.DETAIL,
        LogPageUriSegment.GROUP);
    
    if ("feature".equals(scope))
    {
      segment = LogPageUriSegment.buildSegment(LogPageUriSegment.DETAIL,
          LogPageUriSegment.GROUP, LogPageUriSegment.FEATURE);
    }

    BasicNameValuePair idPair =
        new BasicNameValuePair(LogPageUriParams.ID.getKey(), String.valueOf(groupId));
    PhoenixApplication.getLogManager();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.COMMUNITY;
    BasicNameValuePair[] params = new BasicNameValuePair[] { idPair };
  }

  private final class TopicCardAdapter extends
      com.brarofen.p4.adapter.ItemAdapter
  {
    private TopicCardAdapter()
    {
    }

    @Override
    protected final BaseController createController(int viewType, BaseModel item)
    {
      // Each controller gets a flag that is true only when scope is "feature".
      return new TopicCardController("feature".equals(scope));
    }

    @Override
    protected final BaseView createView(int viewType, BaseModel item, ViewGroup parent)
    {
      // The same card view is inflated into parent for every viewType and item.
      return CommunityTopicCardView.inflate(parent);
    }
  }
}
