/*
 * Shows the apps of one special collection, named by an alias passed in the fragment arguments.
 * onCreate reads the arguments and onInflated finds the list and footer views. onStartLoading then
 * builds a SpecialAppListRequest and loads every app through appListCallback. The static helpers
 * take the fragment as a parameter and work on its package-visible fields. showContent builds the
 * list from request, special, appList and specialInfos, and installAll acts on the request's apps.
 * loadSpecialList fetches related specials into specialCallback, and showLoadError puts up a retry
 * tip.
 */
package com.brarofen.p4.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.base.utils.FileUtil;
import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.ItemPaddingAdapter;
import com.brarofen.p4.app.SpecialInfo;
import com.brarofen.p4.app.adapter.CompositeAdapter;
import com.brarofen.p4.app.adapter.RelatedSpecialsAdapter;
import com.brarofen.p4.app.adapter.SpecialAppsAdapter;
import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.app.button.model.AppButtonModelFactory;
import com.brarofen.p4.app.freetraffic.app.AppsDownloadHelper;
import com.brarofen.p4.app.http.loader.AppSpecialListLoader;
import com.brarofen.p4.app.http.request.SpecialAppListRequest;
import com.brarofen.p4.app.task.InstallApkTask;
import com.brarofen.p4.app.view.AppSpecialBannerView;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.task.ResumeDownloadTask;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.ViewInflater;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

public class SpecialAppListFragment extends NetworkAsyncLoadFragment
{
  /**
   * Assigned afresh on each onStartLoading; showContent and installAll read its apps and special,
   * so they must not run before a request exists.
   */
  protected SpecialAppListRequest request;
  StickyListHeadersListView listView;
  String specialTitle;
  View footerContainer;
  SpecialInfo.Special special;
  private String specialAlias;
  private String launchFrom;
  private String additionalParams;
  List<IAppLiteInfo> appList;
  /**
   * When null, showContent adds no related-specials section.
   */
  List<SpecialInfo> specialInfos;
  private DataLoader.BannerCallback<IAppLiteInfo> appListCallback = new SpecialAppsCallback(this);
  DataLoader.BannerCallback<SpecialInfo> specialCallback = new SubscribeActionListener(this);

  /**
   * Does nothing once the fragment has no view, so a late error after the view is destroyed is
   * dropped; the retry listener keeps the fragment.
   */
  static void showLoadError(SpecialAppListFragment fragment, ExecutionException exception)
  {
    SpecialRetryClickListener retryListener = new SpecialRetryClickListener(fragment);
    View view = fragment.getView();
    if (view != null)
      ErrorTipsHelper.showErrorTips(view, retryListener, exception);
  }

  static void loadSpecialList(SpecialAppListFragment fragment)
  {
    // Fetches the first 20 related specials (offset 0, limit 20), which end up in specialCallback.
    new AppSpecialListLoader().load(0, 20, fragment.specialCallback);
  }

  /**
   * Needs special, request and listView already set, since all three are dereferenced without
   * checks.
   */
  static void showContent(SpecialAppListFragment fragment)
  {
    TipsHelper.hideTips(fragment.getView(), new TipsType[] { TipsType.LOADING });
    ErrorTipsHelper.hideErrorTips(fragment.getView());
    Context context = PhoenixApplication.getAppContext();
    // The banner header is added only if the thumbnail or the intro is non-empty; either one alone
    // is enough.
    if ((!TextUtils.isEmpty(fragment.special.getThumbnail())) || (!TextUtils.isEmpty(fragment.special.getIntro())))
    {
      AppSpecialBannerView bannerView = AppSpecialBannerView.inflate(context);
      bannerView.setBanner(fragment.special.getThumbnail(), fragment.special.getIntro());
      fragment.listView.addHeaderView(bannerView);
    }
    fragment.listView.setVisibility(View.VISIBLE);
    // An empty app list gets a "no more" footer, and the install-all footer is left untouched.
    if (fragment.request.getApps().isEmpty())
    {
      View noMoreView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.aa_free_traffic_no_more_layout, null);
      if (noMoreView != null)
        fragment.listView.addFooterView(noMoreView);
    }
    else if (fragment.footerContainer != null)
    {
      SpecialInfo.Special requestSpecial = fragment.request.getSpecial();
      // A missing special counts as "cannot install all" and hides the footer.
      boolean canInstallAll = (requestSpecial != null) && (requestSpecial.isCanInstallAll());
      fragment.footerContainer.setVisibility(canInstallAll ? View.VISIBLE : View.GONE);
      TextView installAllButton = (TextView)fragment.footerContainer.findViewById(R.id.one_install_all_button);
      if (installAllButton != null)
        installAllButton.setOnClickListener(new InstallAllClickListener(fragment, installAllButton));
    }
    CompositeAdapter compositeAdapter = new CompositeAdapter();
    SpecialAppsAdapter appsAdapter = new SpecialAppsAdapter();
    appsAdapter.setData(fragment.special, fragment.appList);
    compositeAdapter.addAdapter(appsAdapter);
    if (fragment.specialInfos != null)
    {
      RelatedSpecialsAdapter relatedAdapter = new RelatedSpecialsAdapter();
      relatedAdapter.setData(fragment.specialInfos);
      // At most four related specials are shown.
      relatedAdapter.setMaxCount(4);
      // Related sections are numbered after the special's own: with 3 sections they start at 4,
      // and with no section list they start at 1.
      relatedAdapter.setStartSection(context, fragment.special.getSections() == null ? 1 : fragment.special.getSections().size() + 1);
      compositeAdapter.addAdapter(relatedAdapter);
    }
    // One dimension serves both as the spacing between items and as the list's top padding.
    int padding = context.getResources().getDimensionPixelSize(R.dimen.homepage_cover_panel_padding);
    ItemPaddingAdapter paddingAdapter = new ItemPaddingAdapter(compositeAdapter, 0, padding);
    fragment.listView.setAreHeadersSticky(true);
    fragment.listView.setAdapter(paddingAdapter);
    fragment.listView.setPadding(0, padding, 0, 0);
    // With clipping off, rows scroll up through the top padding instead of being cut at its edge.
    fragment.listView.setClipToPadding(false);
    ViewInflater.setupListView(fragment.listView);
  }

  // Installs finished downloads, resumes pending ones and starts downloading the rest,
  // skipping apps that are installed and have no update.
  static void installAll(SpecialAppListFragment fragment)
  {
    List models = new ArrayList();
    StringBuilder titles = new StringBuilder();
    // Each app takes one path: installed with no update is skipped; a finished download whose file
    // still exists is installed; any other download record is resumed; apps with no record are
    // queued for a new download.
    for (AppLiteInfo app : fragment.request.getApps())
    {
      if ((AppManager.getInstance().isInstalled(app.getPackageName())) && (!AppManager.getInstance().hasUpdate(app.getPackageName())))
        continue;
      DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(app.getPackageName());
      if (downloadInfo != null)
      {
        if ((downloadInfo.getStatus() == DownloadInfo.Status.SUCCESS) && (FileUtil.exists(downloadInfo.getFilePath())))
        {
          new InstallApkTask(downloadInfo).execute();
          continue;
        }
        // This also covers a SUCCESS record whose file is gone, which gets resumed instead of
        // installed.
        new ResumeDownloadTask(fragment.getActivity(), downloadInfo).execute();
        continue;
      }
      models.add(AppButtonModelFactory.create(app));
      // Titles are joined with the ideographic comma and keep a trailing one, e.g. apps A and B
      // give "A、B、".
      titles.append(app.getTitle()).append("\u3001");
    }
    // Every queued download gets the same batch size and title list, e.g. three new apps each pass
    // "3".
    for (AppButtonModel model : (List<AppButtonModel>)models)
      AppsDownloadHelper.startDownload(model, String.valueOf(models.size()), titles.toString(), fragment.specialTitle);
  }

  protected int getLayoutResId()
  {
    return R.layout.special_app_listview_card;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    // Arguments may be absent, leaving all four fields null; onInflated later turns a null alias
    // or launch source into "", but additionalParams stays null.
    if (arguments != null)
    {
      this.specialAlias = arguments.getString("special_alias");
      this.specialTitle = arguments.getString("special_title");
      this.additionalParams = arguments.getString("additional_params");
      this.launchFrom = arguments.getString("launch_from");
    }
  }

  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    if (this.specialAlias == null)
      this.specialAlias = "";
    if (this.launchFrom == null)
      this.launchFrom = "";
    BasicNameValuePair aliasParam = new BasicNameValuePair("alias", this.specialAlias);
    BasicNameValuePair launchFromParam = new BasicNameValuePair("launchFrom", this.launchFrom);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    LogPageUriSegment.SPECIAL_APP_LIST.getSegment();
    BasicNameValuePair[] pageParams = { aliasParam, launchFromParam };
    this.footerContainer = contentView.findViewById(R.id.footer_container);
    this.listView = ((StickyListHeadersListView)contentView.findViewById(R.id.listview));
  }

  protected void onPrepareLoading()
  {
    TipsHelper.showTips(getView(), TipsType.LOADING);
  }

  public void onSaveInstanceState(Bundle outState)
  {
    // Skipped before the list view exists; the list state is stored under its own key next to the
    // fragment's state.
    if ((outState != null) && (this.listView != null))
      outState.putParcelable("ixvilin.intent.extra.LIST_STATE", this.listView.onSaveInstanceState());
    super.onSaveInstanceState(outState);
  }

  protected void onStartLoading()
  {
    this.request = new SpecialAppListRequest(this.specialAlias, this.additionalParams);
    // Requests the whole list in one page, from offset 0 with no practical limit.
    this.request.load(0, Integer.MAX_VALUE, this.appListCallback);
  }
}
