package com.brarofen.p4.webdownload.download;

/**
 * Runs one bridge message's javascript in the page, on the main thread.
 */
final class DispatchMessageTask implements Runnable {

  private final WebViewJavascriptBridge bridge;
  private final String javascriptUrl;

  DispatchMessageTask(WebViewJavascriptBridge bridge, String javascriptUrl) {
    this.bridge = bridge;
    this.javascriptUrl = javascriptUrl;
  }

  @Override
  public void run() {
    bridge.mWebView.loadUrl(javascriptUrl);
  }
}
