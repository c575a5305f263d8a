/*
 * Creates a WebView with JavaScript, DOM storage, wide viewport and UTF-8 text, along with a
 * worker HandlerThread and the shared UI handler. Its inner WebViewClient and WebChromeClient
 * append page events to logBuffer and forward them to the external callback. The class itself also
 * implements PlayerCallback: buffer, progress and play-progress calls update the cached position,
 * duration and buffer values, then send PlayExpPlayState snapshots through a PlayExpStateReporter
 * bound to the same WebView. The constructor calls getTag and initWebView, and through it
 * configureSettings, before any subclass fields are assigned, so those overrides must not depend
 * on subclass state.
 */
package com.brarofen.p4.webdownload.player.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.base.view.NonLeakingWebView;
import com.brarofen.p4.webdownload.download.video.PlayExpPlayState;
import com.brarofen.p4.webdownload.download.video.PlayExpStateReporter;
import com.brarofen.p4.webdownload.player.core.PlayerCallback;
import com.brarofen.p4.webdownload.player.model.MediaPlayerErrorType;
import com.brarofen.p4.webdownload.player.model.MediaPlayerState;
import com.brarofen.p4.webdownload.player.model.PlayExpMediaInfo;
import com.brarofen.p4.webdownload.player.model.PlayExpMediaInfo.Media;
import com.brarofen.p4.webdownload.util.ConfigStore;

import java.util.Map;

public abstract class PlayExpWebViewSuit implements PlayerCallback {

  /**
   * Assigned by initWebView from the constructor; every other member assumes it is non-null.
   */
  protected WebView webView;
  protected final Handler workerHandler;
  protected final Handler uiHandler;
  protected final Context appContext;

  /**
   * A single trace of page events, each written as "name:value;", appended by both client classes
   * and never cleared here.
   */
  protected final StringBuilder logBuffer;
  protected boolean pendingInit = false;
  protected PlayExpMediaInfo mediaInfo;

  private int currentPosition;
  private int duration;
  private int bufferPosition;
  protected boolean playing = false;

  /**
   * Gates reporting: onPlayStarted and onPlayPaused report only while it is true, and
   * onProgressChanged sets it to false after sending one end report.
   */
  protected boolean reportEnded = false;

  protected PlayerCallback callback;
  protected long playPosition;

  /**
   * Needs a non-null mediaInfo with a pageUrl; page events then come back through the clients
   * installed on webView.
   */
  public void loadMedia(PlayExpMediaInfo mediaInfo) {
    this.mediaInfo = mediaInfo;
    webView.loadUrl(this.mediaInfo.pageUrl);
  }

  protected PlayExpWebViewSuit(PlayerCallback callback) {
    appContext = GlobalConfig.getAppContext();
    logBuffer = new StringBuilder();
    this.callback = callback;
    // getTag is abstract and runs here before the subclass constructor body, so it must return a
    // value without using subclass fields.
    HandlerThread thread = new HandlerThread(this.getTag() + "-thread");
    thread.start();
    workerHandler = new Handler(thread.getLooper());
    uiHandler = ConfigStore.getUiHandler();
    // init webview
    initWebView();
    // The reporter is bound to webView, so initWebView must run first.
    playStateReporter = new PlayExpStateReporter(appContext, webView);
    playStateReporter.setListener(new PlayExpStateListener(this));
    // The reporter is built a second time; its bridge replaces the previous one on the page, so the
    // listener is set on the one kept as well.
    playStateReporter = new PlayExpStateReporter(appContext, webView);
    playStateReporter.setListener(new PlayExpStateListener(this));
  }

  /**
   * Throws unless called on the UI thread; otherwise marks {@link #pendingInit} and returns false.
   */
  public boolean isUiThreadCheckPassed() {
    if (!ConfigStore.isNotUiThread()) {
      pendingInit = true;
      return false;
    } else {
      throw new IllegalStateException("Must call in UI thread.");
    }
  }

  /**
   * Called last in initWebView, so subclasses can override the defaults set above.
   */
  protected abstract void configureSettings(WebSettings ws);

  /**
   * init webView
   */
  protected void initWebView() {
    webView = new NonLeakingWebView(appContext);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setDefaultTextEncodingName("utf-8");
    // setWebContentsDebuggingEnabled exists only from API 19, hence the level check; remote
    // debugging is turned on only in debug builds.
    if (GlobalConfig.isDebug() && SystemUtil.aboveApiLevel(19)) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
    SystemUtil.addWandoujiaInUserAgent(webView);
    configureSettings(webSettings);
  }

  protected class PlayerWebViewClient extends WebViewClient {

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl) {
      if (GlobalConfig.isDebug()) {
        Log.d(getTag(), "onReceivedError code: " + errorCode +
            ", description:" + description + ", failingUrl:" + failingUrl);
      }
      logBuffer.append("onReceivedError, errorCode:")
          .append(errorCode).append(", description:")
          .append(description).append(", failingUrl:")
          .append(failingUrl).append(";");
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
      if (GlobalConfig.isDebug()) {
        Log.d(getTag(), "onPageStarted: " + url);
      }
      logBuffer.append("onPageStarted:").append(url).append(";");
      // Page events are still logged when no callback was given.
      if (callback != null) {
        callback.onPageStarted(url);
      }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
      if (GlobalConfig.isDebug()) {
        Log.d(getTag(), "onLoadResource: " + url);
      }
      logBuffer.append("onLoadResource:").append(url).append(";");
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
      if (GlobalConfig.isDebug()) {
        Log.d(getTag(), "onPageFinished: " + url);
      }
      logBuffer.append("onPageFinished:").append(url).append(";");
      if (callback != null) {
        callback.onPageFinished(url);
      }
    }
  }

  protected class PlayerWebChromeClient extends WebChromeClient {

    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
      // Returning true marks every console message as handled, so none reach the default console
      // log.
      return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      if (GlobalConfig.isDebug()) {
        Log.d(getTag(), "js alert" + message);
      }
      // Cancelling the JsResult ends the alert without a dialog, and returning true stops WebView
      // from showing its own; the message appears only as a debug toast.
      result.cancel();
      if (GlobalConfig.isDebug()) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
      }
      return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      if (GlobalConfig.isDebug()) {
        Log.d(getTag(), "js onReceivedTitle" + title);
      }
      logBuffer.append("onReceivedTitle:").append(title).append(";");
      if (callback != null) {
        callback.onTitleReceived(title);
      }
    }

  }

  protected abstract String getTag();

  public final WebView getWebView() {
    return webView;
  }

  protected final void runJavascript(String script) {
    // Uses the javascript: URL scheme, so the script runs in the current page rather than starting
    // a navigation.
    this.webView.loadUrl("javascript:" + script);
  }

  // state reporter
  private PlayExpStateReporter playStateReporter;

  @Override
  public final void onPlayStarted(PlayExpMediaInfo mediaInfo, Media media) {
    // A state is built from the cached position, duration and buffer values at the time of the
    // call.
    if (playStateReporter != null && reportEnded) {
      PlayExpPlayState state = new PlayExpPlayState(currentPosition, duration, bufferPosition);
      playStateReporter.reportStart(state, null);
    }
  }

  @Override
  public void onBufferPositionChanged(PlayExpMediaInfo mediaInfo, Media media, int bufferPosition) {
    this.bufferPosition = bufferPosition;
  }

  @Override
  public final void onPlayPaused(PlayExpMediaInfo mediaInfo, Media media) {
    if (playStateReporter != null && reportEnded) {
      PlayExpPlayState state = new PlayExpPlayState(currentPosition, duration, bufferPosition);
      playStateReporter.reportPause(state, null);
    }
  }

  @Override
  public final void onProgressChanged(PlayExpMediaInfo mediaInfo, Media media, int progress) {
    // Every progress update is reported, whatever the value of reportEnded.
    this.currentPosition = progress;
    PlayExpPlayState state = new PlayExpPlayState(currentPosition, duration, bufferPosition);
    
    playStateReporter.reportProgress(state, null);
    
    // Treats playback as ended when progress is within 5000 of bufferPosition without reaching it.
    // For example, with a buffer of 60000 and progress 56000 the gap is 4000, so an end is
    // reported; progress 60000 or more does not match.
    if (reportEnded && progress > 0 && progress < bufferPosition && (bufferPosition - progress) <= 5000) {
      Log.d(getTag(), " js on ended in on progress");
      playStateReporter.reportEnd(new PlayExpPlayState(currentPosition, duration, bufferPosition), null);
      // Clearing the flag keeps later updates from sending the end report again.
      reportEnded = false;
    }
  }

  @Override
  public final void onPlayProgressChanged(PlayExpMediaInfo mediaInfo, Media media, int playProgress) {
    // Derives duration as a percentage of bufferPosition: with bufferPosition 20000 and
    // playProgress 50, duration becomes 20000 * 50 / 100 = 10000.
    this.duration = bufferPosition * playProgress / 100;
    PlayExpPlayState state = new PlayExpPlayState(currentPosition, duration, bufferPosition);
    playStateReporter.reportBuffering(state, null);
  }

  @Override
  public final void onPlayCompleted(PlayExpMediaInfo mediaInfo, Media media) {
  }


  @Override
  public final void onMediaInfoLoaded(PlayExpMediaInfo mediaInfo) {
  }

  @Override
  public final void onError(PlayExpMediaInfo mediaInfo, Media media, MediaPlayerErrorType errorType,
                      String videoUrl, String flashUrl) {
  }

  @Override
  public final void onStateChanged(PlayExpMediaInfo mediaInfo, Media media, MediaPlayerState from,
                      MediaPlayerState to, boolean isHistory, Map<String, String> info) {
  }

  /**
   * Page events reach callback through PlayerWebViewClient, not through these methods, which do
   * nothing here.
   */
  @Override
  public final void onPageStarted(String pageTitle) {
  }

  @Override
  public void onTitleReceived(String pageTitle) {
  }

  @Override
  public final void onPageFinished(String pageTitle) {
  }

}
