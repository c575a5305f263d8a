/*
 * Shows one community group's page: a header with the group's banner and an optional campaign
 * card, above two tabbed topic lists (normal and featured), each given the group id and a scope.
 * The group id comes from the fragment arguments set by launch. onActivityCreated then starts
 * GroupInfoLoadTask and ActivityListLoadTask, whose results fill the banner, the action bar title,
 * the campaign card and the single action button. groupModel is the shared state: it stays null
 * until the group loads, the event handlers change its role in place, and findSelectedTabIndex
 * rereads it to choose between joining and posting. The container's scroll progress fades a custom
 * action bar view in and out.
 */
package com.brarofen.p4.community.fragmant;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.FragmentContainerActivity;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.community.action.CommunityPostAction;
import com.brarofen.p4.community.action.JoinGroupAction;
import com.brarofen.p4.community.activity.CommunityTopicDetailActivity;
import com.brarofen.p4.community.card.controller.CampaignCardController;
import com.brarofen.p4.community.card.model.CampaignCardModel;
import com.brarofen.p4.community.card.view.CommunityCampaignItemView;
import com.brarofen.p4.community.eventbus.CommunityEventBus;
import com.brarofen.p4.community.eventbus.event.JoinGroupEvent;
import com.brarofen.p4.community.eventbus.event.LoginEvent;
import com.brarofen.p4.community.eventbus.event.QuitGroupEvent;
import com.brarofen.p4.community.eventbus.event.TopicRemoveEvent;
import com.brarofen.p4.community.http.model.CommunityActivityListModel;
import com.brarofen.p4.community.http.model.CommunityCampaignModel;
import com.brarofen.p4.community.http.model.CommunityGroupModel;
import com.brarofen.p4.community.http.request.ActivityListRequest;
import com.brarofen.p4.community.http.request.GroupRequest;
import com.brarofen.p4.community.task.OpenGroupTask;
import com.brarofen.p4.community.views.CommunityTopicListBannerView;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.ScrollDownLayout;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class CommunityTopicListTabFragment extends TabHostFragment {
  /**
   * Read from the "group_id" argument in onCreate and stays null if the fragment has no arguments;
   * it is passed on to both tabs, both requests and the join and open-group actions.
   */
  private String groupId;
  ScrollDownLayout scrollContainer;
  View headerLayout;
  /**
   * Null until GroupInfoLoadTask succeeds; the event handlers test for null before touching it,
   * and the three button actions below are built in the same step that sets it.
   */
  CommunityGroupModel groupModel;
  private CommunityTopicListBannerView bannerView;
  private CommunityCampaignItemView campaignView;
  private StatefulButton actionButton;

  /**
   * Built only in GroupInfoLoadTask.onPostExecute, so they are null before the first successful
   * group load; findSelectedTabIndex reaches them only after groupModel is set, which happens in
   * that same step.
   */
  private StatefulButtonAction detailedPostButton;
  private StatefulButtonAction picturePostButton;
  private StatefulButtonAction joinGroupButton;

  /**
   * The action bar's custom view, or null when the host sets none; it starts hidden and is faded
   * by SubscribeStateHandler.
   */
  View actionBarView;

  /**
   * Picks the one action for actionButton from the current user's role. A null or empty role gets
   * the join action. A member of a group whose subject type is "anime" (any case) gets the picture
   * post action, and any other member gets the detailed post action. For example, after a
   * QuitGroupEvent the role is null and the button switches back to joining. Does nothing before
   * the group has loaded.
   */
  private void findSelectedTabIndex() {
    if (groupModel != null) {
      if (TextUtils.isEmpty(groupModel.getCurUserRole())) {
        actionButton.setAction(joinGroupButton);
      } else {
        if ("anime".equalsIgnoreCase(groupModel.getSubjectType())) {
          actionButton.setAction(picturePostButton);
        } else {
          actionButton.setAction(detailedPostButton);
        }
      }
    }
  }

  /**
   * Fades the custom view from transparent to opaque over 200 ms, and ActionBarFadeInListener
   * makes it visible as the fade begins.
   */
  static void showActionBarView(CommunityTopicListTabFragment fragment) {
    if (fragment.actionBarView != null) {
      AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
      animation.setDuration(200L);
      animation.setAnimationListener(new ActionBarFadeInListener(fragment));
      fragment.actionBarView.startAnimation(animation);
    }
  }

  /**
   * Fades the view out over 200 ms; the listener sets it to GONE only when the fade ends, so the
   * fade is seen first.
   */
  static void hideActionBarView(CommunityTopicListTabFragment fragment) {
    if (fragment.actionBarView != null) {
      AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
      animation.setDuration(200L);
      animation.setAnimationListener(new ActionBarFadeOutListener(fragment));
      fragment.actionBarView.startAnimation(animation);
    }
  }

  /**
   * Fetches the group through the app's data cache off the main thread, then applies it on the
   * main thread. A failed request gives null, and a null result leaves the page as it was.
   */
  private final class GroupInfoLoadTask extends AsyncTask<String, CommunityGroupModel, CommunityGroupModel> {

    @Override
    protected CommunityGroupModel doInBackground(String... params) {
      CommunityGroupModel model = null;
      GroupRequest req = new GroupRequest(groupId);
      try {
        model = PhoenixApplication.getDataCache().execute(req);
      } catch (ExecutionException e) {
        // do nothing.
      }
      return model;
    }

    @Override
    protected void onPostExecute(CommunityGroupModel model) {
      // The activity check skips the update when the fragment has lost its activity by the time
      // the request returns, since the title and the actions need the activity.
      if (model != null && getSherlockActivity() != null) {
        groupModel = model;
        bannerView.setGroup(model);

        ActionBar actionBar = getSherlockActivity().getSupportActionBar();
        if (actionBar != null && groupModel != null) {
          // The title is the group title put into the community_group_title format string,
          // replacing the plain title that launch passed to the container.
          actionBar.setTitle(String.format(
              PhoenixApplication.getAppContext().getString(R.string.community_group_title),
              groupModel.getTitle()));
        }
        // The actions are rebuilt on every load, so they hold the latest groupModel; the two post
        // buttons wrap the same kind of action and differ only in label.
        detailedPostButton = new StatefulButtonAction(R.attr.state_highLight,
            R.string.community_post_topic_detailed, new CommunityPostAction(
                getSherlockActivity(), groupModel));
        picturePostButton = new StatefulButtonAction(R.attr.state_highLight,
            R.string.community_post_topic_picture, new CommunityPostAction(getSherlockActivity(),
                groupModel));
        joinGroupButton = new StatefulButtonAction(R.attr.state_highLight,
            R.string.community_join_group, new JoinGroupAction(groupId, getActivity()));
        // Runs last, after all three actions exist, so the button never receives a null action
        // here.
        findSelectedTabIndex();
      }
    }

  }

  /**
   * Loads the group's campaigns; the campaign card stays hidden when the request fails or returns
   * no items.
   */
  private final class ActivityListLoadTask extends
      AsyncTask<Void, CommunityActivityListModel, CommunityActivityListModel> {

    @Override
    protected CommunityActivityListModel doInBackground(Void... params) {
      CommunityActivityListModel model = null;
      ActivityListRequest req = new ActivityListRequest(groupId);
      try {
        model = PhoenixApplication.getDataCache().execute(req);
      } catch (ExecutionException e) {
        // do nothing.
      }
      return model;
    }

    @Override
    protected void onPostExecute(CommunityActivityListModel model) {
      if (model != null && model.getItems() != null && !model.getItems().isEmpty()) {
        CampaignCardController campaignCardFactory = new CampaignCardController();
        // Every item is bound to the same campaignView in turn, so with two or more items the card
        // ends up showing the last one.
        for (CommunityCampaignModel campaignModel : model.getItems()) {
          campaignCardFactory.bind(campaignView, new CampaignCardModel(groupId, campaignModel));
          campaignView.setVisibility(View.VISIBLE);
        }
      }
    }

  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Paired with the unregister in onDetach; the handlers below also check isAdded before acting.
    CommunityEventBus.getInstance().register(this);
  }

  @Override
  protected final int getTabLayoutResId() {
    return R.layout.community_topic_list_tab_fragment;
  }

  @Override
  public final List<TabFragmentDelegate> getTabs() {
    // The delegates belong to the enum constants, so every instance of this fragment shares them,
    // and each call overwrites their arguments with this instance's group id and scope. The scopes
    // "normal" and "feature" are the same strings as the tab ids.
    List<TabFragmentDelegate> tabs = new ArrayList<TabFragmentDelegate>();
    for (TopicListTab tab : TopicListTab.values()) {
      TabFragmentDelegate delegate = tab.delegate;
      Bundle bundle = new Bundle();
      bundle.putString("group_id", groupId);
      if (tab == TopicListTab.NORMAL) {
        bundle.putString("scope", "normal");
      } else if (tab == TopicListTab.FEATURED) {
        bundle.putString("scope", "feature");
      }
      delegate.setArguments(bundle);
      tabs.add(delegate);
    }
    return tabs;
  }

  /**
   * Tab titles are read from resources once, through the application context, when the enum is
   * first used.
   */
  private enum TopicListTab {
    NORMAL(new TabFragmentDelegate(new TabInfo2("normal", PhoenixApplication.getAppContext()
        .getString(R.string.community_topic_list_tab_normal)),
        CommunityTopicListFragment.class, null)),

    FEATURED(new TabFragmentDelegate(new TabInfo2("feature", PhoenixApplication.getAppContext()
        .getString(R.string.community_topic_list_tab_feature)),
        CommunityTopicListFragment.class, null));

    private final TabFragmentDelegate delegate;

    private TopicListTab(TabFragmentDelegate delegate) {
      this.delegate = delegate;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    CommunityEventBus.getInstance().unregister(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      groupId = bundle.getString("group_id");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    headerLayout = view.findViewById(R.id.header_layout);
    bannerView = (CommunityTopicListBannerView) view.findViewById(R.id.topic_list_banner);

    actionButton = (StatefulButton) view.findViewById(R.id.action_button);
    scrollContainer = (ScrollDownLayout) view.findViewById(R.id.scroll_container);
    campaignView = (CommunityCampaignItemView) view.findViewById(R.id.campaign_container);
    // Hidden until ActivityListLoadTask finds at least one campaign.
    campaignView.setVisibility(View.GONE);
    if (getActivity() != null && getSherlockActivity().getSupportActionBar() != null) {
      actionBarView = getSherlockActivity().getSupportActionBar().getCustomView();
      // A host activity without a custom action bar view has nothing to fade.
      if (actionBarView != null) {
        // Starts hidden; SubscribeStateHandler shows it once scroll progress reaches zero or
        // below.
        actionBarView.setVisibility(View.GONE);
      }
    }
    return view;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Removes any items added by the host or by super, so the members icon is the only item.
    menu.clear();
    View view = ViewInflater.inflate(getActivity(), R.layout.community_members_icon);
    view.setOnClickListener(new SubscribeChangeHandler(this));
    MenuItem item =
        menu.add(0, R.id.community_members, 0, R.string.community_members_tab_title_all);
    // Because the item has its own action view, taps are handled by the click listener set on that
    // view.
    item.setActionView(view);
    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
  }

  public void onEventMainThread(TopicRemoveEvent event) {
    if (event.success && isAdded()) {
      // Reloads the group so the banner, title and actions reflect the change.
      TaskExecutor.execute(new GroupInfoLoadTask(), new String[] {});
    }
  }

  public void onEventMainThread(JoinGroupEvent event) {
    if (event.success && isAdded() && groupModel != null) {
      // Sets the role locally instead of reloading, so the button switches to a post action at
      // once; for findSelectedTabIndex, any non-empty role counts as membership.
      groupModel.setCurUserRole("GROUP_MEMBER");
      findSelectedTabIndex();
    }
  }

  public void onEventMainThread(QuitGroupEvent event) {
    if (event.success && isAdded() && groupModel != null) {
      // A null role makes findSelectedTabIndex show the join action again.
      groupModel.setCurUserRole(null);
      findSelectedTabIndex();
    }
  }

  public void onEventMainThread(LoginEvent event) {
    if (event.success && isAdded() && groupModel != null) {
      // Only a null role, not an empty one, starts the join after login.
      if (groupModel.getCurUserRole() == null) {
        Activity activity = getActivity();
        JoinGroupAction joinGroup = new JoinGroupAction(groupId, activity);
        joinGroup.execute();
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The header's height is known only after layout, so it is read in a layout listener rather
    // than here; the listener stays registered and runs on every later layout pass.
    headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(
        new OnBoardAdapter(this));
    scrollContainer.setScrollEnabled(true);
    scrollContainer.setOnScrollChangedListener(new SubscribeStateHandler(this));
    // Both loads start only once the views exist, because their results are written into
    // bannerView, campaignView and actionButton.
    TaskExecutor.execute(new GroupInfoLoadTask(), new String[] {});
    TaskExecutor.execute(new ActivityListLoadTask(), new Void[] {});
  }

  /**
   * Opens a group's page.
   */
  public static void launch(Context context, CommunityGroupModel group) {
    Bundle args = new Bundle();
    // Read back in onCreate. group must not be null, and its title is the window title until the
    // group loads.
    args.putString("group_id", group.getId());
    FragmentContainerActivity.start(context, group.getTitle(), CommunityTopicListTabFragment.class,
        args);
  }

  /** Shows the action bar view as its fade-in starts. */
  static final class ActionBarFadeInListener implements Animation.AnimationListener {
    private final CommunityTopicListTabFragment fragment;

    ActionBarFadeInListener(CommunityTopicListTabFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
      fragment.actionBarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
  }

  /** Hides the action bar view once its fade-out ends. */
  static final class ActionBarFadeOutListener implements Animation.AnimationListener {
    private final CommunityTopicListTabFragment fragment;

    ActionBarFadeOutListener(CommunityTopicListTabFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      // An alpha animation does not keep its end value, so without GONE here the view would be
      // drawn fully opaque again after the fade.
      fragment.actionBarView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
  }

  /** The members icon: the group's members are listed on its page of the store's site. */
  static final class SubscribeChangeHandler implements View.OnClickListener {
    private final CommunityTopicListTabFragment fragment;

    SubscribeChangeHandler(CommunityTopicListTabFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
      // Uses the fragment's groupId and activity as they are at the moment of the tap.
      new OpenGroupTask(fragment.groupId, fragment.getActivity()).execute();
    }
  }

  /**
   * Once the list has slid fully over the header, the action bar view takes over the header's
   * part; sliding back hides it again.
   */
  static final class SubscribeStateHandler implements ScrollDownLayout.ScrollChangedListener {
    private final CommunityTopicListTabFragment fragment;

    SubscribeStateHandler(CommunityTopicListTabFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(float progress) {
      if (fragment.actionBarView == null) {
        return;
      }
      // Reading the current visibility stops the animation from restarting on every scroll event.
      // For example, progress 0 with the view GONE fades it in, and later events at 0 do nothing
      // because it is now VISIBLE; progress 0.4 with the view VISIBLE fades it out.
      boolean shown = fragment.actionBarView.getVisibility() == View.VISIBLE;
      if (progress <= 0F && !shown) {
        showActionBarView(fragment);
      } else if (progress > 0F && shown) {
        hideActionBarView(fragment);
      }
    }
  }

  /** The list may slide up over the whole header, so the header's height is its maximum offset. */
  static final class OnBoardAdapter implements ViewTreeObserver.OnGlobalLayoutListener {
    private final CommunityTopicListTabFragment fragment;

    OnBoardAdapter(CommunityTopicListTabFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
      // Runs on every layout pass, so the offset follows the header if its height changes, for
      // example when the banner fills in.
      fragment.scrollContainer.setMaxScrollOffset(fragment.headerLayout.getHeight());
    }
  }
}
