package com.brarofen.p4.webdownload.download;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;
import com.brarofen.base.reflect.JavaCalls;
import com.brarofen.base.utils.SystemUtil;

public abstract class WebDownloadWorkerBase {

  protected static final String BLANK_URL = "about:blank";

  public String pageUrl;

  protected final Context context;

  public final WebView webView;

  public final DownloadRequest2 downloader;

  protected WebDownloadWorkerBase(Context context, DownloadRequest2 downloader) {
    this.context = context;
    this.downloader = downloader;
    webView = new WebView(context);
    initWebView();
  }

  private void initWebView() {
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setBuiltInZoomControls(false);
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);
    settings.setDomStorageEnabled(true);
    settings.setAppCacheEnabled(false);
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setDefaultTextEncodingName("utf-8");

    SystemUtil.addWandoujiaInUserAgent(webView);

    settings.setAllowFileAccess(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      try {
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
      } catch (NoSuchMethodError e) {
        // ignore
      }
    }
    
    if (GlobalConfig.isDebug()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        WebView.setWebContentsDebuggingEnabled(true);
      }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      JavaCalls.callMethod(settings, "setMediaPlaybackRequiresUserGesture", false);
    }
  }

  protected void loadJavaScript(String javaScript) {
    webView.loadUrl("javascript:" + javaScript);
  }

  public void startDownload(String url) {
    Log.d("webdownload-download", "WebDownloadWorker startDownload: " + url);
    this.pageUrl = url;
    performStartDownload(url);
  }

  protected abstract void performStartDownload(String url);

  public void stopDownload() {
    Log.d("webdownload-download", "WebDownloadWorker stopDownload");
    this.pageUrl = null;
    performStopDownload();
  }
  
  protected abstract void performStopDownload();

}
