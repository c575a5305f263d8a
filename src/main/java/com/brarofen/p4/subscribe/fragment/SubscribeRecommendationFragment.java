/*
 * Lists recommended publishers as cards for a user and a type, on top of
 * SubscribePublisherListFragment. onCreate reads the uid and type from the arguments. createLoader
 * then falls back to the account uid when none was given and builds a RecommendationLoader, whose
 * mapper turns each SubscribePublisher into a card model. When a result carries a non-null message
 * and the activity is still valid, the loader posts an OnBoardListener to the main handler.
 */
package com.brarofen.p4.subscribe.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.account.AccountConfig;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.loader.ConvertingResultDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.model.ListModel;
import com.brarofen.p4.subscribe.activity.SubscribeSubscriptionActivity;
import com.brarofen.p4.subscribe.card.model.PublisherCardModel;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.p4.subscribe.http.request.RecommendationPublishersRequest;
import com.brarofen.utils.ActivityUtils;

import org.apache.http.message.BasicNameValuePair;

public class SubscribeRecommendationFragment extends SubscribePublisherListFragment
{
  /**
   * Set from the "uid" argument in onCreate; createLoader replaces it with
   * AccountConfig.getWDJUid() when it is null or empty.
   */
  protected String uid;
  /**
   * The "argu_type" argument. It is sent with the request and compared with the name of
   * DetailPageType.LAST.
   */
  protected String argType;

  @Override
  protected final ItemAdapter<PublisherCardModel> createAdapter()
  {
    RecommendationCardAdapter adapter = new RecommendationCardAdapter(this);
    return adapter;
  }

  @Override
  protected DataLoader<PublisherCardModel> createLoader()
  {
    if (TextUtils.isEmpty(this.uid))
      this.uid = AccountConfig.getWDJUid();
    RecommendationPublishersRequest request = new RecommendationPublishersRequest(this.uid, this.argType);
    // True only when argType exactly equals the name of LAST; a null type or any other value gives
    // false.
    boolean lastType = SubscribeSubscriptionActivity.DetailPageType.LAST.name().equals(this.argType);
    return new RecommendationLoader(request, new PublisherCardMapper(lastType));
  }

  @Override
  protected final CardAdapter<PublisherCardModel> createListAdapter()
  {
    // Both adapter factories return a new RecommendationCardAdapter built on this fragment.
    return createAdapter();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      this.uid = arguments.getString("uid");
      this.argType = arguments.getString("argu_type");
    }
  }

  @Override
  protected void onInflated(View view, Bundle savedInstanceState)
  {
    super.onInflated(view, savedInstanceState);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.SUBSCRIBE;
    LogPageUriSegment.SUBSCRIBE_RECOMMENDATION_TOPIC.getSegment();
    BasicNameValuePair[] params = new BasicNameValuePair[1];
    String key = LogPageUriParams.TYPE.name();
    params[0] = new BasicNameValuePair(key, this.argType);
  }

  public final class RecommendationLoader extends ConvertingResultDataSource<RecommendationPublishersRequest, SubscribePublisher, PublisherCardModel>
  {
    public RecommendationLoader(RecommendationPublishersRequest request, ListModel<SubscribePublisher, PublisherCardModel> mapper)
    {
      super(request, mapper);
    }

    @Override
    protected final Object getRequestKey(RecommendationPublishersRequest request)
    {
      // The request's message field serves as this source's request key.
      return request.message;
    }

    @Override
    protected final void onResult(Object result)
    {
      String message = (String)result;
      // Posting through the main handler runs the OnBoardListener on the main thread, whatever
      // thread delivers the result. Nothing is posted for a null message or an invalid activity.
      if ((message != null) && (ActivityUtils.isActivityValid(SubscribeRecommendationFragment.this.getActivity())))
        PhoenixApplication.getMainHandler().post(new OnBoardListener(SubscribeRecommendationFragment.this, message));
    }
  }

  /**
   * Non-static inner class, so each mapper is bound to its fragment. getKey returns the class
   * name, which is the same for every instance whatever its lastType.
   */
  class PublisherCardMapper
    implements ListModel
  {
    boolean lastType;

    public PublisherCardMapper(boolean lastType)
    {
      this.lastType = lastType;
    }

    @Override
    public final Object map(Object item)
    {
      SubscribePublisher publisher = (SubscribePublisher)item;
      // Each publisher becomes a SubscribeChangeHandler built from this mapper and that publisher.
      return new SubscribeChangeHandler(this, publisher);
    }

    @Override
    public final String getKey()
    {
      return PublisherCardMapper.class.getName();
    }
  }
}
