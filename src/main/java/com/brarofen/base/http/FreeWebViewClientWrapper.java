package com.brarofen.base.http;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarofen.base.utils.FreeHttpUtils;

/**
 * Hands every call on to the page's own WebViewClient; in free-traffic mode, links of the page's
 * host are opened through the free-traffic gateway.
 */
public class FreeWebViewClientWrapper extends WebViewClient {

  private final WebViewClient client;
  private final String host;

  private FreeWebViewClientWrapper(WebViewClient client, String host) {
    this.client = client;
    this.host = host;
  }

  public static WebViewClient newInstance(WebViewClient client, String host) {
    return new FreeWebViewClientWrapper(client, host);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (FreeHttpUtils.isInFreeMode() && host != null && url != null && url.contains(host)) {
      view.loadUrl(FreeHttpUtils.buildFreeURLIfNeed(url));
      return true;
    }
    return client.shouldOverrideUrlLoading(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    client.onPageStarted(view, url, favicon);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    client.onPageFinished(view, url);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    client.onReceivedError(view, errorCode, description, failingUrl);
  }
}
