/*
 * Shows one publisher's subsets as a paged card list under a profile header, with cards grouped
 * under sticky date headers. onCreate reads the publisher from the arguments. That must happen
 * before createDataSource and onInflated, because both read it. createDataSource builds a request
 * from the publisher type and id and converts each result with PublisherSubsetMapper.
 * createListAdapter nests SubsetCardAdapter inside the wrapper from wrapAdapter, and that wrapper
 * inside DateHeaderAdapter, so header lookups use the wrapped positions. onInflated fills the
 * header view with the publisher and sets the screen title to the publisher's nick.
 */
package com.brarofen.p4.subscribe.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.ixvilin.R;
import com.brarofen.base.utils.DateUtil;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.adapter.StickyHeaderListAdapter;
import com.brarofen.p4.fragment.NetworkAsyncLoadPageListFragment;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.subscribe.SubscribeConstants;
import com.brarofen.p4.subscribe.card.controller.SubscribeSubsetCardController;
import com.brarofen.p4.subscribe.card.model.SubscribeSubsetCardModel;
import com.brarofen.p4.subscribe.card.view.SubscribeSubsetCardView;
import com.brarofen.p4.subscribe.core.SubscribePublisherType;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.p4.subscribe.http.request.PublisherSubsetsRequest;
import com.brarofen.p4.subscribe.util.SubscribeTipsHelper;
import com.brarofen.p4.subscribe.view.PublisherProfileHeaderView;
import com.brarofen.utils.ActivityUtils;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.CommonHeaderLabel;

import org.apache.http.message.BasicNameValuePair;

public class SubscribePublisherProfileFragment extends NetworkAsyncLoadPageListFragment<SubscribeSubsetCardModel>
{
  /**
   * Read from the "publisher" argument in onCreate. It stays null when that argument is absent,
   * and then onInflated leaves the header and the title unset.
   */
  private SubscribePublisher publisher;
  /**
   * Derived from publisher.type in onCreate and passed to the subsets request together with the
   * publisher id.
   */
  private SubscribePublisherType publisherType;

  @Override
  protected final View createHeaderView()
  {
    return PublisherProfileHeaderView.inflate(getListView());
  }

  @Override
  protected final View createBodyView()
  {
    return ViewInflater.inflate(getListContainer(), R.layout.aa_common_sticky_listview_card);
  }

  @Override
  protected final ListAdapter createListAdapter()
  {
    // cardAdapter is assigned first because wrapAdapter receives it. The adapter returned to the
    // list is the DateHeaderAdapter around the wrapper, not the raw card adapter.
    this.cardAdapter = createCardAdapter();
    this.wrappedAdapter = wrapAdapter(null, null, this.cardAdapter);
    return new DateHeaderAdapter(this.wrappedAdapter);
  }

  @Override
  protected final int getPageSize()
  {
    return 5;
  }

  @Override
  public final int getPageCount()
  {
    return 5;
  }

  @Override
  protected final DataLoader<SubscribeSubsetCardModel> createDataSource()
  {
    // Dereferences publisher, so this needs onCreate to have found a publisher in the arguments.
    PublisherSubsetsRequest request = new PublisherSubsetsRequest(this.publisherType, this.publisher.id);
    PublisherSubsetMapper mapper = new PublisherSubsetMapper(this);
    return new ConvertingDataSource<>(request, mapper);
  }

  @Override
  protected final CardAdapter<SubscribeSubsetCardModel> createCardAdapter()
  {
    return new SubsetCardAdapter();
  }

  @Override
  protected final void showEmptyState()
  {
    // The empty tips are built against the activity, so nothing is shown once the activity is no
    // longer valid.
    if (ActivityUtils.isActivityValid(getSherlockActivity()))
      getTipsContainer().setTipsView(SubscribeTipsHelper.createEmptyTips(getSherlockActivity(), R.string.subscribe_publisher_no_content));
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      this.publisher = (SubscribePublisher)arguments.getSerializable("publisher");
      if (this.publisher != null)
      {
        this.publisherType = SubscribePublisherType.valueOf(this.publisher.type);
        // The source is set right after the publisher is read, so every later use of this
        // publisher object in the fragment carries the profile-button source.
        this.publisher.setSource(SubscribeConstants.Source.FUNCTION_PROFILE_PUBLISHER_BUTTON);
      }
    }
  }

  @Override
  protected void onInflated(View view, Bundle savedInstanceState)
  {
    super.onInflated(view, savedInstanceState);
    PhoenixApplication.getLogger();
    getContentView();
    LogModule module = LogModule.SUBSCRIBE;
    if (this.publisher != null)
    {
      PhoenixApplication.getLogger();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.SUBSCRIBE;
      LogPageUriSegment.SUBSCRIBE_PUBLISHER_PROFILE.getSegment();
      BasicNameValuePair[] params = new BasicNameValuePair[1];
      String key = LogPageUriParams.ID.getKey();
      params[0] = new BasicNameValuePair(key, String.valueOf(this.publisher.id));
    }
    if (this.publisher != null)
    {
      PublisherProfileHeaderView headerView = (PublisherProfileHeaderView)getHeaderView();
      headerView.setPublisher(this.publisher);
      if (ActivityUtils.isActivityValid(getActivity()))
      {
        // SherlockFragmentActivity hosts get the title through the support action bar; other
        // activities get it through Activity.setTitle.
        if (getActivity() instanceof SherlockFragmentActivity)
          ((BaseActivity)getActivity()).getSupportActionBar().setTitle(this.publisher.nick);
        else
          getActivity().setTitle(this.publisher.nick);
      }
    }
  }

  /**
   * Keys sticky headers by the distance from each card's creation time to today, so neighbouring
   * cards with the same distance share one header label.
   */
  private final class DateHeaderAdapter extends StickyHeaderListAdapter
  {
    public DateHeaderAdapter(ListAdapter adapter)
    {
      super(adapter);
    }

    @Override
    public final long getHeaderId(int position)
    {
      // Step back to the nearest position that holds an item.
      for (; position >= 0 && position < getCount() && getItem(position) == null; position--) {}
      SubscribeSubsetCardModel model = (SubscribeSubsetCardModel)getItem(position);
      if (model == null)
        return 0L;
      // Cards whose creation times give the same distance get the same id. For example, if
      // position 4 holds no item and position 3 holds a card, position 4 takes the id computed
      // from the card at 3. If no item is found, the id is 0.
      return DateUtil.distanceToToday(model.getSubset().createTime);
    }

    @Override
    protected final View newHeaderView(int position, ViewGroup parent)
    {
      return CommonHeaderLabel.inflate(parent);
    }

    @Override
    protected final void bindHeaderView(int position, View headerView)
    {
      CommonHeaderLabel label = (CommonHeaderLabel)headerView;
      // A position with no item leaves the label untouched; otherwise the title is the item's
      // preformatted createTimeStr.
      if (getItem(position) != null)
        label.setTitle(((SubscribeSubsetCardModel)getItem(position)).getSubset().createTimeStr);
    }
  }

  /**
   * Every card gets the subset card layout and a new SubscribeSubsetCardController; neither
   * position nor model affects the choice.
   */
  private static final class SubsetCardAdapter extends ItemAdapter
  {
    @Override
    protected final BaseController createController(int position, BaseModel model)
    {
      return new SubscribeSubsetCardController();
    }

    @Override
    protected final BaseView createView(int position, BaseModel model, ViewGroup parent)
    {
      return (SubscribeSubsetCardView)ViewInflater.inflate(parent, R.layout.card_item_subscribe_subset);
    }
  }
}
