package com.brarofen.p4.fragment;

import android.webkit.WebView;

import com.brarofen.p4.view.ExploreWebViewContainer;

/**
 * Takes the back key for a campaign page that has history of its own: the page goes back.
 */
final class ExploreWebListener implements ExploreWebViewContainer.WebListener {
  private final ExploreCampaignFragment fragment;

  ExploreWebListener(ExploreCampaignFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onBack() {
    WebView webView = fragment.getWebView();
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return false;
  }
}
