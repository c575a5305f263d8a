/*
 * Shows a topic's content list beneath a cover header, with its own back, search and title
 * controls that react to scrolling. onCreate reads the fragment arguments and picks a data source
 * from the topic type. onInflated wires the views, starts the cover and extra background tasks and
 * installs the scroll listener. loadData starts the main load task once, createDataLoader hands
 * back the chosen source's loader, and CardAdapter picks a section or card layout for each model.
 * Each task field holds a single AsyncTask instance, and an AsyncTask can execute only once.
 */
package com.brarofen.nirvana.topic;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.nirvana.binder.ImageBinder;
import com.brarofen.nirvana.binder.SubTitleBinder;
import com.brarofen.nirvana.binder.ViewVisibilityBinder;
import com.brarofen.nirvana.binder.button.AppButtonBinder;
import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.core.adapter.PresenterAdapter;
import com.brarofen.nirvana.core.binder.ClickBinder;
import com.brarofen.nirvana.core.binder.TextBinder;
import com.brarofen.nirvana.core.fragment.NirvanaFragment;
import com.brarofen.nirvana.framework.ui.ViewPresenter;
import com.brarofen.nirvana.framework.ui.adapter.DataAdapter;
import com.brarofen.nirvana.log.binder.LogBinder;
import com.brarofen.nirvana.topic.data.AppDataSource;
import com.brarofen.nirvana.topic.data.DataSource;
import com.brarofen.nirvana.topic.data.SubscribeDataSource;
import com.brarofen.nirvana.topic.presenter.TopicSectionPresenter;
import com.brarofen.nirvana.topic.view.TopicCoverView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.HeaderFooterAdapter;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.game.utils.GameLogUtils;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class TopicFragment extends NirvanaFragment<Model>
{
  /**
   * Built in createHeaderFooterAdapter and later passed to the scroll listener.
   */
  TopicCoverView coverView;
  private FrameLayout coverContainer;
  AsyncImageView coverImage;
  private View actionGradientBackground;
  TopicListViewScrollListener scrollListener;
  /**
   * Guards loadData so loadTask is executed at most once.
   */
  private boolean hasStartedLoad = false;
  boolean isDataLoaded = false;
  boolean isHeaderLoaded = false;
  private android.view.View.OnClickListener backClickListener = new BackClickListener(this);
  private android.view.View.OnClickListener searchClickListener = new SearchClickListener(this);
  private TopicListViewScrollListener.OnBottomListener scrollCallback = new OnBottomReachedListener(this);
  /**
   * Three separate background tasks: the cover, the main list data and extra content.
   */
  private AsyncTask<Void, Void, Model> coverTask = new CoverLoadTask(this);
  private AsyncTask<Void, Void, Model> loadTask = new DataLoadTask(this);
  private AsyncTask<Void, Void, Model> extraTask = new ExtraLoadTask(this);
  TopicType topicType;
  private String topicId;
  private String topicName;
  private Bundle topicExtra;
  DataSource dataSource;

  @Override
  protected final HeaderFooterAdapter createHeaderFooterAdapter(List<View> headers, List<View> footers, BaseAdapter adapter)
  {
    // The headers passed in are ignored; the list header holds only the cover view.
    ArrayList<View> headerViews = new ArrayList<View>();
    this.coverView = TopicCoverView.inflate(getListView());
    headerViews.add(this.coverView);
    return super.createHeaderFooterAdapter(headerViews, footers, adapter);
  }

  /**
   * Plain spacer view with the background color and a minimum height.
   */
  protected final View createHeaderView(int height)
  {
    View headerView = new View(getActivity());
    headerView.setBackgroundColor(PhoenixApplication.getAppContext().getResources().getColor(R.color.home_switch_bg));
    headerView.setMinimumHeight(height);
    return headerView;
  }

  @Override
  protected final void loadData()
  {
    if (!this.hasStartedLoad)
    {
      // Set before executing, so a second loadData call never re-executes the same AsyncTask,
      // which would throw IllegalStateException.
      this.hasStartedLoad = true;
      TaskExecutor.execute(this.loadTask, new Void[0]);
    }
  }

  @Override
  protected final int getLayoutResId()
  {
    return R.layout.nirvana_topic_page;
  }

  @Override
  protected final DataLoader<Model> createDataLoader()
  {
    // Returns the loader of the data source chosen in onCreate.
    return this.dataSource.getLoader();
  }

  @Override
  protected final DataAdapter<Model> createAdapter()
  {
    return new CardAdapter();
  }

  @Override
  protected final void showEmptyTips()
  {
    TipsHelper.showTips(getContentView(), TipsType.TOPIC_NO_CONTENT);
  }

  @Override
  public final void onAttach(Activity activity)
  {
    super.onAttach(activity);
    ((SherlockFragmentActivity)activity).getSupportActionBar().getCustomView().setVisibility(View.GONE);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      String type = arguments.getString("ARGU_TOPIC_TYPE");
      // Uses valueOf without uppercasing, so the argument must be an exact enum name, as
      // TopicActivity passes via name().
      if (!TextUtils.isEmpty(type))
        this.topicType = TopicType.valueOf(type);
      this.topicId = arguments.getString("ARGU_TOPIC_ID");
      this.topicExtra = arguments.getBundle("ARGU_TOPIC_EXTRA");
      this.topicName = arguments.getString("ARGU_TOPIC_NAME");
    }
    // SUBSCRIBE gets SubscribeDataSource. Every other type falls out of the switch to
    // AppDataSource, which keeps the type.
    switch (this.topicType)
    {
    default:
      break;
    case SUBSCRIBE:
      this.dataSource = new SubscribeDataSource(this.topicId);
      return;
    case APP:
    case GAME:
    }
    this.dataSource = new AppDataSource(this.topicId, this.topicType);
  }

  @Override
  protected final void onInflated(View view, Bundle savedInstanceState)
  {
    super.onInflated(view, savedInstanceState);
    if (this.topicType == TopicType.GAME)
    {
      PhoenixApplication.getLogger();
      this.topicType.getVerticalLogType();
      GameLogUtils.buildPageSegment(LogPageUriSegment.TOPIC.getSegment());
      BasicNameValuePair[] pairs = { new BasicNameValuePair(LogPageUriParams.NAME.getKey(), this.topicName), new BasicNameValuePair(LogPageUriParams.ID.getKey(), this.topicId) };
    }
    else if (this.topicType == TopicType.APP)
    {
      PhoenixApplication.getLogger();
      this.topicType.getVerticalLogType();
      LogPageUriSegment.buildSegment(LogPageUriSegment.APP, LogPageUriSegment.TOPIC);
      BasicNameValuePair[] pairs = { new BasicNameValuePair(LogPageUriParams.NAME.getKey(), this.topicName), new BasicNameValuePair(LogPageUriParams.ID.getKey(), this.topicId) };
    }
    else
    {
      PhoenixApplication.getLogger();
      this.topicType.getVerticalLogType();
      LogPageUriSegment.TOPIC.getSegment();
      BasicNameValuePair[] pairs = { new BasicNameValuePair(LogPageUriParams.ID.getKey(), this.topicId) };
    }
    ((ImageView)view.findViewById(R.id.back)).setOnClickListener(this.backClickListener);
    ((ImageView)view.findViewById(R.id.search)).setOnClickListener(this.searchClickListener);
    TextView titleView = (TextView)view.findViewById(R.id.title);
    // Tapping the title also acts as back.
    titleView.setOnClickListener(this.backClickListener);
    this.coverContainer = ((FrameLayout)view.findViewById(R.id.cover_container));
    this.coverImage = ((AsyncImageView)view.findViewById(R.id.cover));
    this.actionGradientBackground = view.findViewById(R.id.action_gradient_background);
    View actionBarStub = view.findViewById(R.id.action_bar_stub);
    // Cover and extra content load in the background at inflate time, separately from the main
    // list load.
    TaskExecutor.execute(this.coverTask, new Void[0]);
    TaskExecutor.execute(this.extraTask, new Void[0]);
    // The listener receives the cover, action bar stub, title and gradient views to adjust while
    // the list scrolls, and reports reaching the bottom through scrollCallback.
    this.scrollListener = new TopicListViewScrollListener(this.coverView, actionBarStub, titleView, this.actionGradientBackground);
    getListView().setOnScrollListener(this.scrollListener);
    this.scrollListener.setOnBottomListener(this.scrollCallback);
    // Adds a spacer header after the cover, with its height taken from a dimension resource.
    headerFooterAdapter.addHeaderView(createHeaderView((int)PhoenixApplication.getAppContext().getResources().getDimension(R.dimen.topic_view_margin_header)));
  }

  private final class CardAdapter extends PresenterAdapter
  {
    @Override
    protected final int getPreloadCount()
    {
      // Preloads images for three items ahead.
      return 3;
    }

    @Override
    protected final ViewPresenter createPresenter(ViewGroup parent, Object item)
    {
      Model model = (Model)item;
      // APP and GAME models that have children use the section layout; all other models use the
      // plain card.
      if (((TopicType.APP.equals(TopicFragment.this.topicType)) || (TopicType.GAME.equals(TopicFragment.this.topicType))) && (model != null) && (!CollectionUtils.isEmpty(model.children)))
      {
        View sectionView = ViewInflater.inflate(parent, R.layout.nirvana_topic_section);
        return TopicSectionPresenter.create((ViewGroup)sectionView);
      }
      View cardView = ViewInflater.inflate(parent, R.layout.nirvana_topic_card);
      // The card binds text, subtitle, icon and app button children, plus a root click, subtitle
      // visibility and a log binder tagged "topic_item".
      return new ViewPresenter((ViewGroup)cardView).bindChild(R.id.title, new TextBinder()).bindChild(R.id.description, new TextBinder()).bindChild(R.id.tag, new TextBinder()).bindChild(R.id.subTitle, new SubTitleBinder()).bindChild(R.id.icon, new ImageBinder(ImageBinder.ICON)).bindChild(R.id.button1, new AppButtonBinder(true)).bindRoot(new ClickBinder()).bindRoot(new ViewVisibilityBinder(R.id.subTitle)).bindRoot(new LogBinder(LogModule.CARD, ViewLogPackage.Element.CARD, ViewLogPackage.Action.REDIRECT, "topic_item"));
    }

    @Override
    protected final String getImageUri(int position)
    {
      // Returns the model's icon URI, or null when it has no icon.
      Model model = items.get(position);
      if (model.icon != null)
        return model.icon.imageUri;
      return null;
    }
  }
}
