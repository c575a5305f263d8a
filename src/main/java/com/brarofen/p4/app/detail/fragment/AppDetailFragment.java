/*
 * Builds an app's detail page from the detail info passed in the fragment arguments. onInflated
 * binds the screenshots, the description with its permissions, the category tags, the meta rows,
 * the safety panel and the remark block, then starts background requests whose callbacks fill more
 * sections, each first checking that the view still exists. The related-apps request chains into a
 * second recommendation request that shares a ResultHolder with it, while a config-driven
 * recommendation request can run alongside. Both recommendation callbacks check recommendLoaded,
 * so once one has added rows the other adds none. A fuller detail fetch can replace appInfo and
 * rebind the description.
 */
package com.brarofen.p4.app.detail.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.entities.app.ApkDetailInfo;
import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.entities.app.AppOperatorRemark;
import com.brarofen.entities.app.BelongInfo;
import com.brarofen.entities.app.IAppLiteInfo;
import com.google.gson.Gson;
import com.brarofen.image.ImageUri;
import com.brarofen.image.binder.ImageBinder;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.button.model.AppButtonModelFactory;
import com.brarofen.p4.app.button.model.AppModelWrapper;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.detail.AppDetailPageParams;
import com.brarofen.p4.app.detail.controller.AppDetailController;
import com.brarofen.p4.app.detail.controller.AppSavePanelController;
import com.brarofen.p4.app.detail.view.AppSafetyPanelView;
import com.brarofen.p4.app.http.delegate.AppListRequestDelegate;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.community.task.AppCommentTask;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.fragment.AsyncLoadFragment;
import com.brarofen.p4.game.util.GameRequestParams;
import com.brarofen.p4.game.util.ScreenshotViewFactory;
import com.brarofen.p4.gift.http.delegate.GiftListRequestDelegate;
import com.brarofen.p4.gift.http.model.GiftModel;
import com.brarofen.p4.gift.util.GiftUtils;
import com.brarofen.p4.gift.view.model.GiftCardModel;
import com.brarofen.p4.gift.view.presenter.GiftCardViewModel;
import com.brarofen.p4.http.delegate.AppRecommendRequestDelegate;
import com.brarofen.p4.http.request.AppListRequestBuilder;
import com.brarofen.p4.log.LogPageUriAnchor;
import com.brarofen.p4.model.ResultHolder;
import com.brarofen.p4.oem.OemManager;
import com.brarofen.p4.oem.plugin.AppDetailPlugin;
import com.brarofen.p4.section.view.SectionNormalView;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.CircleAsyncImageView;
import com.brarofen.p4.view.ContentScrollView;
import com.brarofen.p4.view.ExpandablePanel;
import com.brarofen.p4.view.FlowLayout;
import com.brarofen.p4.view.PairTextContainer;
import com.brarofen.p4.view.wan.AppCardRankListView;
import com.brarofen.rpc.http.delegate.CacheableGZipHttpDelegate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * All binding is done in onInflated and the callbacks it starts; the base class's loading hooks
 * are left empty here.
 */
public class AppDetailFragment extends AsyncLoadFragment
{
  /**
   * These labels are resolved once, when the class is initialized, through the application
   * context, so that context must already exist by then.
   */
  static final String CATEGORY_GUESS_TEXT = PhoenixApplication.getAppContext().getString(R.string.category_guess);
  static final String DOWNLOAD_COUNT_TEXT = PhoenixApplication.getAppContext().getString(R.string.download_count);
  /**
   * SimpleDateFormat keeps mutable state, and this instance is shared by every fragment; it is
   * only used inside onInflated on the UI thread.
   */
  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd");
  /**
   * Set from the arguments in onInflated and possibly replaced later by DetailInfoLoadTask.
   * Listeners and callbacks read it when they fire, so they see whichever copy is current at that
   * moment.
   */
  protected AppDetailInfo appInfo;
  protected ViewGroup imageGallery;
  private TextView noScreenshotView;
  protected LinearLayout cardSectionContainer;
  ContentScrollView scrollView;
  LinearLayout recommendContainer;
  FrameLayout darkKnowledgeContainer;
  private LinearLayout detailContainer;
  private ExpandablePanel descriptionPanel;
  private View collapseValueView;
  private TextView descriptionText;
  private PairTextContainer metaContainer;
  private AppSafetyPanelView safePanel;
  private TextView tagsTitle;
  private FlowLayout tagsContainer;
  private LinearLayout giftContainer;
  private SectionNormalView cardSection;
  private List<AppCardModel> cardModels = new ArrayList();
  private AppCardRankListView rankListView;
  private View sdkContainer;
  LinearLayout communityDiversionView;
  private TextView oneKeyReportButton;
  private TextView remarkContent;
  private TextView remarkEditorName;
  private TextView remarkType;
  private CircleAsyncImageView remarkEditorAvatar;
  private LinearLayout remarkLayout;
  /**
   * Set together with normalScreenshots, and only when both lists are present; bindScreenshots
   * needs both, and ScreenshotClickListener reads this field at click time.
   */
  private List<String> thumbScreenshots;
  private List<String> normalScreenshots;
  /**
   * Replaced with a new list on each bindGifts call that has a view and gifts; it holds the view
   * models of the gift cards shown.
   */
  private List<GiftCardViewModel> giftViews;
  private String appType;
  /**
   * Taken from the page params. The scroll is tried again after inflation, after the gifts load
   * and after config-driven recommendations arrive, because each of these can change which
   * sections are visible and where they sit.
   */
  boolean scrollToRecommend = false;
  /**
   * Shared guard between MoreRecommendCallback and RecommendAppsCallback, so that only one of them
   * fills recommendContainer.
   */
  boolean recommendLoaded = false;

  // The config maps channel patterns to recommend counts; the first pattern matching the channel wins.
  private Integer getRecommendCount()
  {
    try
    {
      String channel = Config.getChannel();
      String countConfig = Config.getConfigValue("app_detail_recommend_count", "{\"wandoujia_debug\": 6}");
      // The TypeToken subclass gives Gson the Map<String, Integer> type. Each key is used as a
      // regular expression that must match the whole channel, so a key "debug_.*" with value 6
      // matches channel "debug_x" and yields 6.
      Iterator iterator = ((Map)new Gson().fromJson(countConfig, new RecommendCountTypeToken(this).getType())).entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry)iterator.next();
        if (channel.matches((String)entry.getKey())) {
          return (Integer)entry.getValue();
        }
      }
    } catch (Throwable e) {
    }
    // Reached when no key matches, or when anything above throws, such as malformed JSON or an
    // invalid pattern. The caller then makes no recommendation request.
    return null;
  }

  private static String toHtmlLine(String html)
  {
    return html + "<br />";
  }

  /**
   * Asks for up to 4 recommendations for the current package, starting at 0. The holder carries
   * the related-apps result, so MoreRecommendCallback can drop apps already listed.
   */
  static void requestMoreRecommendApps(AppDetailFragment fragment, ResultHolder holder)
  {
    AppRecommendRequestDelegate recommendRequest = new AppRecommendRequestDelegate();
    recommendRequest.getRequestBuilder().setPackageName(fragment.appInfo.getPackageName()).setStart(0).setMax(4);
    PhoenixApplication.getDataCache().executeAsync(recommendRequest, new MoreRecommendCallback(fragment, holder));
  }

  /**
   * Does nothing to the views unless the fragment has a view, a context and a non-null list. Each
   * gift is preceded by a divider, and one closing divider follows a non-empty list, so 2 gifts
   * give divider, gift, divider, gift, divider. Each gift gets an AppModelWrapper built from the
   * current appInfo, so its card buttons act on this app.
   */
  static void bindGifts(AppDetailFragment fragment, List gifts)
  {
    if ((fragment.getView() != null) && (fragment.getView().getContext() != null) && (gifts != null)) {
      LayoutInflater inflater = LayoutInflater.from(fragment.getView().getContext());
      fragment.giftViews = new LinkedList();
      for (GiftModel gift : (List<GiftModel>) gifts) {
        ContentCardView giftView = (ContentCardView)inflater.inflate(R.layout.card_item_app_detail_item, null);
        GiftCardViewModel viewModel = new GiftCardViewModel(GiftModel.GiftViewType.GIFT_DETAIL_ITEM);
        gift.setAppModelWrapper(new AppModelWrapper(AppButtonModelFactory.create(fragment.appInfo)));
        viewModel.bind(giftView, new GiftCardModel(gift, GiftModel.GiftViewType.GIFT_DETAIL_ITEM));
        fragment.giftContainer.addView(fragment.createDividerView());
        fragment.giftContainer.addView(giftView);
        fragment.giftViews.add(viewModel);
      }

      if ((gifts != null) && (gifts.size() > 0)) {
        fragment.giftContainer.addView(fragment.createDividerView());
      }
    }

    PhoenixApplication.getLogger();
    ExpandablePanel expandPanel = fragment.descriptionPanel;
    ViewLogPackage.Element expandLogElement = ViewLogPackage.Element.LABEL;
    View collapseView = fragment.collapseValueView;
    ViewLogPackage.Element collapseLogElement = ViewLogPackage.Element.LABEL;
  }

  /**
   * Sets the guard that stops the other recommendation callback from adding a second set of rows.
   */
  static boolean markRecommendLoaded(AppDetailFragment fragment, boolean loaded)
  {
    fragment.recommendLoaded = true;
    return true;
  }

  /**
   * Only categories of level 1 become tags. With none, the title and the container are both
   * hidden. Tags are appended without clearing the container, and this method is only called from
   * onInflated.
   */
  private void bindCategories()
  {
    List categories = this.appInfo.getCategories();
    ArrayList topCategories = new ArrayList();
    Iterator iterator = categories.iterator();
    while (iterator.hasNext()) {
      BelongInfo category = (BelongInfo)iterator.next();
      if (category.getLevel() != 1) continue;
      topCategories.add(category);
    }
    if (CollectionUtils.isEmpty(topCategories)) {
      this.tagsTitle.setVisibility(View.GONE);
      this.tagsContainer.setVisibility(View.GONE);
    } else {
      Iterator topIterator = topCategories.iterator();
      while (topIterator.hasNext()) {
        BelongInfo belongInfo = (BelongInfo)topIterator.next();
        // Each tag is inflated from the hot-query item layout and opens its category through
        // CategoryClickListener.
        TextView tagView = (TextView)ViewInflater.inflate(super.getActivity(), R.layout.aa_phoenix4_search_hot_query_item);
        PhoenixApplication.getLogger();
        ViewLogPackage.Element element = ViewLogPackage.Element.TEXT_LINK;
        tagView.setText(belongInfo.getName());
        tagView.setOnClickListener(new CategoryClickListener(this, belongInfo));
        this.tagsContainer.addView(tagView);
      }
    }
  }

  /**
   * The placeholder text is shown only when the description is empty and the permissions list is
   * null; an empty permissions list still adds the header. With description "A" and permissions
   * [x, y], the HTML is "A<br /><br />" + header + "<br />x<br />y<br />". setText replaces the
   * earlier text, so DetailInfoLoadTask can call this method again without piling up text.
   */
  private void bindDescription()
  {
    List<String> permissions = this.appInfo.getAppDetailPermissions();
    if ((TextUtils.isEmpty(this.appInfo.getAppDetailDescription())) && (permissions == null)) {
      this.descriptionText.setText(super.getActivity().getString(R.string.app_detail_app_description_null));
    } else {
      String finalHtml = "";
      if (!TextUtils.isEmpty(this.appInfo.getAppDetailDescription())) {
        finalHtml = finalHtml + this.appInfo.getAppDetailDescription();
      }
      if (permissions != null) {
        finalHtml = finalHtml + "<br /><br />";
        finalHtml = finalHtml + toHtmlLine(getString(R.string.app_detail_app_permissions));
        for (String perm : permissions) {
          finalHtml = finalHtml + toHtmlLine(perm);
        }
      }
      // Html.fromHtml treats the description from the server as markup, so its tags are rendered
      // rather than shown.
      this.descriptionText.setText(Html.fromHtml(finalHtml));
    }
  }

  private void bindScreenshots() {
    // The gallery is cleared first, so binding again does not duplicate the images.
    this.imageGallery.removeAllViews();
    if ((this.thumbScreenshots == null) || (this.normalScreenshots == null)) {
      throw new NullPointerException("You must set screen pics first and ensure they aren't null");
    }
    // Only pairs present in both lists are shown. With 5 thumbnails and 3 normal images, count is
    // 3, and the viewer later gets the first 3 of each list so the pairs stay aligned.
    int count = Math.min(this.thumbScreenshots.size(), this.normalScreenshots.size());
    // Each listener gets this copy of the normal list, together with the shared count.
    List screenshots = new ArrayList(this.normalScreenshots);
    for (int i = 0; i < count; i++) {
      String screenshot = (String)screenshots.get(i);
      ImageView imageView = ScreenshotViewFactory.createScreenshotView(screenshot, i, getActivity());
      PhoenixApplication.getLogger();
      ViewLogPackage.Element element = ViewLogPackage.Element.PICTURE;
      imageView.setOnClickListener(new ScreenshotClickListener(this, screenshots, count, i));
      this.imageGallery.addView(imageView);
    }
    // With a count of zero, the gallery stays empty and the no-screenshot hint is shown instead.
    if (count == 0) {
      this.noScreenshotView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Needs getView() to be non-null; bindGifts, its only caller, checks this before inflating.
   */
  private View createDividerView() {
    return LayoutInflater.from(getView().getContext()).inflate(R.layout.aa_line, null);
  }

  /**
   * The card section is preferred over the recommend container. If neither is visible, nothing
   * happens, and a later callback can call this again once rows have been added.
   */
  public final void scrollToRecommendSection() {
    LinearLayout targetSection;
    if (this.cardSectionContainer.getVisibility() == View.VISIBLE) {
      targetSection = this.cardSectionContainer;
    } else {
      if (this.recommendContainer.getVisibility() != View.VISIBLE)
        return;
      targetSection = this.recommendContainer;
    }
    // The scroll is posted to the main handler, so it runs after the current main-thread work
    // instead of inside it.
    PhoenixApplication.getMainHandler().post(new ScrollToSectionRunnable(this, targetSection));
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.p4_app_detail;
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    this.scrollView = ((ContentScrollView)contentView.findViewById(R.id.content_scroll_view));
    this.detailContainer = ((LinearLayout)contentView.findViewById(R.id.app_detail_container));
    this.imageGallery = ((ViewGroup)contentView.findViewById(R.id.app_detail_image_gallery));
    this.noScreenshotView = ((TextView)contentView.findViewById(R.id.app_detail_no_screenshot));
    this.descriptionPanel = ((ExpandablePanel)contentView.findViewById(R.id.app_detail_description_area));
    // The collapsed and expanded views are looked up inside the description panel, not the whole
    // page.
    this.collapseValueView = this.descriptionPanel.findViewById(R.id.collapse_value);
    this.descriptionText = ((TextView)this.descriptionPanel.findViewById(R.id.expand_value));
    this.metaContainer = ((PairTextContainer)contentView.findViewById(R.id.detail_content_meta));
    this.safePanel = ((AppSafetyPanelView)contentView.findViewById(R.id.safe_panel));
    this.tagsTitle = ((TextView)contentView.findViewById(R.id.app_tags_title));
    this.tagsContainer = ((FlowLayout)contentView.findViewById(R.id.app_tags_container));
    this.giftContainer = ((LinearLayout)contentView.findViewById(R.id.app_detail_giftbean_layout));
    this.rankListView = ((AppCardRankListView)contentView.findViewById(R.id.app_detail_sdk_ranklist));
    this.sdkContainer = contentView.findViewById(R.id.app_detail_sdk_container);
    this.communityDiversionView = ((LinearLayout)contentView.findViewById(R.id.community_diversion_view));
    this.oneKeyReportButton = ((TextView)contentView.findViewById(R.id.one_key_report));
    this.remarkContent = ((TextView)contentView.findViewById(R.id.remark_content));
    this.remarkEditorName = ((TextView)contentView.findViewById(R.id.remark_editor_name));
    this.remarkType = ((TextView)contentView.findViewById(R.id.remark_type));
    this.remarkEditorAvatar = ((CircleAsyncImageView)contentView.findViewById(R.id.remark_editor_avatar));
    this.remarkLayout = ((LinearLayout)contentView.findViewById(R.id.remark_layout));
    this.cardSectionContainer = ((LinearLayout)contentView.findViewById(R.id.card_section_container));
    this.cardSection = ((SectionNormalView)contentView.findViewById(R.id.card_section_layout));
    // The card section view starts hidden and nothing here shows it again; the related apps go
    // into cardSectionContainer instead.
    this.cardSection.setVisibility(View.GONE);
    this.recommendContainer = ((LinearLayout)contentView.findViewById(R.id.app_recommend_section_container));
    this.darkKnowledgeContainer = ((FrameLayout)contentView.findViewById(R.id.dark_knowledge_container));
    // The collapsed height is five text lines plus the vertical padding. With a line height of 40
    // and padding of 8 top and bottom, that gives 216 px.
    this.descriptionPanel.setCollapsedHeight(5 * this.descriptionText.getLineHeight() + this.descriptionText.getPaddingTop() + this.descriptionText.getPaddingBottom());
    // The arguments must contain the detail info under this key, because appType and everything
    // after it read it.
    this.appInfo = ((AppDetailInfo)getArguments().getSerializable("extra_detail_info"));
    this.appType = this.appInfo.getAppType();
    // The page params are optional; without them, scrollToRecommend stays false.
    AppDetailPageParams pageParams = (AppDetailPageParams)getArguments().get("extra_page_params");
    if (pageParams != null) {
      boolean scrollToRecommend = pageParams.scrollToRecommend;
      if (scrollToRecommend)
        this.scrollToRecommend = true;
    }
    List thumbnails = this.appInfo.getAppDetailSmallScreenshots();
    List screenshots = this.appInfo.getAppDetailNormalScreenshots();
    // Screenshots are bound only when both lists are present; otherwise only the hint is shown.
    if ((thumbnails != null) && (screenshots != null)) {
      if (thumbnails == null) {
        throw new NullPointerException("You can't set null thumb screen pics");
      }
      this.thumbScreenshots = thumbnails;
      if (screenshots == null) {
        throw new NullPointerException("You can't set null normal screen pics");
      }
      this.normalScreenshots = screenshots;
      bindScreenshots();
    } else {
      this.noScreenshotView.setVisibility(View.VISIBLE);
    }
    bindDescription();
    // The fuller detail fetch starts after the first description is bound, so its onPostExecute
    // can rebind over it.
    TaskExecutor.execute(new DetailInfoLoadTask(this), new Void[0]);
    bindCategories();
    ArrayList metaData = new ArrayList();
    Date updateDate = null;
    // The first APK's creation time is used when it is positive; otherwise the app's updated date
    // is used when it is positive. If neither applies, no date row is added and every later row
    // moves up one index.
    if ((!CollectionUtils.isEmpty(this.appInfo.getApks())) && (((ApkDetailInfo)this.appInfo.getApks().get(0)).getCreation().longValue() > 0L))
      updateDate = new Date(((ApkDetailInfo)this.appInfo.getApks().get(0)).getCreation().longValue());
    else if (this.appInfo.getUpdatedDate() > 0L) {
      updateDate = new Date(this.appInfo.getUpdatedDate());
    }
    if (updateDate != null) {
      String updateTime = DATE_FORMAT.format(updateDate);
      metaData.add(new Pair(getString(R.string.ebook_update_time), updateTime));
    }
    // The version and source rows are always added. With a date row, the order is date 0, version
    // 1, source 2, permissions 3; without one, version is row 0.
    String versionName = this.appInfo.getAppDetailVersionName();
    metaData.add(new Pair(getString(R.string.meta_version_code), versionName));
    String source = this.appInfo.getAppDetailMarket();
    metaData.add(new Pair(getString(R.string.meta_source), source));
    String permissionGroups = this.appInfo.getPermissionGroups();
    if (!TextUtils.isEmpty(permissionGroups)) {
      // Permission text longer than 6 characters is cut to its first 6 and followed by the dot
      // string, so a 10-character value shows 6 characters plus the suffix.
      if (permissionGroups.length() > 6) {
        permissionGroups = permissionGroups.substring(0, 6) + getString(R.string.wan_user_homepage_dot);
      }
      metaData.add(new Pair(getString(R.string.meta_permission), permissionGroups));
    }
    this.metaContainer.setPairs(metaData);
    new AppSavePanelController().render(this.safePanel, new SafePanelCallback(this));
    // For APP types, the right text of row 1 gets the history-more text appended and opens
    // AppHistoryVersionActivity. The current text and the suffix are parsed together as HTML.
    if ((this.appType != null) && (this.appType.equals(IAppLiteInfo.AppType.APP.name()))) {
      TextView rightText = (TextView)this.metaContainer.getPairView(1).findViewById(R.id.right_text);
      String text = PhoenixApplication.getAppContext().getString(R.string.app_history_more_button);
      rightText.setText(Html.fromHtml(rightText.getText() + text));
      rightText.setOnClickListener(new HistoryVersionClickListener(this));
    }
    // This test repeats the one that added the permissions row, so the last pair is that row
    // whenever this branch runs.
    if ((this.appType != null) && (!TextUtils.isEmpty(this.appInfo.getPermissionGroups()))) {
      // The permissions row is the last pair, whether or not an update-date row is present.
      TextView rightText = (TextView)this.metaContainer.getPairView(metaData.size() - 1).findViewById(R.id.right_text);
      String text = PhoenixApplication.getAppContext().getString(R.string.app_permission_more_button);
      rightText.setText(Html.fromHtml(rightText.getText() + text));
      PhoenixApplication.getLogger();
      ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
      rightText.setOnClickListener(new PermissionClickListener(this));
    }
    // The community group lookup is done for the package; CommentTaskCallback shows or hides the
    // diversion view with the result.
    new AppCommentTask(this.appInfo.getPackageName(), "game", new CommentTaskCallback(this)).execute();
    this.oneKeyReportButton.setOnClickListener(new ReportClickListener(this));
    // Related apps are requested only when the app has a type: flag 1, the default game params, up
    // to 16 results from 0. A new holder carries the result into the follow-up recommendation
    // request.
    if (this.appInfo.getAppType() != null) {
      CacheableGZipHttpDelegate appListRequest = new AppListRequestDelegate();
      ((AppListRequestBuilder)appListRequest.getRequestBuilder()).setPackageName(this.appInfo.getPackageName()).setFlags(1L).setRequestParams(GameRequestParams.getDefault()).setStart(0).setMax(16);
      ResultHolder holder = new ResultHolder();
      PhoenixApplication.getDataCache().executeAsync(appListRequest, new AppListCallback(this, holder));
    }
    // The config-driven recommendation runs only for APP types with a positive configured count,
    // and is tagged with the page position parameter.
    if (IAppLiteInfo.AppType.APP.name().equals(this.appType)) {
      Integer count = getRecommendCount();
      if ((count != null) && (count.intValue() > 0)) {
        AppRecommendRequestDelegate recommendRequest = new AppRecommendRequestDelegate();
        recommendRequest.getRequestBuilder().setPackageName(this.appInfo.getPackageName()).setStart(0).setMax(count);
        recommendRequest.getRequestBuilder().setAdditionalParams("pos=m/app_details");
        PhoenixApplication.getDataCache().executeAsync(recommendRequest, new RecommendAppsCallback(this));
      }
    }
    // The operator remark is used only when it exists and is marked for use. Otherwise the editor
    // comment is shown with web links made clickable, under the app's own name and a local avatar
    // resource.
    if ((this.appInfo.getExtra() != null) && (this.appInfo.getExtra().getAppOperatorRemark() != null) && (this.appInfo.getExtra().getAppOperatorRemark().isUseComment())) {
      AppOperatorRemark remark = this.appInfo.getExtra().getAppOperatorRemark();
      this.remarkContent.setText(remark.getCommentContent());
      this.remarkEditorName.setText(remark.getCommentatorName());
      this.remarkType.setText(R.string.app_detail_operator_remark);
      ImageUri avatarUri = new ImageUri(remark.getCommentatorImage(), ImageUri.ImageUriType.NETWORK);
      ImageBinder.bind(this.remarkEditorAvatar, avatarUri, R.color.bg_list_content);
    } else {
      this.remarkContent.setAutoLinkMask(Linkify.WEB_URLS);
      this.remarkContent.setText(this.appInfo.getEditorComment());
      this.remarkEditorName.setText(R.string.app_name);
      this.remarkType.setText(R.string.app_detail_editor_comment);
      ImageUri avatarUri = new ImageUri("2130838578", ImageUri.ImageUriType.LOCAL_IMAGE_RES);
      ImageBinder.bind(this.remarkEditorAvatar, avatarUri, R.color.bg_list_content);
    }
    // The remark block is hidden when either its content or its author name ended up empty.
    if ((TextUtils.isEmpty(this.remarkContent.getText())) || (TextUtils.isEmpty(this.remarkEditorName.getText()))) {
      this.remarkLayout.setVisibility(View.GONE);
    }
    // This first scroll attempt may find no section visible yet; the callbacks try again after
    // they add rows.
    if (this.scrollToRecommend)
      scrollToRecommendSection();
    PhoenixApplication.getLogger();
    LogPageUriAnchor anchor = LogPageUriAnchor.DESCRIPTION;
    anchor.getAnchor();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    super.getActivity();
    // Gifts are loaded when the app info reports gifts, or when the controller's gift package map
    // holds this package.
    if ((GiftUtils.hasGift(this.appInfo)) || (AppDetailController.getInstance().getGiftPackageMap().containsKey(this.appInfo.getPackageName()))) {
      TaskExecutor.execute(new GiftLoadTask(), new Void[0]);
    }
    for (Object plugin : OemManager.getInstance().getPlugins(AppDetailPlugin.class)) {
    }
  }

  @Override
  protected void onStartLoading()
  {
  }

  @Override
  protected void onPrepareLoading()
  {
  }

  /**
   * Runs the blocking gift request off the UI thread, then binds the gifts on it.
   */
  private final class GiftLoadTask extends AsyncTask
  {
    private GiftLoadTask()
    {
    }

    private List<GiftModel> loadGifts()
    {
      String packageName = AppDetailFragment.this.appInfo.getPackageName();
      GiftListRequestDelegate giftsRequest = new GiftListRequestDelegate();
      giftsRequest.getRequestBuilder().setPackageName(packageName).setAttachDefaultCookie(true);
      try {
        // PhoenixApplication.getDataCache().execute blocks until the request finishes; a failure
        // shows up as ExecutionException and yields null.
        return ((List)PhoenixApplication.getDataCache().execute(giftsRequest));
      } catch (ExecutionException exception) {
      }
      return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
      return loadGifts();
    }

    @Override
    protected final void onPostExecute(Object result) {
      // Cached gifts are merged in only when the fetch succeeded, and only those whose package
      // name matches this app; gifts with an empty package name are skipped.
      List giftModel = (List)result;
      if (giftModel != null) {
        Set<GiftModel> cacheGiftBeans = AppDetailController.getInstance().getCachedGifts();
        if ((cacheGiftBeans != null) && (!(cacheGiftBeans.isEmpty()))) {
          for (GiftModel model : cacheGiftBeans) {
            if ((TextUtils.isEmpty(model.getPackageName())) || (!(model.getPackageName().equals(AppDetailFragment.this.appInfo.getPackageName())))) continue;
            giftModel.add(model);
          }

        }

      }

      // bindGifts is called even with a null result; in that case it adds no views.
      AppDetailFragment.bindGifts(AppDetailFragment.this, giftModel);
      if (AppDetailFragment.this.scrollToRecommend)
        AppDetailFragment.this.scrollToRecommendSection();
    }
  }

  /**
   * The anonymous-type subclass captures Map<String, Integer>, so Gson can build the map that
   * getRecommendCount reads.
   */
  static final class RecommendCountTypeToken extends com.google.gson.reflect.TypeToken<Map<String, Integer>>
  {
    RecommendCountTypeToken(AppDetailFragment fragment)
    {
    }
  }

  /**
   * Adds app rows under a section: the title of each app, which opens its detail page.
   */
  static void addAppRows(final AppDetailFragment fragment, LinearLayout container, List<com.brarofen.entities.app.AppLiteInfo> apps)
  {
    for (final com.brarofen.entities.app.AppLiteInfo app : apps) {
      // Each row is inflated with the container as parent but not attached, so it gets the
      // container's layout params; it is added explicitly below.
      TextView row = (TextView)LayoutInflater.from(container.getContext()).inflate(R.layout.p4_app_detail_app_row, container, false);
      row.setText(app.getTitle());
      row.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The click opens the tapped app's detail page through SearchLauncher, using page params
          // built from that app's package name.
          com.brarofen.p4.SearchLauncher.launch(view.getContext(), new AppDetailPageParams(app.getPackageName()), null);
        }
      });
      container.addView(row);
    }
  }

  /**
   * The related apps: shown in the card section, then more recommendations are fetched.
   */
  static final class AppListCallback implements com.brarofen.p4.http.cache.DiskCache.Callback<List<com.brarofen.entities.app.AppLiteInfo>>
  {
    private final AppDetailFragment fragment;
    private final ResultHolder<List<com.brarofen.entities.app.AppLiteInfo>> holder;

    AppListCallback(AppDetailFragment fragment, ResultHolder holder)
    {
      this.fragment = fragment;
      this.holder = holder;
    }

    @Override
    public void onSuccess(List<com.brarofen.entities.app.AppLiteInfo> apps)
    {
      // The result is stored before the view check, in the holder that MoreRecommendCallback reads
      // to filter duplicates.
      holder.result = apps;
      if (fragment.getView() == null) {
        return;
      }
      // A null or empty list leaves the card section hidden, but the follow-up recommendation
      // request is still made.
      if (apps != null && !apps.isEmpty()) {
        addAppRows(fragment, fragment.cardSectionContainer, apps);
        fragment.cardSectionContainer.setVisibility(View.VISIBLE);
      }
      requestMoreRecommendApps(fragment, holder);
    }

    @Override
    public void onFailure(ExecutionException error)
    {
    }
  }

  /**
   * Recommendations after the related apps: those not listed already go to the recommend section.
   */
  static final class MoreRecommendCallback implements com.brarofen.p4.http.cache.DiskCache.Callback<List<com.brarofen.entities.app.AppLiteInfo>>
  {
    private final AppDetailFragment fragment;
    private final ResultHolder<List<com.brarofen.entities.app.AppLiteInfo>> holder;

    MoreRecommendCallback(AppDetailFragment fragment, ResultHolder holder)
    {
      this.fragment = fragment;
      this.holder = holder;
    }

    @Override
    public void onSuccess(List<com.brarofen.entities.app.AppLiteInfo> apps)
    {
      // This callback stops if the view is gone, if the other recommendation callback has already
      // filled the section, or if there is no result.
      if (fragment.getView() == null || fragment.recommendLoaded || apps == null) {
        return;
      }
      List<com.brarofen.entities.app.AppLiteInfo> more = new ArrayList<com.brarofen.entities.app.AppLiteInfo>();
      for (com.brarofen.entities.app.AppLiteInfo app : apps) {
        // An app counts as listed if it is the current app or matches any related app by package.
        // With current A, related [B, C] and recommended [A, B, D], only D is shown.
        boolean listed = app.getPackageName().equals(fragment.appInfo.getPackageName());
        if (holder.result != null) {
          for (com.brarofen.entities.app.AppLiteInfo related : holder.result) {
            listed |= related.getPackageName().equals(app.getPackageName());
          }
        }
        if (!listed) {
          more.add(app);
        }
      }
      if (!more.isEmpty()) {
        addAppRows(fragment, fragment.recommendContainer, more);
        fragment.recommendContainer.setVisibility(View.VISIBLE);
        // The guard is set only when rows were actually added, so an all-duplicate result leaves
        // the section open to RecommendAppsCallback.
        markRecommendLoaded(fragment, true);
      }
    }

    @Override
    public void onFailure(ExecutionException error)
    {
    }
  }

  /**
   * Puts the config-driven recommendations into the recommend section unless the view is gone, the
   * result is empty, or the section was already filled.
   */
  static final class RecommendAppsCallback implements com.brarofen.p4.http.cache.DiskCache.Callback<List<com.brarofen.entities.app.AppLiteInfo>>
  {
    private final AppDetailFragment fragment;

    RecommendAppsCallback(AppDetailFragment fragment)
    {
      this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<com.brarofen.entities.app.AppLiteInfo> apps)
    {
      if (fragment.getView() == null || apps == null || apps.isEmpty() || fragment.recommendLoaded) {
        return;
      }
      addAppRows(fragment, fragment.recommendContainer, apps);
      fragment.recommendContainer.setVisibility(View.VISIBLE);
      markRecommendLoaded(fragment, true);
      // The scroll is tried again because the recommend section may have just become visible.
      if (fragment.scrollToRecommend) {
        fragment.scrollToRecommendSection();
      }
    }

    @Override
    public void onFailure(ExecutionException error)
    {
    }
  }

  static final class CategoryClickListener implements View.OnClickListener
  {
    private final AppDetailFragment fragment;
    private final BelongInfo category;

    CategoryClickListener(AppDetailFragment fragment, BelongInfo category)
    {
      this.fragment = fragment;
      this.category = category;
    }

    @Override
    public void onClick(View view)
    {
      // The vertical is "game" for GAME types and "app" for every other type, including a null
      // type. The category name is URI-encoded, so "Puzzle Games" becomes "Puzzle%20Games".
      String vertical = IAppLiteInfo.AppType.GAME.name().equals(fragment.appType) ? "game" : "app";
      android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
          android.net.Uri.parse("wdj://category/" + vertical + "/" + android.net.Uri.encode(category.getName())));
      // Setting the package limits the intent to activities of this app.
      intent.setPackage(view.getContext().getPackageName());
      view.getContext().startActivity(intent);
    }
  }

  static final class ScreenshotClickListener implements View.OnClickListener
  {
    private final AppDetailFragment fragment;
    private final List<String> screenshots;
    private final int count;
    private final int index;

    ScreenshotClickListener(AppDetailFragment fragment, List<String> screenshots, int count, int index)
    {
      this.fragment = fragment;
      this.screenshots = screenshots;
      this.count = count;
      this.index = index;
    }

    @Override
    public void onClick(View view)
    {
      // count is at most the size of both lists, so both subLists are in range. The viewer opens
      // at the tapped index, and the thumbnails are read from the fragment when the click happens.
      com.brarofen.p4.activity.ScreenshotViewActivity.start(fragment.getActivity(), screenshots.subList(0, count),
          fragment.thumbScreenshots.subList(0, count), index, true);
    }
  }

  static final class ScrollToSectionRunnable implements Runnable
  {
    private final AppDetailFragment fragment;
    private final View section;

    ScrollToSectionRunnable(AppDetailFragment fragment, View section)
    {
      this.fragment = fragment;
      this.section = section;
    }

    @Override
    public void run()
    {
      // The scroll target is the section's top within its parent, with x kept at 0.
      fragment.scrollView.smoothScrollTo(0, section.getTop());
    }
  }

  /**
   * The safety panel's data from the app: its verification and its ads type.
   */
  static final class SafePanelCallback implements com.brarofen.p4.app.detail.model.AppSafetyInfo
  {
    /**
     * Indexed by the app's ad type value, so 2 maps to "POP". Values outside 0 to 3 give null in
     * getAdsType.
     */
    private static final String[] ADS_TYPES = {"NONE", "EMBEDED", "POP", "BOTH"};
    private final AppDetailFragment fragment;

    SafePanelCallback(AppDetailFragment fragment)
    {
      this.fragment = fragment;
    }

    @Override
    public String getSafeStatus()
    {
      // The verified value is returned only when it equals the status string of some SafeStatus.
      // Any other value, including null, gives null.
      String verified = fragment.appInfo.getAppLiteVerified();
      for (AppSavePanelController.SafeStatus status : AppSavePanelController.SafeStatus.values()) {
        if (status.getStatus().equals(verified)) {
          return verified;
        }
      }
      return null;
    }

    @Override
    public String getAdsType()
    {
      int adType = fragment.appInfo.getAppLiteAdType();
      return adType >= 0 && adType < ADS_TYPES.length ? ADS_TYPES[adType] : null;
    }

    @Override
    public int getPlayCount()
    {
      return 0;
    }
  }

  static final class HistoryVersionClickListener implements View.OnClickListener
  {
    private final AppDetailFragment fragment;

    HistoryVersionClickListener(AppDetailFragment fragment)
    {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
      android.content.Intent intent = new android.content.Intent(view.getContext(), com.brarofen.p4.app.activity.AppHistoryVersionActivity.class);
      // The current appInfo is passed under the same extra key the fragment reads its own
      // arguments from, so the history page receives the same serialized detail info.
      intent.putExtra("extra_detail_info", fragment.appInfo);
      view.getContext().startActivity(intent);
    }
  }

  static final class PermissionClickListener implements View.OnClickListener
  {
    private final AppDetailFragment fragment;

    PermissionClickListener(AppDetailFragment fragment)
    {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
      android.content.Intent intent = new android.content.Intent(view.getContext(), com.brarofen.p4.app.activity.AppPermissionActivity.class);
      // The current appInfo is passed, so the permission page lists the same detail info,
      // including any copy replaced by DetailInfoLoadTask.
      intent.putExtra("extra_detail_info", fragment.appInfo);
      view.getContext().startActivity(intent);
    }
  }

  static final class ReportClickListener implements View.OnClickListener
  {
    private final AppDetailFragment fragment;

    ReportClickListener(AppDetailFragment fragment)
    {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
      android.content.Intent intent = new android.content.Intent(view.getContext(), com.brarofen.p4.app.detail.activity.ReportActivity.class);
      // The report page receives the current appInfo under the shared extra key.
      intent.putExtra("extra_detail_info", fragment.appInfo);
      view.getContext().startActivity(intent);
    }
  }

  /**
   * Shows the way to the app's community group when it has one.
   */
  static final class CommentTaskCallback implements AppCommentTask.Callback
  {
    private final AppDetailFragment fragment;

    CommentTaskCallback(AppDetailFragment fragment)
    {
      this.fragment = fragment;
    }

    @Override
    public void onGroupLoaded(com.brarofen.p4.community.http.model.CommunityGroupModel model)
    {
      if (fragment.getView() != null) {
        // A null model hides the diversion view; the view check guards against a callback arriving
        // after the fragment's view is gone.
        fragment.communityDiversionView.setVisibility(model == null ? View.GONE : View.VISIBLE);
      }
    }
  }

  /**
   * Fetches the full detail again, so a page opened from a list shows what the list left out.
   */
  static final class DetailInfoLoadTask extends AsyncTask<Void, Void, AppDetailInfo>
  {
    private final AppDetailFragment fragment;

    DetailInfoLoadTask(AppDetailFragment fragment)
    {
      this.fragment = fragment;
    }

    @Override
    protected AppDetailInfo doInBackground(Void... params)
    {
      com.brarofen.p4.http.delegate.AppDetailRequest request = new com.brarofen.p4.http.delegate.AppDetailRequest();
      request.getRequestBuilder().setPackageName(fragment.appInfo.getPackageName());
      try {
        // This call blocks on the background thread; a failed request yields null, and
        // onPostExecute then changes nothing.
        return PhoenixApplication.getDataCache().execute(request);
      } catch (ExecutionException e) {
        return null;
      }
    }

    @Override
    protected void onPostExecute(AppDetailInfo info)
    {
      // appInfo is replaced only when the view still exists, the current description is empty and
      // the fetched one has text. Only the description is rebound; the other sections keep the
      // data from the first binding.
      if (info != null && fragment.getView() != null && TextUtils.isEmpty(fragment.appInfo.getAppDetailDescription())
          && !TextUtils.isEmpty(info.getAppDetailDescription())) {
        fragment.appInfo = info;
        fragment.bindDescription();
      }
    }
  }
}
