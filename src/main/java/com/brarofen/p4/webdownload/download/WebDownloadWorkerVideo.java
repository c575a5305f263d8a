package com.brarofen.p4.webdownload.download;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.p4.webdownload.download.video.PlayExpStateReporter;
import com.brarofen.p4.webdownload.download.video.VideoManager;

public final class WebDownloadWorkerVideo extends WebDownloadWorkerBase {

  Handler handler;

  boolean autoPlay;

  boolean jsReady;

  String sourceUrl;

  String pageTitle;

  boolean titleReceived;

  long startTime;

  long createdAt;

  PlayExpStateReporter extractor;

  // Injects the script only once the page title has arrived.
  void loadJavaScriptIfReady(String javaScript) {
    if (GlobalConfig.isDebug()) {
      Log.d("videowebdownload-worker", "load javascript empty: " + TextUtils.isEmpty(javaScript) + " pageTitleReceived " + titleReceived + " time : " + (System.currentTimeMillis() - startTime));
    }
    if (!TextUtils.isEmpty(javaScript) && webView != null && titleReceived) {
      webView.loadUrl("javascript:" + javaScript);
    }
  }

  private class PlayExpWebChromeClient extends WebChromeClient {

    @Override
    @TargetApi(Build.VERSION_CODES.FROYO)
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      if (SystemUtil.aboveApiLevel(8) && GlobalConfig.isDebug()) {
        Log.d("videowebdownload-worker", "js console " + consoleMessage.message() + " line:" + consoleMessage.lineNumber());
      }
      return true;
    }
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
      if (GlobalConfig.isDebug()) {
        Log.d("videowebdownload-worker", "js alert" + message + " line:");
      }
      result.confirm();
      Toast.makeText(GlobalConfig.getAppContext(), message, Toast.LENGTH_SHORT).show();
      return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      if (GlobalConfig.isDebug()) {
        Log.d("videowebdownload-worker", " onReceivedTitle title: " + title + " canLoadJavascript " + titleReceived + " url " + view.getUrl() + " time : " + (System.currentTimeMillis() - startTime));
      }

      if (!titleReceived) {
        titleReceived = true;
        handler.sendEmptyMessage(0);
      }
    }

  }

  @Override
  protected final void performStartDownload(String url) {
    startTime = System.currentTimeMillis();
    handler = new Handler();
    webView.setWebChromeClient(new PlayExpWebChromeClient());
    VideoManager.getInstance().prepare(context, true, new VideoLoadListener(this));
    extractor = new PlayExpStateReporter(context, webView);
    webView.loadUrl(url);
    extractor.setListener(new VideoPageListener(this));
  }

  @Override
  protected final void performStopDownload() {

  }

  protected WebDownloadWorkerVideo(Context context, DownloadRequest2 downloader) {
    super(context, downloader);
  }

}
