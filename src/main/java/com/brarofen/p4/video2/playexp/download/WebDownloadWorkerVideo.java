/*
 * Drives a web view through one page load for the download flow and reports its timings.
 * performStartDownload records the start time, creates the reporter, requests the page script,
 * loads the URL and builds the state reporter. The client callbacks set shared flags (title
 * received, page finished, ready) and post messages to a main-looper handler. The handler injects
 * the script once both the script text and the title are present, and loads all videos once the
 * ready flag and the page finish coincide. onPageStarted resets the flags for each new page.
 */
package com.brarofen.p4.video2.playexp.download;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brarofen.base.log.Log;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.model.packages.PlayExpPackage;
import com.brarofen.p4.video2.playexp.PlayExpReporter;
import com.brarofen.p4.webdownload.download.DownloadRequest2;
import com.brarofen.p4.webdownload.download.WebDownloadWorkerBase;
import com.brarofen.p4.webdownload.download.video.PlayExpPlayState;
import com.brarofen.p4.webdownload.download.video.PlayExpStateReporter;
import com.brarofen.p4.webdownload.download.video.VideoManager;
import com.brarofen.p4.webdownload.util.WebDownloadLogHelper;

public class WebDownloadWorkerVideo extends WebDownloadWorkerBase
  implements PlayExpReporter.PlayExpInfoProvider
{
  private static final String TAG = "videowebdownload-worker";
  private static final int LOAD_JAVASCRIPT_MESSAGE = 0;
  private static final int INVALIDATE_WEB_VIEW = 1;
  private static final int ERROR_EXIT_PLAY_MESSAGE = 2;
  private static final int LOAD_ALL_VIDEOS_MESSAGE = 3;
  private static final int WAIT_LOAD_RESOURCE_TIMEOUT = 4;
  /**
   * Ten seconds without a new resource, counted from the last onLoadResource after the ready flag
   * is set, before loading is stopped.
   */
  private static final long WAIT_LOAD_RESOURCE_TIMEOUT_TIME = 10000L;
  String javascript;
  String javascriptVersion;
  PlayExpLoadingHandler playExpLoadingHandler;
  PlayExpReporter logger;
  long enterTime = 0L;
  private PlayExpStateReporter webViewHelper;
  private Context context;
  /**
   * Set in onPageStarted and used to report how long the page took to finish.
   */
  private long pageLoadStartTime = 0L;
  /**
   * Counts passes of the INVALIDATE_WEB_VIEW chain and limits how many times it reschedules.
   */
  private long invalidateWebViewTimes = 0L;

  /**
   * These three flags are cleared together in onPageStarted and decide when the handler may inject
   * the script and when it may load videos.
   */
  private boolean pageTitleReceived = false;
  boolean onReadyCalled = false;
  private boolean pageFinished = false;

  protected WebDownloadWorkerVideo(Context context, DownloadRequest2 downloadRequest)
  {
    super(context, downloadRequest);
    this.context = context;
    this.playExpLoadingHandler = new PlayExpLoadingHandler();
    // Both clients are installed here so that callbacks for the first load already reach this
    // worker.
    this.webView.setWebChromeClient(new PlayExpWebChromeClient());
    this.webView.setWebViewClient(new PageWebViewClient());
  }

  private void asyncLoadPlayExpJs()
  {
    VideoManager.getInstance().loadPlayExpJs(this.context, true, new JsLoadCallback(this));
  }

  private void loadJavascriptWhenAvailable(String javascript)
  {
    // Does nothing unless the script text is non-empty, the view exists and the title flag is set.
    // Until then, a later LOAD_JAVASCRIPT_MESSAGE has to try again.
    Log.d("videowebdownload-worker", "load javascript empty: " + TextUtils.isEmpty(javascript) + " pageTitleReceived " + this.pageTitleReceived + " time : " + (System.currentTimeMillis() - this.enterTime));
    if ((!TextUtils.isEmpty(javascript)) && (this.webView != null) && (this.pageTitleReceived))
    {
      // The javascript: scheme runs the script in the current page. The reported value is
      // milliseconds since performStartDownload.
      this.webView.loadUrl("javascript:" + javascript);
      this.logger.reportJsLoaded(System.currentTimeMillis() - this.enterTime);
    }
  }

  @Override
  public String getEpisodeId()
  {
    // This flow has no episode, provider or video id, so the reporter gets empty strings here and
    // in getProviderName and getVideoId.
    return "";
  }

  @Override
  public boolean getIsFirstPlay()
  {
    return false;
  }

  @Override
  public String getJsVersion()
  {
    return this.javascriptVersion;
  }

  @Override
  public String getOriginWebUrl()
  {
    return this.pageUrl;
  }

  @Override
  public String getProviderName()
  {
    return "";
  }

  @Override
  public PlayExpPackage.Type getType()
  {
    return PlayExpPackage.Type.DOWNLOAD;
  }

  @Override
  public String getVideoId()
  {
    return "";
  }

  @Override
  public String getWebUrl()
  {
    // The view's current URL, which can differ from getOriginWebUrl after redirects. Empty when
    // there is no view.
    return this.webView == null ? "" : this.webView.getUrl();
  }

  @Override
  public void performStartDownload(String url)
  {
    // The reporter is created before loadUrl so that the page callbacks that use logger find it
    // set.
    this.enterTime = System.currentTimeMillis();
    this.logger = new PlayExpReporter(this);
    this.logger.reportEnter();
    asyncLoadPlayExpJs();
    this.webView.loadUrl(url);
    this.webViewHelper = new PlayExpStateReporter(this.context, this.webView);
    this.webViewHelper.setPlayListener(new WebViewHelperCallback(this));
  }

  @Override
  protected void performStopDownload()
  {
    Log.d("videowebdownload-worker", "performStopDownload coast: " + (System.currentTimeMillis() - this.enterTime));
    try
    {
      this.webView.stopLoading();
      // A blank page replaces the loaded one, and clearCache(true) also removes cached files on
      // disk.
      this.webView.loadUrl("about:blank");
      this.webView.clearCache(true);
      return;
    }
    catch (NullPointerException ignore)
    {
    }
  }

  final class PlayExpLoadingHandler extends Handler
  {
    public PlayExpLoadingHandler()
    {
      // Binding to the main looper runs every message on the UI thread, where the WebView must be
      // used.
      super(Looper.getMainLooper());
    }

    @Override
    public final void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      case LOAD_JAVASCRIPT_MESSAGE:
        WebDownloadWorkerVideo.this.loadJavascriptWhenAvailable(WebDownloadWorkerVideo.this.javascript);
        break;
      case INVALIDATE_WEB_VIEW:
        if (WebDownloadWorkerVideo.this.webView != null)
        {
          WebDownloadWorkerVideo.this.webView.invalidate();
          WebDownloadWorkerVideo.this.invalidateWebViewTimes++;
          // First pass is posted 50 ms after the page finishes. After each invalidate the delay is
          // (count+1)*50, so the passes run at counts 1, 2 and 3 with delays of 100, 150 and 200
          // ms. The fourth pass reaches count 4 and stops the chain.
          if (WebDownloadWorkerVideo.this.invalidateWebViewTimes <= 3L)
          {
            Message nextMessage = WebDownloadWorkerVideo.this.playExpLoadingHandler.obtainMessage(INVALIDATE_WEB_VIEW);
            WebDownloadWorkerVideo.this.playExpLoadingHandler.sendMessageDelayed(nextMessage, (WebDownloadWorkerVideo.this.invalidateWebViewTimes + 1L) * 50L);
          }
        }
        break;
      case ERROR_EXIT_PLAY_MESSAGE:
        // A message whose obj is not a String is reported with a null message.
        String errMsg = (msg.obj instanceof String) ? (String)msg.obj : null;
        WebDownloadWorkerVideo.this.downloader.reportError(WebDownloadWorkerVideo.this.pageUrl, WebDownloadLogHelper.ErrorType.ERROR_HTTP_ERROR, errMsg);
        break;
      case LOAD_ALL_VIDEOS_MESSAGE:
        Log.d("videowebdownload-worker", " load all videos onReadyCalled: " + WebDownloadWorkerVideo.this.onReadyCalled + " pageFinished " + WebDownloadWorkerVideo.this.pageFinished);
        // Needs both the ready flag and the page finish. The pending timeout is removed before
        // loading starts, and playback state begins at zeros.
        if ((WebDownloadWorkerVideo.this.onReadyCalled) && (WebDownloadWorkerVideo.this.pageFinished))
        {
          WebDownloadWorkerVideo.this.playExpLoadingHandler.removeMessages(WAIT_LOAD_RESOURCE_TIMEOUT);
          WebDownloadWorkerVideo.this.webViewHelper.loadAllVideos(new PlayExpPlayState(0, 0, 0), new PlayStateCallback(WebDownloadWorkerVideo.this));
        }
        break;
      case WAIT_LOAD_RESOURCE_TIMEOUT:
        Log.d("videowebdownload-worker", "wait load resource timeout: " + WebDownloadWorkerVideo.this.onReadyCalled + " pageFinished " + WebDownloadWorkerVideo.this.pageFinished);
        // Only stops the load; neither flag is changed here.
        if (WebDownloadWorkerVideo.this.webView != null)
          WebDownloadWorkerVideo.this.webView.stopLoading();
        break;
      }
    }
  }

  private final class PageWebViewClient extends WebViewClient
  {
    private PageWebViewClient()
    {
    }

    @Override
    public final void onLoadResource(WebView view, String url)
    {
      Log.d("videowebdownload-worker", " onLoadResource url : " + url);
      WebDownloadWorkerVideo.this.downloader.notifyResourceLoaded(WebDownloadWorkerVideo.this.pageUrl, url);
      // Between the ready flag being set and the page finishing, each resource cancels and re-arms
      // the timeout. Only ten quiet seconds let WAIT_LOAD_RESOURCE_TIMEOUT fire.
      if ((WebDownloadWorkerVideo.this.onReadyCalled) && (!WebDownloadWorkerVideo.this.pageFinished))
      {
        WebDownloadWorkerVideo.this.playExpLoadingHandler.removeMessages(WAIT_LOAD_RESOURCE_TIMEOUT);
        WebDownloadWorkerVideo.this.playExpLoadingHandler.sendEmptyMessageDelayed(WAIT_LOAD_RESOURCE_TIMEOUT, WAIT_LOAD_RESOURCE_TIMEOUT_TIME);
      }
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
      Log.d("videowebdownload-worker", " onPageFinished : " + url);
      // WebView may report a finish more than once per load, and the pageFinished guard lets only
      // the first one act. Nothing happens before a pageUrl exists.
      if (WebDownloadWorkerVideo.this.pageUrl == null || WebDownloadWorkerVideo.this.pageFinished)
        return;
      Log.d("videowebdownload-worker", " onPageFinished act : " + url);
      WebDownloadWorkerVideo.this.downloader.notifyPageFinished(WebDownloadWorkerVideo.this.pageUrl);
      WebDownloadWorkerVideo.this.playExpLoadingHandler.sendEmptyMessageDelayed(INVALIDATE_WEB_VIEW, 50L);
      WebDownloadWorkerVideo.this.pageFinished = true;
      // If no title arrived yet, finishing stands in for it and triggers script injection.
      // Otherwise the title path already did that, so the handler tries loading videos instead.
      if (!WebDownloadWorkerVideo.this.pageTitleReceived)
      {
        WebDownloadWorkerVideo.this.pageTitleReceived = true;
        WebDownloadWorkerVideo.this.playExpLoadingHandler.sendEmptyMessage(LOAD_JAVASCRIPT_MESSAGE);
      }
      else
      {
        WebDownloadWorkerVideo.this.playExpLoadingHandler.sendEmptyMessage(LOAD_ALL_VIDEOS_MESSAGE);
      }
      WebDownloadWorkerVideo.this.logger.reportPageFinished(System.currentTimeMillis() - WebDownloadWorkerVideo.this.pageLoadStartTime);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
      Log.d("videowebdownload-worker", " onPageStarted " + url);
      // Clears all three flags so that a new navigation waits for its own title, finish and ready
      // signal.
      WebDownloadWorkerVideo.this.pageTitleReceived = false;
      WebDownloadWorkerVideo.this.pageFinished = false;
      WebDownloadWorkerVideo.this.onReadyCalled = false;
      WebDownloadWorkerVideo.this.pageLoadStartTime = System.currentTimeMillis();
      WebDownloadWorkerVideo.this.downloader.notifyPageStarted(WebDownloadWorkerVideo.this.pageUrl);
      WebDownloadWorkerVideo.this.logger.reportPageStarted();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
      super.onReceivedError(view, errorCode, description, failingUrl);
      // The code and description are joined without a separator. For example, -6 and "timeout"
      // give "-6timeout".
      WebDownloadWorkerVideo.this.downloader.reportError(WebDownloadWorkerVideo.this.pageUrl, WebDownloadLogHelper.ErrorType.ERROR_HTTP_ERROR, errorCode + description);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
      Log.d("videowebdownload-worker", " shouldOverrideUrlLoading " + url);
      // Returning true stops WebView from following a link. So once the ready flag is set, the
      // page can no longer navigate away.
      return WebDownloadWorkerVideo.this.onReadyCalled;
    }
  }

  private class PlayExpWebChromeClient extends WebChromeClient
  {
    @Override
    @TargetApi(Build.VERSION_CODES.FROYO)
    public boolean onConsoleMessage(ConsoleMessage consoleMessage)
    {
      if (SystemUtil.aboveApiLevel(Build.VERSION_CODES.FROYO))
        Log.d("videowebdownload-worker", "js console " + consoleMessage.message() + " line:" + consoleMessage.lineNumber());
      // Returning true marks the console message as handled.
      return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
      Log.d("videowebdownload-worker", "js alert" + message + " line:");
      // Confirming lets the page's script continue. The alert text is shown as a toast instead of
      // a dialog.
      result.confirm();
      Toast.makeText(PhoenixApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
      return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
      super.onReceivedTitle(view, title);
      Log.d("videowebdownload-worker", " onReceivedTitle title: " + title + " canLoadJavascript " + WebDownloadWorkerVideo.this.pageTitleReceived + " url " + view.getUrl() + " time : " + (System.currentTimeMillis() - WebDownloadWorkerVideo.this.enterTime));
      // Only the first title per page triggers injection, and later title changes do nothing here.
      if (!WebDownloadWorkerVideo.this.pageTitleReceived)
      {
        WebDownloadWorkerVideo.this.pageTitleReceived = true;
        WebDownloadWorkerVideo.this.playExpLoadingHandler.sendEmptyMessage(LOAD_JAVASCRIPT_MESSAGE);
      }
    }
  }
}
