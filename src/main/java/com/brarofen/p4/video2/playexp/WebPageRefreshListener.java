package com.brarofen.p4.video2.playexp;

import android.view.View;

/** The page's refresh button loads the provider's play page again. */
final class WebPageRefreshListener implements View.OnClickListener {
  private final PlayExpPlayerFragment fragment;

  WebPageRefreshListener(PlayExpPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.webView != null && fragment.playModel != null) {
      fragment.webPage.showLoadingPage();
      fragment.webView.loadUrl(fragment.playModel.wapPlayUrl);
    }
  }
}
