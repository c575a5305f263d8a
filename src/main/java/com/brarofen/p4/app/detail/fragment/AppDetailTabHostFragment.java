/*
 * Shows an app's detail page as a tab host. onActivityCreated reads AppDetailPageParams from the
 * arguments, inflates and binds an app or game header, builds the first tabs and may queue an
 * automatic download or upgrade. More tabs arrive later: the community group tab when
 * AppCommentTask answers through GroupModelCallback, and the related tab after
 * RelatedTabCheckTask, with relatedTabStatus keeping that tab from being appended twice. The
 * footer under the pager is rebuilt on each tab change by selectTab or selectAppTab and holds
 * either an install operation bar or a community post/ballot bar. Scrolling the header to offset
 * zero slides the action bar in and any other offset slides it out, through the shared barHidden
 * and headerAnimator fields.
 */
package com.brarofen.p4.app.detail.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.actionbarsherlock.internal.widget.ActionBarView;
import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.action.AppInstallAction;
import com.brarofen.p4.app.button.controller.AppButtonController;
import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.app.button.model.AppButtonModelFactory;
import com.brarofen.p4.app.button.model.AppLogModelFactory;
import com.brarofen.p4.app.detail.AppDetailItem;
import com.brarofen.p4.app.detail.AppDetailPageParams;
import com.brarofen.p4.app.detail.callback.CommentCallback;
import com.brarofen.p4.app.detail.controller.AppDetailController;
import com.brarofen.p4.app.detail.model.AppDetailModel;
import com.brarofen.p4.app.detail.model.CommentJson;
import com.brarofen.p4.app.detail.model.CommentParser;
import com.brarofen.p4.app.detail.view.AppDetailHeaderView;
import com.brarofen.p4.app.detail.view.CommentBar;
import com.brarofen.p4.app.detail.view.OperationBar;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.community.task.AppCommentTask;
import com.brarofen.p4.community.action.CommunityPostAction;
import com.brarofen.p4.community.http.model.CommunityGroupModel;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.detail.explore.BaseDetailTabHostFragment;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.DownloadRequest;
import com.brarofen.p4.download.DownloadRequest.VersionedRequestBuilder;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.game.view.GameDetailHeaderView;
import com.brarofen.p4.game.view.controller.GameDetailHeaderController;
import com.brarofen.p4.game.view.model.GameDetailHeaderModel;
import com.brarofen.p4.gift.util.GiftUtils;
import com.brarofen.p4.gift.views.GiftDetailPopUpCardView;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.oem.OemManager;
import com.brarofen.p4.oem.extension.OemTabFactory;
import com.brarofen.p4.onlineconfig.OnlineConfig;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.AsyncTaskUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Implements CommentCallback so that a comment update reaches every child tab fragment and, for
 * games, the comment bar.
 */
public class AppDetailTabHostFragment extends BaseDetailTabHostFragment implements CommentCallback {

  AppDetailInfo appDetailInfo;
  private AppDetailHeaderView headerView;
  private GameDetailHeaderView gameHeaderView;
  /**
   * AppType name taken from the detail info. It stays null when no detail info arrived, so
   * onResume and selectTab then skip the APP branch.
   */
  String appType;
  CommunityGroupModel groupModel;
  private ViewGroup footerContainer;
  private View actionBarStub;
  /**
   * Pixel height of the action bar. It is used as the parked translation (-actionBarHeight) and
   * subtracted in setScrollOffset, and onConfigurationChanged reads it again.
   */
  private int actionBarHeight;
  private AppDetailPageParams pageParams;
  ActionBarView actionBarView;
  /**
   * Slide animation of the action bar that is running now. It is cancelled before a new slide
   * starts, and both end listeners set it back to null.
   */
  ViewPropertyAnimator headerAnimator;
  /**
   * Controller of the current operation bar. Each showNoFlowTips call replaces it, and
   * OperationBarBindRunnable reads it when it runs.
   */
  OperationButtonController operationController;
  private CommentBar commentBar;
  /**
   * True once the offset-zero branch of applyScrollOffset has slid the action bar into view, and
   * false while the bar is parked above the screen.
   */
  private boolean barHidden = false;

  /**
   * relatedTabStatus goes from INIT to NEED_ADD or NO_DATA when RelatedTabCheckTask finishes, and
   * to ALREADY_ADDED once the tab is appended. groupTabStatus records NO_DATA or ALREADY_ADDED for
   * the group tab.
   */
  TabStatus relatedTabStatus = TabStatus.INIT;
  TabStatus groupTabStatus = TabStatus.INIT;

  private enum TabStatus {
    INIT,
    NO_DATA,
    NEED_ADD,
    ALREADY_ADDED,
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cast requires a SherlockFragmentActivity host. actionBarView is null when the action bar
    // has no custom view, which onActivityCreated and onConfigurationChanged check for.
    SherlockFragmentActivity sherlockFragmentActivity = (SherlockFragmentActivity) activity;
    ActionBar actionBar = sherlockFragmentActivity.getSupportActionBar();
    actionBarView = (ActionBarView) actionBar.getCustomView();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    pageParams = (AppDetailPageParams)getArguments().get("extra_page_params");

    // The loading tip stays until GroupModelCallback hides it when the community group lookup
    // returns.
    TipsHelper.showTips(getRootView(), TipsType.LOADING);

    // Without page params or their detail info, only the base setup runs and the NO_THIS_APP tip
    // is shown, with no tabs or footer.
    if (pageParams != null && pageParams.appDetailInfo != null) {
      appDetailInfo = pageParams.appDetailInfo;
      appType = appDetailInfo.getAppType();

      final ViewStub headerStub = (ViewStub)getActivity().findViewById(R.id.header_view);
      final ViewStub gameHeaderStub = (ViewStub)getActivity().findViewById(R.id.game_header_view);

      footerContainer = (ViewGroup)getActivity().findViewById(R.id.footer_container);
      actionBarStub = getRootView().findViewById(R.id.action_bar_stub);

      actionBarHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);

      // Games get the game header stub and every other type gets the app header. Exactly one of
      // headerView and gameHeaderView is set, and the binding below picks whichever is non-null.
      if (pageParams != null && pageParams.appDetailInfo != null
          && IAppLiteInfo.AppType.GAME.name().equals(pageParams.appDetailInfo.getAppType())) {
        gameHeaderView = (GameDetailHeaderView) gameHeaderStub.inflate();
      } else {
        headerView = (AppDetailHeaderView) headerStub.inflate();
      }

      super.onActivityCreated(savedInstanceState);

      if (getActivity() != null) {
        getActivity().setTitle(appDetailInfo.getTitle());

        // bind data
        AppDetailModel detailModel = CommentParser.parse(getActivity(), appDetailInfo);
        // CommentParser builds one AppDetailModel for both header kinds; the game controller takes
        // it wrapped in a GameDetailHeaderModel.
        if (headerView != null) {
          new AppDetailController().bind(headerView, detailModel);
        } else {
          GameDetailHeaderController gameDetailHeaderViewController = new GameDetailHeaderController();
          GameDetailHeaderModel gameDetailHeaderViewModel = new GameDetailHeaderModel();
          gameDetailHeaderViewModel.appDetailModel=detailModel;
          gameDetailHeaderViewController.bind(gameHeaderView, gameDetailHeaderViewModel);
        }

        LoggerV3 logger = PhoenixApplication.getLogger();
        getView();
        LogPageUriSegment.buildSegment(LogPageUriSegment.DETAIL, LogPageUriSegment.APP);
        (new BasicNameValuePair[1])[0] = new BasicNameValuePair(LogPageUriParams.PACKAGE.getKey(),
            appDetailInfo.getPackageName());
        getView();
        UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
        // Attaches a log package built from the detail info to the fragment's view.
        logger.attachPackage(getView(),
            AppLogModelFactory.buildPackage(AppLogModelFactory.createLogModel(appDetailInfo)));
      }

      // Builds the initial tabs, sets the detail footer and starts the group and related lookups.
      showNoNetworkTips();

      // Auto-download runs only when the params ask for it and the package is not installed. An
      // app with APK OBB files goes through AppInstallAction; any other app is queued directly as
      // an "auto_download" versioned request.
      if (pageParams.autoDownload && !AppManager.getInstance().isInstalled(appDetailInfo.getPackageName())) {
        if (!CollectionUtils.isEmpty(appDetailInfo.getApkObbs())) {
          new AppInstallAction(getActivity(), AppButtonModelFactory.create(appDetailInfo)).execute();
        } else {
          String downloadUrl = appDetailInfo.getAppDetailDownloadUrl();
          VersionedRequestBuilder builder = DownloadRequest.createVersionedRequest(appDetailInfo.getAppDetailPackageName(), true, "auto_download");
          builder.setUrl(downloadUrl)
              .setContentType(DownloadInfo.ContentType.APP)
              .setFileSize(appDetailInfo.getAppDetailSize())
              .setIdentity(appDetailInfo.getAppDetailPackageName())
              .setIconUrl(appDetailInfo.getAppDetailIcon())
              .setName(appDetailInfo.getAppDetailTitle());
          builder.setVersion(appDetailInfo.getAppDetailVersionCode());
          // Files larger than Config.getDownloadSizeThreshold() are queued as not resumable. A
          // size exactly equal to the threshold is still resumable, because the test is strictly
          // greater.
          if (appDetailInfo.getAppDetailSize() > Config.getDownloadSizeThreshold()) {
            builder.setResumable(false);
          } else {
            builder.setResumable(true);
          }
          DownloadManager.getInstance().addDownload(builder.build());
        }
      }

      if (pageParams.autoUpgrade) {
        // Auto-upgrade needs a local install that reports itself upgradable and has UpgradeInfo.
        // The patch is downloaded when a patch upgrade is possible, otherwise the full APK.
        LocalAppInfo localAppInfo = AppManager.getInstance().getLocalAppInfo(appDetailInfo.getPackageName());
        if (localAppInfo != null && localAppInfo.isUpgradable()) {
          LocalAppInfo.UpgradeInfo upgradeInfo = localAppInfo.getUpgradeInfo();
          if (upgradeInfo != null) {
            VersionedRequestBuilder builder = DownloadRequest.createVersionedRequest(appDetailInfo.getPackageName(), true, "auto_upgrade");
            if (upgradeInfo.isPatchUpgradable()) {
              builder.setUrl(upgradeInfo.getPatchUrl())
                  .setContentType(DownloadInfo.ContentType.PATCH)
                  .setFileSize(upgradeInfo.getPatchSize());
            } else {
              builder.setUrl(upgradeInfo.getFullUrl())
                  .setContentType(DownloadInfo.ContentType.APP)
                  .setFileSize(upgradeInfo.getFullSize());
            }
            builder.setIdentity(appDetailInfo.getAppDetailPackageName())
                .setIconUrl(appDetailInfo.getAppDetailIcon())
                .setName(appDetailInfo.getAppDetailTitle());
            builder.setVersion(appDetailInfo.getAppDetailVersionCode());
            // The resumable choice compares the detail page's full app size with the threshold,
            // also when the patch is the file being downloaded.
            if (appDetailInfo.getAppDetailSize() > Config.getDownloadSizeThreshold()) {
              builder.setResumable(false);
            } else {
              builder.setResumable(true);
            }
            DownloadManager.getInstance().addDownload(builder.build());
          }
        }
      }

      // Start with the action bar moved up out of sight
      if (actionBarView != null) {
        // Setting barHidden to false matches the parked position, so the first offset-zero call to
        // applyScrollOffset slides the bar in instead of returning early.
        barHidden = false;
        ViewHelper.setTranslationY(actionBarView, -actionBarHeight);
        actionBarView.setVisibility(View.GONE);
      }
      // The stub is parked at the same height even when there is no action bar view, so both move
      // together in later slides.
      ViewHelper.setTranslationY(actionBarStub, -actionBarHeight);

      PhoenixApplication.getLogger();
      getView();
      LoggerV3.CardType cardType = LoggerV3.CardType.APP;

      // The gift pop-up appears only for a gift that GiftUtils does not report as received.
      if (pageParams != null && pageParams.giftModel != null && !GiftUtils
          .isReceived(pageParams.giftModel)) {
        GiftDetailPopUpCardView.show(pageParams.giftModel, getActivity());
      }
    } else {
      super.onActivityCreated(savedInstanceState);
      TipsHelper.showTips(getRootView(), TipsType.NO_THIS_APP);
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // For plain apps, each resume rebuilds the footer as for the detail tab. A null appType skips
    // this, so footerContainer, which is only set when detail info exists, is not touched.
    if (appType != null && appType.equals(IAppLiteInfo.AppType.APP.name())) {
      selectAppTab(AppDetailItem.DETAIL.getTabId());
    }
  }


  /**
   * Rebuilds the footer for the given tab tag. Apps go to selectAppTab. Other types get the
   * operation bar on detail, game_detail and comment, and on recommend only when
   * showOperationBarInGameRec is set. Group tabs get the community bar, and any other tag leaves
   * the footer empty.
   */
  private void selectTab(String tabIndex) {
    if (appType != null && appType.equals(IAppLiteInfo.AppType.APP.name())) {
      selectAppTab(tabIndex);
      return;
    }

    // Clearing first keeps a single bar in the footer for each selection.
    footerContainer.removeAllViews();

    if ("detail".equals(tabIndex)
        || "game_detail".equals(tabIndex)
        || ("recommend".equals(tabIndex) && pageParams != null
            && pageParams.showOperationBarInGameRec)) {
      showNoFlowTips();
    } else if ("comment".equals(tabIndex)) {
      showNoFlowTips();
    } else if ("group".equals(tabIndex)
        || "group_ballot".equals(tabIndex)) {
      addCommunityBar();

    }
  }

  /**
   * For apps, the detail, comment and related tabs share the operation bar, group tabs get the
   * community bar, and any other tag gets an empty footer.
   */
  private void selectAppTab(String tabIndex) {
    footerContainer.removeAllViews();

    if ("detail".equals(tabIndex)
        || "comment".equals(tabIndex)
        || "related".equals(tabIndex)) {
      showNoFlowTips();
    } else if ("group".equals(tabIndex)
        || "group_ballot".equals(tabIndex)) {
      addCommunityBar();
    }
  }

  /**
   * Registered in showNoNetworkTips; each page selection passes that page's tag to selectTab.
   */
  private final ViewPager.OnPageChangeListener pageChangeListener = new DetailPageChangeListener(this);

  /**
   * Appends one tab for a non-null group: the ballot variant with show_nominate_card set to false
   * while the group is balloting, otherwise the plain group tab. A null model appends nothing.
   */
  void addGroupTab(CommunityGroupModel model) {
    if (model != null) {
      groupTabStatus = TabStatus.ALREADY_ADDED;
      List<TabFragmentDelegate> groupTabs = new ArrayList<TabFragmentDelegate>();
      // A copy of the arguments, so group_id and show_nominate_card stay out of the other tabs'
      // arguments.
      Bundle groupArgs = new Bundle(getArguments());
      groupArgs.putString("group_id", model.getId());
      if (model.currentGroupBalloting()) {
        groupArgs.putBoolean("show_nominate_card", false);
        groupTabs.add(AppDetailItem.GROUP_BALLOT.newTabFragmentDelegate(groupArgs));
      } else {
        groupTabs.add(AppDetailItem.GROUP.newTabFragmentDelegate(groupArgs));
      }
      appendTabs(groupTabs);
    }
  }

  /**
   * Appends only from NEED_ADD and moves to ALREADY_ADDED first, so a second call adds nothing.
   */
  void addRelatedTab() {
    if (relatedTabStatus == TabStatus.NEED_ADD) {
      relatedTabStatus = TabStatus.ALREADY_ADDED;
      List<TabFragmentDelegate> relatedTabs = new ArrayList<TabFragmentDelegate>();
      relatedTabs.add(AppDetailItem.RELATED.newTabFragmentDelegate(getArguments()));
      appendTabs(relatedTabs);
    }
  }

  /**
   * Builds the first tabs: the one from findSelectedTabIndex, given the detail info as
   * "extra_detail_info", then comments. It then registers the page listener, sets the detail
   * footer, jumps to a tab named in the "p4_tab_id" argument if there is one, and starts the
   * lookups that append more tabs.
   */
  private void showNoNetworkTips() {
    List<TabFragmentDelegate> TabFragmentDelegates = new ArrayList<TabFragmentDelegate>();
    Bundle detailArgs = new Bundle(getArguments());
    detailArgs.putSerializable("extra_detail_info", appDetailInfo);
    AppDetailItem selectedTabIndex = findSelectedTabIndex();
    TabFragmentDelegates.add(selectedTabIndex.newTabFragmentDelegate(detailArgs));
    for (Object tabFactory : OemManager.getInstance().getExtensions(OemTabFactory.class)) {
      getArguments();
    }
    TabFragmentDelegates.add(AppDetailItem.COMMENTS.newTabFragmentDelegate(getArguments()));
    setTabs(TabFragmentDelegates);
    setOnPageChangeListener(pageChangeListener);
    selectTab(AppDetailItem.DETAIL.getTabId());
    if (getArguments() != null) {
      String tabId = getArguments().getString("p4_tab_id");
      if (!TextUtils.isEmpty(tabId)) {
        selectTabByTag(tabId, null);
      }
    }
    // Looks up the app's community group; GroupModelCallback then appends the group tab and hides
    // the loading tip.
    new AppCommentTask(appDetailInfo.getPackageName(), "game", new GroupModelCallback(this)).execute();

    OnlineConfig.getInstance();
    // The related tab is checked only when app_detail_related_tab_display equals "true", ignoring
    // case. A missing value counts as off, because equalsIgnoreCase(null) is false.
    if (Boolean.TRUE.toString()
        .equalsIgnoreCase(Config.getValue("app_detail_related_tab_display"))) {
      AsyncTaskUtils.execute(new RelatedTabCheckTask(this), new Void[0]);
    }
  }

  /**
   * Puts an install operation bar, with a button model built from the detail info, into the
   * footer. With showOperationBarInGameRec the binding is posted to the main handler and happens
   * later; otherwise it happens at once.
   */
  private void showNoFlowTips() {
    OperationBar bar = OperationBar.inflate(footerContainer);
    footerContainer.addView(bar);
    AppButtonModel appButtonModel = AppButtonModelFactory.create(appDetailInfo);
    operationController = new OperationButtonController();
    if (pageParams != null && pageParams.showOperationBarInGameRec) {
      PhoenixApplication.getMainHandler().post(new OperationBarBindRunnable(this, bar, appButtonModel));
    } else {
      operationController.bind(bar.getButtonGroup(), appButtonModel);
    }
  }

  /**
   * Reloads only when the detail tab exists (getTabIndex gives -1 otherwise) and is the tab
   * showing, resetting the scroll layout first. The cast needs that tab's fragment to be an
   * AppDetailFragment.
   */
  void refreshDetailTab() {
    int detailIndex = getTabIndex(AppDetailItem.DETAIL.getTabId());
    if (detailIndex != -1 && getCurrentTabIndex() == detailIndex) {
      scrollDownLayout.reset();
      ((AppDetailFragment) getCurrentFragment()).reload();
    }
  }

  /**
   * Builds the community footer from groupModel, which is set by then because group tabs exist
   * only after GroupModelCallback stored a non-null model. A balloting group gets a submit button,
   * or the disabled "balloted" one if the user already voted; any other group gets a post-topic
   * button.
   */
  private void addCommunityBar() {
    OperationBar bar = OperationBar.inflate(footerContainer);
    // Created up front because BallotClickListener swaps it in after a vote.
    final StatefulButtonAction disabledSubmitButton = new StatefulButtonAction(R.attr.state_highLight, R.string.community_ballot_submit_balloted, null, false);
    StatefulButtonAction primaryButton;
    if (groupModel.currentGroupBalloting()) {
      if (groupModel.isCurUserBalloted()) {
        primaryButton = disabledSubmitButton;
      } else {
        primaryButton = new StatefulButtonAction(R.attr.state_highLight,R.string.community_ballot_submit_ballot, new BallotClickListener(this, bar, disabledSubmitButton));
      }
    } else {
      primaryButton = new StatefulButtonAction(R.attr.state_highLight, R.string.community_post_topic_detailed, new CommunityPostAction(getSherlockActivity(), groupModel));
    }
    bar.getButtonGroup().getMainButton().setAction(primaryButton);
    footerContainer.addView(bar);
  }

  /**
   * Wraps the primary and secondary buttons from AppButtonController in new actions that keep the
   * same state and text and simply run the original action.
   */
  private final class OperationButtonController extends AppButtonController {

    @Override
    protected final StatefulButtonAction getPrimaryButton() {
      StatefulButtonAction primaryButton = super.getPrimaryButton();
      return new StatefulButtonAction(primaryButton.getStateAttr(), primaryButton.getTextResId(), new SubscribeChangeHandler(this, primaryButton));
    }

    @Override
    protected final StatefulButtonAction getSecondaryButton() {
      StatefulButtonAction secondaryButton = super.getSecondaryButton();
      return new StatefulButtonAction(secondaryButton.getStateAttr(), secondaryButton.getTextResId(), new OnBoardAdapter(this, secondaryButton));
    }
  }

  /**
   * Empty because the tabs are supplied later through setTabs and appendTabs.
   */
  @Override
  public final List<TabFragmentDelegate> getTabs() {
    return Collections.emptyList();
  }

  @Override
  protected final int getTabLayoutResId() {
    return R.layout.p4_tab_host_app_detail_layout;
  }

  /**
   * At offset zero the action bar is made visible and slid to 0. Any other offset slides it up by
   * actionBarHeight, and OnBoardListener then hides it. barHidden makes repeated offsets of the
   * same kind return early, so each direction animates once; the stub follows with the same 120 ms
   * slide.
   */
  @Override
  protected final void applyScrollOffset(float offset) {
    super.applyScrollOffset(offset);
    if (offset == 0) {
      if (barHidden) {
        return;
      }
      barHidden = true;
      if (headerAnimator != null) {
        // Cancelling first stops a half-finished slide in the other direction from competing with
        // the new one.
        headerAnimator.cancel();
      }
      actionBarView.setVisibility(View.VISIBLE);
      headerAnimator = ViewPropertyAnimator
          .animate(actionBarView)
          .translationY(0)
          .setDuration(120)
          .setListener(new ActionBarShowListener(this));

      ViewPropertyAnimator.animate(actionBarStub)
          .translationY(0)
          .setDuration(120);
    } else {
      if (!barHidden) {
          return;
      }
      barHidden = false;
      if (headerAnimator != null) {
          headerAnimator.cancel();
      }
      headerAnimator = ViewPropertyAnimator
          .animate(actionBarView)
          .translationY(-actionBarHeight)
          .setDuration(120)
          .setListener(new OnBoardListener(this));
      ViewPropertyAnimator.animate(actionBarStub)
          .translationY(-actionBarHeight)
          .setDuration(120);
    }
  }

  /**
   * Shifts the offset passed to the base class by the action bar height; for example, 300 px with
   * a 48 px bar becomes 252.
   */
  @Override
  protected final void setScrollOffset(int offset) {
    super.setScrollOffset(offset - actionBarHeight);
  }

  /**
   * The tab that showNoNetworkTips puts first; subclasses may override this.
   */
  protected AppDetailItem findSelectedTabIndex() {
     return AppDetailItem.DETAIL;
  }

  @Override
  protected final void onNetworkAvailable() {

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The dimension is read again because it can differ in the new configuration. While the bar is
    // parked it is moved to the new height; while it is shown nothing moves.
    actionBarHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
    if (barHidden) {
      return;
    }
    if (actionBarView != null) {
      ViewHelper.setTranslationY(actionBarView, -actionBarHeight);
    }
    ViewHelper.setTranslationY(actionBarStub, -actionBarHeight);
  }

  @Override
  public final void onCommentUpdated(CommentJson json) {
    for (Fragment fragment : getChildFragmentManager().getFragments()) {
      if (fragment instanceof CommentCallback) {
        ((CommentCallback) fragment).onCommentUpdated(json);
      }
    }
    if (commentBar != null && appType != null && appType.equals(IAppLiteInfo.AppType.GAME.name())) {
      commentBar.update(json);
    }
  }


  /**
   * Keeps the footer in step with the tab the pager shows.
   */
  static final class DetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final AppDetailTabHostFragment fragment;

    DetailPageChangeListener(AppDetailTabHostFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
      // getTabTag turns the position into the tag that selectTab compares with names such as
      // "detail" or "group".
      fragment.selectTab(fragment.getTabTag(position));
    }
  }

  /**
   * Adds the community tab once the app's group is known; the page's tabs are complete then, so
   * the loading tip goes.
   */
  static final class GroupModelCallback implements AppCommentTask.Callback {
    private final AppDetailTabHostFragment fragment;

    GroupModelCallback(AppDetailTabHostFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onGroupLoaded(CommunityGroupModel model) {
      // The lookup may finish after the fragment has left its activity; in that case nothing is
      // changed.
      if (fragment.getActivity() == null) {
        return;
      }
      // The loading tip is hidden whether or not a group was found.
      TipsHelper.hideTips(fragment.getRootView(), TipsType.LOADING);
      fragment.groupModel = model;
      if (model == null) {
        fragment.groupTabStatus = TabStatus.NO_DATA;
      }
      fragment.addGroupTab(model);
    }
  }

  /**
   * Runs when the config shows the related tab: it is added once the detail page is ready.
   */
  static final class RelatedTabCheckTask extends android.os.AsyncTask<Void, Void, Boolean> {
    private final AppDetailTabHostFragment fragment;

    RelatedTabCheckTask(AppDetailTabHostFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
      // Only tests that the detail title is not empty; the result drives relatedTabStatus.
      return !TextUtils.isEmpty(fragment.appDetailInfo.getTitle());
    }

    @Override
    protected void onPostExecute(Boolean hasQuery) {
      fragment.relatedTabStatus = hasQuery ? TabStatus.NEED_ADD : TabStatus.NO_DATA;
      // The status is stored even when the fragment is detached, but the tab is appended only
      // while it is attached.
      if (fragment.getActivity() != null) {
        fragment.addRelatedTab();
      }
    }
  }

  /**
   * Binds the operation bar later on the main handler, using the controller the fragment holds
   * when the runnable runs, not when it was posted.
   */
  static final class OperationBarBindRunnable implements Runnable {
    private final AppDetailTabHostFragment fragment;
    private final OperationBar bar;
    private final AppButtonModel model;

    OperationBarBindRunnable(AppDetailTabHostFragment fragment, OperationBar bar, AppButtonModel model) {
      this.fragment = fragment;
      this.bar = bar;
      this.model = model;
    }

    @Override
    public void run() {
      fragment.operationController.bind(bar.getButtonGroup(), model);
    }
  }

  /**
   * The vote of the ballot: the button then shows the disabled "balloted" state.
   */
  static final class BallotClickListener implements com.brarofen.mvc.Action {
    private final AppDetailTabHostFragment fragment;
    private final OperationBar bar;
    private final StatefulButtonAction ballotedButton;

    BallotClickListener(AppDetailTabHostFragment fragment, OperationBar bar, StatefulButtonAction ballotedButton) {
      this.fragment = fragment;
      this.bar = bar;
      this.ballotedButton = ballotedButton;
    }

    @Override
    public void execute() {
      // Marking the model as voted makes later addCommunityBar calls build the disabled button
      // from the start.
      fragment.groupModel.setCurUserBalloted(true);
      bar.getButtonGroup().getMainButton().setAction(ballotedButton);
    }
  }

  /**
   * Runs the wrapped button's own action.
   */
  static class SubscribeChangeHandler implements com.brarofen.mvc.Action {
    private final StatefulButtonAction button;

    SubscribeChangeHandler(AppButtonController controller, StatefulButtonAction button) {
      this.button = button;
    }

    @Override
    public void execute() {
      // A wrapped button that has no action does nothing when clicked.
      if (button.getAction() != null) {
        button.getAction().execute();
      }
    }
  }

  /**
   * Behaves like SubscribeChangeHandler; used for the secondary button.
   */
  static final class OnBoardAdapter extends SubscribeChangeHandler {
    OnBoardAdapter(AppButtonController controller, StatefulButtonAction button) {
      super(controller, button);
    }
  }

  /**
   * Clears headerAnimator when the slide-in ends, so the next slide has nothing to cancel.
   */
  static final class ActionBarShowListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    private final AppDetailTabHostFragment fragment;

    ActionBarShowListener(AppDetailTabHostFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
      fragment.headerAnimator = null;
    }
  }

  /**
   * Takes the action bar away once it has slid out of sight.
   */
  static final class OnBoardListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    private final AppDetailTabHostFragment fragment;

    OnBoardListener(AppDetailTabHostFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
      fragment.headerAnimator = null;
      // Hides the bar only while it is still meant to be parked. If applyScrollOffset has
      // meanwhile started the slide-in, barHidden is true and the bar stays visible.
      if (!fragment.barHidden && fragment.actionBarView != null) {
        fragment.actionBarView.setVisibility(View.GONE);
      }
    }
  }
}
