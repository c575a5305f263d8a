/*
 * Shows an app's award page in a WebView inside the app detail screen, with the app's operation
 * button in the activity footer. onCreate reads the page params, onInflated builds the footer
 * button and a JavaScript-enabled WebView with a campaign bridge, and onStartLoading shows a
 * loading tip and loads the award URL. The WebView goes into its container only once a page
 * finishes, which also removes the tip. The inner client routes links clicked in the page: app
 * detail links go to a detail tab or page, award links stay in the WebView and all other links go
 * to an outside viewer.
 */
package com.brarofen.p4.app.detail.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ixvilin.R;
import com.brarofen.base.view.NonLeakingWebView;
import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.app.button.controller.AppButtonController;
import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.app.button.model.AppButtonModelFactory;
import com.brarofen.p4.app.button.model.AppLogModelFactory;
import com.brarofen.p4.app.detail.AppDetailPageParams;
import com.brarofen.p4.app.detail.activity.NewAppDetailActivity;
import com.brarofen.p4.app.detail.view.OperationBar;
import com.brarofen.p4.campaign.CampaignPlugin;
import com.brarofen.p4.fragment.AsyncLoadFragment;
import com.brarofen.p4.log.LogPageUriAnchor;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.ActivityUtils;
import com.brarofen.utils.LogUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

public class AppAwardDetailFragment extends AsyncLoadFragment
{
  private static final String logTag;
  private AppDetailInfo appDetailInfo;
  private AppDetailPageParams pageParams;
  private ViewGroup footerContainer;
  private WebView webView;
  private ViewGroup webViewContainer;
  private AppButtonController operationController;

  @Override
  protected void onPrepareLoading()
  {
  }

  @Override
  protected void onStartLoading()
  {
    TipsHelper.showTips(getView(), TipsType.LOADING);
    // This default stays as the URL only when there is no detail info or no detail package name.
    String url = "http://www.appstore.example/award/blog/%s";
    if ((this.appDetailInfo != null) && (!TextUtils.isEmpty(this.appDetailInfo.getAppDetailPackageName()))) {
      String format;
      // A missing award or an issue of 208 or above asks for version 2 of the page: issue 207
      // gives .../award/blog/<package>, and issue 208 gives .../award/blog/<package>?version=2.
      if (((this.appDetailInfo.getAward() == null) || (this.appDetailInfo.getAward().getIssue() >= 208))) {
        format = "http://www.appstore.example/award/blog/%s?version=2";
      } else {
        format = "http://www.appstore.example/award/blog/%s";
      }
      url = String.format(format, this.appDetailInfo.getAppDetailPackageName());
    }
    this.webView.loadUrl(url);
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.p4_app_award_detail;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The arguments must carry AppDetailPageParams under this key, and its appDetailInfo must not
    // be null, because onInflated reads the package name from it without a check.
    this.pageParams = ((AppDetailPageParams)getArguments().get("extra_page_params"));
    this.appDetailInfo = this.pageParams.appDetailInfo;
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    // Both containers are looked up in the activity's layout, not in this fragment's content view,
    // so the hosting activity must provide them.
    this.footerContainer = 
      ((ViewGroup)getActivity().findViewById(R.id.footer_container));
    this.webViewContainer = 
      ((ViewGroup)getActivity().findViewById(R.id.webview_container));
    OperationBar operationBar = 
      OperationBar.create(this.footerContainer);
    this.footerContainer.addView(operationBar);
    AppButtonModel buttonModel = 
      AppButtonModelFactory.create(this.appDetailInfo);
    // The controller is kept in a field and binds the footer button to a model built from the same
    // detail info.
    this.operationController = new AppButtonController();
    this.operationController.bind(operationBar.getButtonView(), buttonModel);
    // Created with the application context rather than the activity; it is not attached to any
    // parent here, only in onPageFinished.
    this.webView = new NonLeakingWebView(PhoenixApplication.getAppContext());
    this.webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    this.webView.setVerticalScrollBarEnabled(true);
    this.webView.setHorizontalScrollBarEnabled(true);
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setBuiltInZoomControls(true);
    this.webView.setWebViewClient(new AwardWebViewClient());
    // Pages loaded in this WebView can reach the campaign plugin from JavaScript under the name
    // campaignPlugin, which is why shouldOverrideUrlLoading keeps only award URLs inside it.
    this.webView.addJavascriptInterface(new CampaignPlugin(getActivity(), this.webView), "campaignPlugin");
    LoggerV3 logger = PhoenixApplication.getLogger();
    getView();
    LogPageUriSegment detailSegment = LogPageUriSegment.DETAIL;
    LogPageUriSegment appSegment = LogPageUriSegment.APP;
    LogPageUriSegment.buildSegment(detailSegment, 
      appSegment);
    BasicNameValuePair[] uriParams = new BasicNameValuePair[1];
    BasicNameValuePair packageParam = new BasicNameValuePair(
      LogPageUriParams.PACKAGE.getKey(), this.appDetailInfo.getPackageName());
    uriParams[0] = packageParam;
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    // Attaches the page log model, built from the detail info, to this fragment's view.
    logger.withContent(getView(), AppLogModelFactory.createPageModel(AppLogModelFactory.create(this.appDetailInfo)));
    PhoenixApplication.getLogger();
    LogPageUriAnchor.AWARD.getAnchor();
    getActivity();
  }

  static
  {
    logTag = LogUtil.getTag(AppAwardDetailFragment.class);
  }

  /**
   * Routes every link clicked in the page and moves the WebView into place once a page finishes
   * loading.
   */
  @SuppressWarnings("serial")
  final class AwardWebViewClient extends WebViewClient
  {
    // Links whose first group is the package name of an app detail page
    private ArrayList<Pattern> urlPatterns = new ArrayList<Pattern>()
    {
      {
        add(Pattern.compile("appstore://appDetailInfo/app/(.*?)#"));
      }
      {
        add(Pattern.compile("apps.appstore.example/apps/(.*)"));
      }
      {
        add(Pattern.compile("www.appstore.example/apps/(.*)"));
      }
    };

    private AwardWebViewClient()
    {
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
      TipsHelper.hideTips(AppAwardDetailFragment.this.getView(), new TipsType[] { TipsType.LOADING });
      // This runs for every finished page, including award links loaded later; clearing the
      // container first detaches the WebView so that addView does not throw for a view that
      // already has a parent.
      AppAwardDetailFragment.this.webViewContainer.removeAllViews();
      AppAwardDetailFragment.this.webViewContainer.addView(AppAwardDetailFragment.this.webView);
      super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      // Only the loading tip is removed here; attaching the WebView is left to onPageFinished.
      TipsHelper.hideTips(AppAwardDetailFragment.this.getView(), new TipsType[] { TipsType.LOADING });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.FROYO)
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Any SSL error cancels the load instead of proceeding.
      handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
      // Stays empty when no pattern matches, which sends the URL to the award branch or the
      // outside branch.
      String packageName = "";
      for (Pattern pattern : this.urlPatterns) {
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
          packageName = matcher.group(1);
          break;
        }
      }
      if (!TextUtils.isEmpty(packageName))
      {
        // A link to the app already shown, compared without case, switches to the detail tab
        // instead of opening a new page; on any other activity type nothing happens.
        if (packageName.equalsIgnoreCase(AppAwardDetailFragment.this.appDetailInfo.getPackageName())) {
          if (AppAwardDetailFragment.this.getActivity() instanceof NewAppDetailActivity) {
            ((NewAppDetailActivity)AppAwardDetailFragment.this.getActivity()).showDetailTab();
          }
        } else {
          // A different package opens its own detail page through the search launcher.
          AppDetailPageParams params = new AppDetailPageParams(packageName);
          SearchLauncher.launch(AppAwardDetailFragment.this.getActivity(), params, null);
        }
      } else if (url.startsWith("http://www.appstore.example/award/")) {
        view.loadUrl(url);
      } else {
        // other pages open outside, away from the campaign bridge
        ActivityUtils.safeStartActivity(view.getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      }
      // Always true, so every link is handled here and never by the WebView's default navigation.
      return true;
    }
  }
}
