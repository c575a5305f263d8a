package com.brarofen.p4.video2.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarofen.p4.webdownload.util.AudioUrlCodec;

/** Keeps the provider's web pages in the player; other links are not followed. */
final class Html5WebViewClient extends WebViewClient {
  private final VideoPlayHtml5Fragment fragment;

  Html5WebViewClient(VideoPlayHtml5Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return !AudioUrlCodec.isHttpUrl(url);
  }
}
