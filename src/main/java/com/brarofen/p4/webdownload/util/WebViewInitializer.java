package com.brarofen.p4.webdownload.util;

import android.content.Context;
import android.webkit.WebView;

/**
 * Creates and destroys one WebView on the main thread, which sets up the webkit internals that
 * the proxy settings use, then wakes the thread waiting for it.
 */
final class WebViewInitializer implements Runnable {

  private final Context context;

  WebViewInitializer(Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    try {
      new WebView(context).destroy();
    } finally {
      synchronized (ProxySettings.lock) {
        ProxySettings.initialized = true;
        ProxySettings.lock.notifyAll();
      }
    }
  }
}
