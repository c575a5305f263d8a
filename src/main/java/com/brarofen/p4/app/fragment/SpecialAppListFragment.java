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

/**
 * Shows one special: its app list in a sticky-header list, an optional banner, an optional
 * "install all" footer and up to four related specials below the apps.
 */
public class SpecialAppListFragment extends NetworkAsyncLoadFragment
{
  protected SpecialAppListRequest request;
  StickyListHeadersListView listView;
  String specialTitle;
  View footerContainer;
  SpecialInfo.Special special;
  private String specialAlias;
  private String launchFrom;
  private String additionalParams;
  List<IAppLiteInfo> appList;
  List<SpecialInfo> specialInfos;
  private DataLoader.BannerCallback<IAppLiteInfo> appListCallback = new SpecialAppsCallback(this);
  DataLoader.BannerCallback<SpecialInfo> specialCallback = new SubscribeActionListener(this);

  /**
   * Any load failure shows an error tip whose retry button restarts loading; if the view is
   * already gone the error is dropped.
   */
  static void showLoadError(SpecialAppListFragment paramFragment, ExecutionException paramExecutionException)
  {
    SpecialRetryClickListener localRetryListener = new SpecialRetryClickListener(paramFragment);
    View localView = paramFragment.getView();
    if (localView != null)
      ErrorTipsHelper.showErrorTips(localView, localRetryListener, paramExecutionException);
  }

  static void loadSpecialList(SpecialAppListFragment paramFragment)
  {
    // Related specials are fetched as a fixed page of the first 20; the adapter shows at most four
    // of them.
    new AppSpecialListLoader().load(0, 20, paramFragment.specialCallback);
  }

  /**
   * Called once both loads have delivered; it builds the whole list, so calling it twice would add
   * the banner and footers again.
   */
  static void showContent(SpecialAppListFragment paramFragment)
  {
    TipsHelper.hideTips(paramFragment.getView(), new TipsType[] { TipsType.LOADING });
    ErrorTipsHelper.hideErrorTips(paramFragment.getView());
    Context localContext = PhoenixApplication.getAppContext();
    // The banner is added only when the special has a thumbnail or an intro; with both empty the
    // list starts directly with the apps.
    if ((!TextUtils.isEmpty(paramFragment.special.getThumbnail())) || (!TextUtils.isEmpty(paramFragment.special.getIntro())))
    {
      AppSpecialBannerView localBannerView = AppSpecialBannerView.inflate(localContext);
      localBannerView.setBanner(paramFragment.special.getThumbnail(), paramFragment.special.getIntro());
      paramFragment.listView.addHeaderView(localBannerView);
    }
    paramFragment.listView.setVisibility(0);
    // With no apps a "no more" footer takes the place of the install-all footer, so install-all is
    // never offered for an empty list.
    if (paramFragment.request.getApps().isEmpty())
    {
      View localNoMoreView = LayoutInflater.from(paramFragment.getActivity()).inflate(R.layout.aa_free_traffic_no_more_layout, null);
      if (localNoMoreView != null)
        paramFragment.listView.addFooterView(localNoMoreView);
    }
    else if (paramFragment.footerContainer != null)
    {
      SpecialInfo.Special localSpecial = paramFragment.request.getSpecial();
      // A missing special counts as "cannot install all" and hides the footer (8 is View.GONE, 0
      // is View.VISIBLE).
      boolean bool = (localSpecial != null) && (localSpecial.isCanInstallAll());
      paramFragment.footerContainer.setVisibility(bool ? 0 : 8);
      TextView localTextView = (TextView)paramFragment.footerContainer.findViewById(R.id.one_install_all_button);
      if (localTextView != null)
        localTextView.setOnClickListener(new InstallAllClickListener(paramFragment, localTextView));
    }
    CompositeAdapter localCompositeAdapter = new CompositeAdapter();
    SpecialAppsAdapter localSpecialAppsAdapter = new SpecialAppsAdapter();
    localSpecialAppsAdapter.setData(paramFragment.special, paramFragment.appList);
    localCompositeAdapter.addAdapter(localSpecialAppsAdapter);
    if (paramFragment.specialInfos != null)
    {
      RelatedSpecialsAdapter localRelatedAdapter = new RelatedSpecialsAdapter();
      localRelatedAdapter.setData(paramFragment.specialInfos);
      localRelatedAdapter.setMaxCount(4);
      // Related specials start their section numbering after the special's own sections, e.g.
      // three sections give start section 4, and none gives 1.
      localRelatedAdapter.setStartSection(localContext, paramFragment.special.getSections() == null ? 1 : paramFragment.special.getSections().size() + 1);
      localCompositeAdapter.addAdapter(localRelatedAdapter);
    }
    int i = localContext.getResources().getDimensionPixelSize(R.dimen.homepage_cover_panel_padding);
    // The same dimension pads the list bottom through the adapter and the top through setPadding;
    // with clipToPadding off, rows scroll through that gap.
    ItemPaddingAdapter localPaddingAdapter = new ItemPaddingAdapter(localCompositeAdapter, 0, i);
    paramFragment.listView.setAreHeadersSticky(true);
    paramFragment.listView.setAdapter(localPaddingAdapter);
    paramFragment.listView.setPadding(0, i, 0, 0);
    paramFragment.listView.setClipToPadding(false);
    ViewInflater.setupListView(paramFragment.listView);
  }

  // Installs finished downloads, resumes pending ones and starts downloading the rest,
  // skipping apps that are installed and have no update.
  static void installAll(SpecialAppListFragment paramFragment)
  {
    List localList = new ArrayList();
    StringBuilder localStringBuilder = new StringBuilder();
    for (AppLiteInfo localAppLiteInfo : paramFragment.request.getApps())
    {
      if ((AppManager.getInstance().isInstalled(localAppLiteInfo.getPackageName())) && (!AppManager.getInstance().hasUpdate(localAppLiteInfo.getPackageName())))
        continue;
      DownloadInfo localDownloadInfo = DownloadManager.getInstance().getDownloadInfo(localAppLiteInfo.getPackageName());
      if (localDownloadInfo != null)
      {
        // A SUCCESS status alone is not enough: if the file has been deleted the download is
        // resumed, not installed.
        if ((localDownloadInfo.getStatus() == DownloadInfo.Status.SUCCESS) && (FileUtil.exists(localDownloadInfo.getFilePath())))
        {
          new InstallApkTask(localDownloadInfo).execute();
          continue;
        }
        new ResumeDownloadTask(paramFragment.getActivity(), localDownloadInfo).execute();
        continue;
      }
      localList.add(AppButtonModelFactory.create(localAppLiteInfo));
      // Titles are joined with an ideographic comma, which also trails the last title.
      localStringBuilder.append(localAppLiteInfo.getTitle()).append("\u3001");
    }
    // Downloads start only after the loop, so each call gets the final count and the full title
    // list of the whole batch.
    for (AppButtonModel localModel : (List<AppButtonModel>)localList)
      AppsDownloadHelper.startDownload(localModel, String.valueOf(localList.size()), localStringBuilder.toString(), paramFragment.specialTitle);
  }

  protected int getLayoutResId()
  {
    return R.layout.special_app_listview_card;
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Bundle localBundle = getArguments();
    if (localBundle != null)
    {
      this.specialAlias = localBundle.getString("special_alias");
      this.specialTitle = localBundle.getString("special_title");
      this.additionalParams = localBundle.getString("additional_params");
      this.launchFrom = localBundle.getString("launch_from");
    }
  }

  protected void onInflated(View paramView, Bundle paramBundle)
  {
    // Null arguments become empty strings before they are used as request parameters.
    if (this.specialAlias == null)
      this.specialAlias = "";
    if (this.launchFrom == null)
      this.launchFrom = "";
    BasicNameValuePair localBasicNameValuePair1 = new BasicNameValuePair("alias", this.specialAlias);
    BasicNameValuePair localBasicNameValuePair2 = new BasicNameValuePair("launchFrom", this.launchFrom);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical localVertical = UrlPackage.Vertical.APP;
    LogPageUriSegment.SPECIAL_APP_LIST.getSegment();
    BasicNameValuePair[] arrayOfBasicNameValuePair = { localBasicNameValuePair1, localBasicNameValuePair2 };
    this.footerContainer = paramView.findViewById(R.id.footer_container);
    this.listView = ((StickyListHeadersListView)paramView.findViewById(R.id.listview));
  }

  protected void onPrepareLoading()
  {
    TipsHelper.showTips(getView(), TipsType.LOADING);
  }

  public void onSaveInstanceState(Bundle paramBundle)
  {
    // The list's scroll state is stored under its own key before the superclass saves, so a
    // recreated view can restore the position.
    if ((paramBundle != null) && (this.listView != null))
      paramBundle.putParcelable("ixvilin.intent.extra.LIST_STATE", this.listView.onSaveInstanceState());
    super.onSaveInstanceState(paramBundle);
  }

  protected void onStartLoading()
  {
    this.request = new SpecialAppListRequest(this.specialAlias, this.additionalParams);
    // Integer.MAX_VALUE as the count asks for the whole list in one load, with no paging.
    this.request.load(0, 2147483647, this.appListCallback);
  }
}
