/*
 * Specialises the WebView suit for video pages by turning on the app cache with default cache mode
 * and installing clients that track page loading. It blocks media URL navigation while playing and
 * posts a delayed follow-up after each page finishes. The constructor registers a listener with
 * VideoManager and creates a progress-checking Runnable that later code can post.
 */
package com.brarofen.p4.webdownload.player.webview;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;
import com.brarofen.p4.webdownload.download.video.VideoManager;
import com.brarofen.p4.webdownload.player.core.PlayerCallback;
import com.brarofen.p4.webdownload.util.AudioUrlCodec;

public abstract class PlayExpWebViewSuitVideo extends PlayExpWebViewSuit {

  /**
   * Set to false when a page starts and to true on the first title received after that.
   */
  protected boolean pageLoading = false;
  protected String videoUrl;
  long lastLoadTime;
  String lastUrl;
  String pageUrl;

  long stallTime = 0;
  private long pageStartTime = 0;

  private final VideoManager.VideoManagerListener videoStateListener;

  @Override
  protected final void configureSettings(WebSettings ws) {
    ws.setAppCacheEnabled(true);
    ws.setCacheMode(WebSettings.LOAD_DEFAULT);
  }

  protected final Runnable progressChecker;

  protected void onVideoReady(boolean isNewUrl) {
    if (isUiThreadCheckPassed()) {
      return;
    }
  }

  /**
   * init webView
   */
  @Override
  protected final void initWebView() {
    // Runs during super(callback), so the clients are installed before the base constructor
    // creates the state reporter.
    super.initWebView();
    webView.setWebChromeClient(new VideoPlayerWebChromeClient());
    webView.setWebViewClient(new VideoWebViewClient());
  }

  public PlayExpWebViewSuitVideo(PlayerCallback callback) {
    super(callback);
    videoStateListener = new VideoStateListener(this);
    progressChecker = new VideoProgressChecker(this);
    // Registered once per instance, with appContext, false and the listener built just above.
    VideoManager.getInstance().register(appContext, false, videoStateListener);
  }

  private final class VideoWebViewClient extends PlayerWebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (GlobalConfig.isDebug()) {
        Log.d(getTag(), "shouldOverrideUrlLoading: " + url);
      }
      logBuffer.append("shouldOverrideUrlLoading:url").append(";");
      // Returning true cancels the navigation, so while playing, URLs that AudioUrlCodec reports
      // as media are not loaded into the page; every other URL loads normally.
      if (playing && AudioUrlCodec.isMediaUrl(url)) {
        return true;
      }
      return false;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
      super.onPageStarted(webView, url, favicon);
      pageLoading = false;
      // Records when the latest page load started.
      pageStartTime = System.currentTimeMillis();
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
      super.onPageFinished(webView, url);
      // Posted 50 ms later on the UI handler rather than run inline within onPageFinished.
      uiHandler.postDelayed(new VideoDelayedReload(this), 50);
    }
  }

  private class VideoPlayerWebChromeClient extends PlayerWebChromeClient {

    @Override
    public void onReceivedTitle(WebView webView, String title) {
      super.onReceivedTitle(webView, title);
      // Sets the flag only once per page; later titles for the same page leave it unchanged.
      if (!pageLoading) {
        pageLoading = true;
      }
    }
  }

}
