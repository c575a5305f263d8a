package com.brarofen.p4.campaign;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ixvilin.R;
import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.view.NonLeakingWebView;
import com.brarofen.p4.PhoenixApplication;

/**
 * A campaign page of the store: a web view (in the layout's webview_container) whose page reaches
 * the program through the campaign plug-in. The address comes in "ixvilin.intent.extra.URL".
 */
public class CampaignFragment extends Fragment
{
  protected String campaignUrl;
  private WebView webView;

  protected int getContentLayoutResId()
  {
    return R.layout.p4_campaign;
  }

  protected int getLayoutId()
  {
    return getContentLayoutResId();
  }

  public WebView getWebView()
  {
    return webView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
    {
      campaignUrl = getArguments().getString("ixvilin.intent.extra.URL");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(getLayoutId(), container, false);
    View webViewContainer = view.findViewById(R.id.webview_container);
    ViewGroup parent = webViewContainer instanceof ViewGroup ? (ViewGroup) webViewContainer : (ViewGroup) view;
    webView = new NonLeakingWebView(PhoenixApplication.getAppContext());
    webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient());
    webView.addJavascriptInterface(new CampaignPlugin(getActivity(), webView), "campaignPlugin");
    parent.addView(webView);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    loadCampaignUrl();
    logPageShow();
  }

  /**
   * Opens the campaign's address.
   */
  protected void loadCampaignUrl()
  {
    if (campaignUrl != null)
    {
      webView.loadUrl(GlobalConfig.resolveUrl(campaignUrl));
    }
  }

  /**
   * Logs that the page was shown.
   */
  protected void logPageShow()
  {
    PhoenixApplication.getLogManager().logPageShow(getActivity());
  }
}
