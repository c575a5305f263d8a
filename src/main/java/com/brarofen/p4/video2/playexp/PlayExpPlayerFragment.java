/*
 * Hosts a provider's web play page in a WebView, while a player built by createPlayer does the
 * playback, and feeds that player's state to the page through a PlayExpStateReporter. onCreate
 * reads the meta, episode, play-model list and selected index from the arguments bundle that
 * newInstance writes, so the fragment must be built through newInstance. Page callbacks set
 * pageReady, and then LOAD_JS_MESSAGE injects pendingScript. One PlayerHandler orders splash
 * hiding, script injection, repeated redraws and the delayed exit. Player callbacks update the
 * stored position, buffer and duration and forward them to the page only while jsPlaybackActive is
 * true; PlayExpReporter gets timing and exit events and reads the getters at the end.
 */
package com.brarofen.p4.video2.playexp;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.multimedia.MultimediaType;
import com.brarofen.p4.log.model.packages.PlayExpPackage;
import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.p4.player.flv.FlvResolver;
import com.brarofen.p4.player.flv.FlvResult;
import com.brarofen.p4.player.videoplayer.ControllerListener;
import com.brarofen.p4.player.videoplayer.VideoPlayer;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video2.VideoAppPromotionLogBuilder;
import com.brarofen.p4.video2.fragment.VideoAppInstallDialogFragment;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.model.VideoPlayModel;
import com.brarofen.p4.video2.play.PlayUtil;
import com.brarofen.p4.webdownload.download.video.PlayExpPlayState;
import com.brarofen.p4.webdownload.download.video.PlayExpStateReporter;
import com.brarofen.p4.webdownload.download.video.VideoManager;
import com.brarofen.p4.webdownload.util.AudioUrlCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PlayExpPlayerFragment extends VideoPlayerFragment
    implements PlayExpReporter.PlayExpInfoProvider {

  private final class PlayExpWebViewClient extends WebViewClient {
    private PlayExpWebViewClient() {
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      Log.d(TAG, " shouldOverrideUrlLoading " + url);
      // Returning the negation lets the WebView itself load URLs that isHttpUrl accepts and
      // swallows every other URL.
      return !AudioUrlCodec.isHttpUrl(url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      Log.d(TAG, " onPageStarted " + url);
      // Clearing pageReady means the script is injected again for each new page; pageStartTime
      // becomes the load duration reported in onPageFinished.
      pageReady = false;
      pageStartTime = System.currentTimeMillis();
      playExpReporter.reportPageStarted();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
      Log.d(TAG, " on page finished : " + url);
      // The bundled blank page is not recorded, so the origin URL keeps the last real page.
      if (!"file:///android_asset/empty.html".equals(url)) {
        webPage.setOriginUrl(url);
      }
      // Starts the redraw chain in PlayerHandler. invalidateCount is only ever increased, so the
      // first page gets redraws at 50, then +100, +150 and +200 ms, and each later page gets one.
      handler.sendEmptyMessageDelayed(INVALIDATE_MESSAGE, 50);
      // Whichever of this and onReceivedTitle comes first sends LOAD_JS_MESSAGE; pageReady keeps
      // the other from sending it again.
      if (!pageReady) {
        pageReady = true;
        handler.sendEmptyMessage(LOAD_JS_MESSAGE);
      }
      playExpReporter.reportPageFinished(System.currentTimeMillis() - pageStartTime);
    }
  }

  private class PlayExpWebChromeClient extends WebChromeClient {

    @Override
    public void onReceivedTitle(WebView view, String title) {
      Log.d(TAG, " onReceivedTitle" + "title: " + title + " time : "
          + (System.currentTimeMillis() - startTime));
      // A received title counts as page ready too, so the script can go in before the page has
      // finished loading.
      if (!pageReady) {
        pageReady = true;
        handler.sendEmptyMessage(LOAD_JS_MESSAGE);
      }
    }

    @Override
    @TargetApi(8)
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      // ConsoleMessage exists only from API level 8; returning true marks the message as handled.
      if (SystemUtil.aboveApiLevel(8)) {
        Log.d(TAG, "js console" + consoleMessage.message() + " line:" + consoleMessage.lineNumber());
      }
      return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      Log.d(TAG, "js alert" + message + " line:");
      // Cancelling the result lets the page's alert call return without a dialog; the text is
      // shown as a toast instead.
      result.cancel();
      Toast.makeText(PhoenixApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
      return true;
    }
  }

  final class PlayerHandler extends Handler {
    private PlayerHandler() {
    }

    @Override
    public final void handleMessage(Message msg) {
      switch (msg.what) {
        case HIDE_SPLASH_MESSAGE:
          // Drops any other pending hide, such as the 5 s fallback posted in createWebPage.
          handler.removeMessages(HIDE_SPLASH_MESSAGE);
          webPage.hideLoadingPage();
          break;
        case PlayExpPlayerFragment.LOAD_JS_MESSAGE:
          // pendingScript is read when the message is delivered; loadJavascript does nothing if it
          // is still empty.
          loadJavascript(pendingScript);
          break;
        case PlayExpPlayerFragment.INVALIDATE_MESSAGE:
          // webView exists only after createWebPage has run with a non-null playModel.
          if (webView != null) {
            webView.invalidate();
            invalidateCount++;
            // Re-posts with a growing delay while the count is at most 3: count 1 gives 100 ms,
            // count 2 gives 150 ms, count 3 gives 200 ms, and count 4 stops the chain.
            if (invalidateCount <= 3) {
              Message invalidateMsg = handler.obtainMessage(INVALIDATE_MESSAGE);
              handler.sendMessageDelayed(invalidateMsg, 50 * (invalidateCount + 1));
            }
          }
          break;
        case PlayExpPlayerFragment.DELAY_EXIT_MESSAGE:
          // Sent by onPlaybackEnded after the page has been told the video ended.
          releasePlayer();
          exitPlayer(PlayExpLogBuilder.ExitReason.ERROR);
          break;
        default:
          break;
      }
    }
  }

  private static final int HIDE_SPLASH_MESSAGE = 0;
  private static final int LOAD_JS_MESSAGE = 1;
  private static final int INVALIDATE_MESSAGE = 2;
  private static final int DELAY_EXIT_MESSAGE = 3;

  private static final String TAG = "play exp";
  /**
   * Serves both as the window before the video's end in which the page is told it ended and as the
   * delay before the player exits.
   */
  private static final long EXIT_DELAY_MILLIS = 5 * 1000;
  private static final String VIDEO_META_MODEL = "video_meta_model";
  private static final String VIDEO_EPISODE_MODEL = "video_episode_model";
  private static final String VIDEO_PLAY_MODEL_LIST = "video_play_model_list";
  private static final String SELECTED_PROVIDER_INDEX = "selected_provider_index";

  /**
   * Read from the arguments in onCreate; playModel is the entry of playModels at
   * selectedProviderIndex.
   */
  VideoEpisodeModel episodeModel;
  VideoMetaModel metaModel;
  VideoPlayModel playModel;
  List<VideoPlayModel> playModels;
  int selectedProviderIndex;

  WebView webView;
  PlayExpPlayerControllerView controllerView;
  PlayExpWebPage webPage;

  /**
   * When true, onExitRequested exits directly instead of using the parent's handling.
   */
  boolean backExitEnabled = true;
  /**
   * Once the install dialog has been shown, handleBackPress stops consuming back presses.
   */
  private boolean installPromptShown = false;

  private long lastBackPressTime;

  private boolean pageReady = false;
  /**
   * True from onPlayerReady until the page is first told the video ended; state is forwarded to
   * the page only while it is true, so the end is reported once for each ready.
   */
  private boolean jsPlaybackActive = false;

  PlayExpStateReporter playStateReporter;

  String pendingScript;

  String jsVersion;

  /**
   * Last values forwarded to the page; bufferedPosition is derived from duration in
   * onBufferPercent.
   */
  private int currentPosition;
  private int bufferedPosition;
  private int duration;

  /**
   * Set in onCreate; the base for the script timing logged and reported in loadJavascript.
   */
  long startTime = 0;
  private long pageStartTime = 0;

  PlayerHandler handler;

  private long invalidateCount = 0;

  /**
   * Time the page was last told the video ended; onPlaybackEnded compares against it.
   */
  private long lastEndedTime = 0;

  PlayExpReporter playExpReporter;

  public static PlayExpPlayerFragment newInstance(VideoMetaModel metaModel,
      VideoEpisodeModel episodeModel, List<VideoPlayModel> playModels, int selectedProviderIndex) {
    PlayExpPlayerFragment fragment = new PlayExpPlayerFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable(VIDEO_META_MODEL, metaModel);
    bundle.putSerializable(VIDEO_EPISODE_MODEL, episodeModel);

    // playModels must be non-null; it is copied into an ArrayList so it can be stored as
    // Serializable.
    bundle.putSerializable(VIDEO_PLAY_MODEL_LIST, new ArrayList<VideoPlayModel>(playModels));
    // Stored as a boxed Integer, which getInt reads back in onCreate.
    bundle.putSerializable(SELECTED_PROVIDER_INDEX, selectedProviderIndex);
    fragment.setArguments(bundle);
    return fragment;
  }

  // Builds the web page hosting the provider's wap player and starts loading it.
  View createWebPage(ControllerListener controller) {
    PlayExpWebPage page = null;
    // With no play model nothing is built and null is returned.
    if (playModel != null) {
      webPage = new PlayExpWebPage(getActivity());
      webPage.setBackClickListener(new WebPageCloseListener(this));
      webPage.setRefreshClickListener(new WebPageRefreshListener(this));
      webView = webPage.getWebView();
      webView.setWebChromeClient(new PlayExpWebChromeClient());
      webView.setWebViewClient(new PlayExpWebViewClient());
      // The reporter is bound to this WebView and must exist before setPlayListener below.
      playStateReporter = new PlayExpStateReporter(getActivity(), webView);
      String wapPlayUrl = playModel.wapPlayUrl;
      webView.loadUrl(wapPlayUrl);
      webPage.setOriginUrl(wapPlayUrl);
      webPage.showLoadingPage();
      // The splash is hidden after at most 5 s even if the page never finishes loading.
      handler.sendEmptyMessageDelayed(HIDE_SPLASH_MESSAGE, 5000L);
      playStateReporter.setPlayListener(new ReporterPlayListener(this, controller));
      page = webPage;
    }
    return page;
  }

  /**
   * Collects the non-empty URLs in order, skipping null entries; a null or empty result list gives
   * an empty list, but flvResult itself must be non-null.
   */
  List<String> extractUrls(FlvResult flvResult) {
    List<String> urls = new ArrayList<String>();
    List<FlvResult.UrlResult> urlResults = flvResult.result;
    if (urlResults != null && !urlResults.isEmpty()) {
      for (FlvResult.UrlResult urlResult : urlResults) {
        if (urlResult != null && !TextUtils.isEmpty(urlResult.url)) {
          urls.add(urlResult.url);
        }
      }
    }
    return urls;
  }

  void loadJavascript(String script) {
    // Runs the script through a javascript: URL only when it is non-empty, the page exists and is
    // ready, then reports the time since onCreate.
    if (!TextUtils.isEmpty(script) && webView != null && pageReady) {
      Log.d(TAG, "load javascript time : " + (System.currentTimeMillis() - startTime));
      webView.loadUrl("javascript:" + script);
      playExpReporter.reportJsLoaded(System.currentTimeMillis() - startTime);
    }
  }

  void requestFlvUrls() {
    // The resolved result arrives later in FlvResolveCallback.
    FlvResolver.resolve(playModel.wapPlayUrl, new FlvResolveCallback(this));
  }

  @Override
  protected final VideoPlayer createPlayer(ControllerListener controller) {
    return new PlayExpPlayerCreator(this, controller);
  }

  @Override
  public final void onPositionChanged(long position) {
    super.onPositionChanged(position);
  }

  @Override
  public final void onPlayerReady(long position, int duration) {
    super.onPlayerReady(position, duration);
    this.duration = duration;
    jsPlaybackActive = true;
    Log.d(TAG, " player on ready");
    // A video of at most 5 s would lie wholly inside the end window that onProgressChanged checks,
    // so the page is told at once that it ended; for example a 4000 ms video ends at ready.
    if (getVideoDuration() <= 5 * 1000
        && playStateReporter != null && jsPlaybackActive) {
      playStateReporter.notifyEnded(new PlayExpPlayState(currentPosition, bufferedPosition, this.duration), null);
      jsPlaybackActive = false;
      lastEndedTime = System.currentTimeMillis();
      Log.d(TAG, " js on ended in on ready");
    }
    if (isFirstPlay()) {
      playExpReporter.reportFirstPlayReady();
    }
  }

  @Override
  public final void onPlaybackEnded() {
    // If the page has not yet been told, it is told now, playback stops and the exit is posted
    // after 5 s.
    if (jsPlaybackActive) {
      Log.d(TAG, " js on ended in on progress");
      playStateReporter.notifyEnded(new PlayExpPlayState(currentPosition, bufferedPosition, duration), null);
      jsPlaybackActive = false;
      lastEndedTime = System.currentTimeMillis();
      stopPlayback();
      playerHandler.removeMessages(2);
      handler.sendMessageDelayed(handler.obtainMessage(DELAY_EXIT_MESSAGE), EXIT_DELAY_MILLIS);
    } else if (System.currentTimeMillis() - lastEndedTime <= EXIT_DELAY_MILLIS) {
      stopPlayback();
      playerHandler.removeMessages(2);
      handler.sendMessageDelayed(handler.obtainMessage(DELAY_EXIT_MESSAGE),
          System.currentTimeMillis() - lastEndedTime);
    } else {
      // Otherwise the player exits at once.
      exitPlayer(PlayExpLogBuilder.ExitReason.NORMAL);
    }
  }

  @Override
  public final void onExitRequested() {
    if (backExitEnabled) {
      exitPlayer(PlayExpLogBuilder.ExitReason.NORMAL);
    } else {
      super.onExitRequested();
    }
  }

  @Override
  public final void onPausePlay() {
    super.onPausePlay();
    playExpReporter.reportPause();
  }

  @Override
  public final void onResumePlay() {
    super.onResumePlay();
    if (playStateReporter != null && jsPlaybackActive) {
      playStateReporter.notifyPlay(
          new PlayExpPlayState(currentPosition, bufferedPosition, duration), null);
    }
  }

  @Override
  public final void onBufferChanged(int bufferingProgress) {
    super.onBufferChanged(bufferingProgress);
    if (playStateReporter != null && jsPlaybackActive) {
      // The buffering value is stored as currentPosition before it is forwarded.
      currentPosition = bufferingProgress;
      playStateReporter.notifyBufferChanged(
          new PlayExpPlayState(currentPosition, bufferedPosition, duration), null);
    }
  }

  @Override
  public final void onBufferPercent(int bufferingPercent) {
    // Multiplying before dividing keeps the integer result exact; for example a duration of 60000
    // and 25% give 15000.
    bufferedPosition = duration * bufferingPercent / 100;
    if (jsPlaybackActive) {
      playStateReporter.notifyBufferUpdate(
          new PlayExpPlayState(currentPosition, bufferedPosition, duration), null);
    }
  }

  @Override
  public final void onPlayerMessage(String message) {
    super.onPlayerMessage(message);
    Log.d(TAG, message);
  }

  @Override
  public final void onProgressChanged(int currentPosition) {
    super.onProgressChanged(currentPosition);
    if (playStateReporter != null && jsPlaybackActive) {
      this.currentPosition = currentPosition;
      playStateReporter.notifyProgress(new PlayExpPlayState(currentPosition, bufferedPosition, duration), null);
      int videoDuration = getVideoDuration();
      // Ends the video for the page when it is inside the last 5 s; for example a duration of
      // 120000 and position 116000 leave 4000, so notifyEnded fires. Positions of 0, or at or past
      // the duration, are skipped.
      if (jsPlaybackActive
          && currentPosition > 0 && currentPosition < videoDuration
          && videoDuration - currentPosition <= EXIT_DELAY_MILLIS) {
        Log.d(TAG, " js on ended in on progress");
        playStateReporter.notifyEnded(
            new PlayExpPlayState(this.currentPosition, bufferedPosition, videoDuration), null);
        jsPlaybackActive = false;
        lastEndedTime = System.currentTimeMillis();
      }
    }
  }

  @Override
  public final boolean handleBackPress() {
    boolean consumed = false;
    // Once the install dialog has been shown, presses are not consumed here.
    if (installPromptShown) {
      return consumed;
    }

    if (MultimediaHelper.shouldPrompt(getActivity(), MultimediaType.VIDEO) == true) {
      MultimediaHelper.prompt(getActivity(), MultimediaType.VIDEO, true, "video_play");
      return true;
    }

    // Only a provider with a play count of zero can show the install dialog; DIALOG_INSTALLED
    // leaves the press unconsumed.
    if (VideoProviderManager.getInstance().getPlayCount(playModel.providerName) == 0) {
      PlayUtil.InstallType installType = PlayUtil.getInstallType(playModel.packageName);

      if (installType == PlayUtil.InstallType.DIALOG_INSTALLED) {
        return false;
      } else {
        new VideoAppPromotionLogBuilder()
            .setAction(VideoAppPromotionLogBuilder.Action.DIALOG_DISPLAY)
            .setFromType(VideoAppPromotionLogBuilder.FromType.PLAYER)
            .setPlayType(VideoPlayModel.PlayType.WAP)
            .setVideoType(metaModel.videoType)
            .setVideoId(metaModel.videoId)
            .setEpisodeId(episodeModel.episodeId)
            .setProviderName(playModel.providerName)
            .setPlayUrl(playModel.wapPlayUrl)
            .send();

        VideoAppInstallDialogFragment.newInstance(playModel.packageName, playModel.providerName,
            installType, new InstallDialogListener(this),
            new InstallConfirmListener(this, installType, playModel.packageName, playModel),
            new InstallCancelListener(this)).show(getFragmentManager(), "video play");
        // Marks the dialog as shown, so every later press skips the checks above.
        installPromptShown = true;
        return true;
      }
    }

    // A second press within 2 s is left unconsumed; otherwise a toast asks for a second press and
    // the time is recorded.
    if (System.currentTimeMillis() - lastBackPressTime < 2000) {
      return consumed;
    }
    Toast.makeText(PhoenixApplication.getAppContext(), R.string.play_exit_twice_confirm,
        Toast.LENGTH_SHORT).show();
    lastBackPressTime = System.currentTimeMillis();
    return true;
  }

  @Override
  protected final void onLocalPlayerFailed() {
    Toast.makeText(PhoenixApplication.getAppContext(), R.string.play_exp_local_player_failed,
        Toast.LENGTH_SHORT).show();
    exitPlayer(PlayExpLogBuilder.ExitReason.ERROR);
  }

  public final void exitPlayer(PlayExpLogBuilder.ExitReason exitReason) {
    // Closes through the parent first, then reports the exit reason.
    super.closePlayer();
    playExpReporter.reportExit(exitReason);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startTime = System.currentTimeMillis();
    // The handler is created before any argument check because createWebPage and the page
    // callbacks post to it.
    handler = new PlayerHandler();
    if (getArguments() == null) {
      throw new IllegalArgumentException("get null Arguments");
    }
    metaModel = (VideoMetaModel) getArguments().getSerializable(VIDEO_META_MODEL);
    episodeModel = (VideoEpisodeModel) getArguments().getSerializable(VIDEO_EPISODE_MODEL);
    selectedProviderIndex = getArguments().getInt(SELECTED_PROVIDER_INDEX);

    playModels = (ArrayList<VideoPlayModel>) getArguments().getSerializable(VIDEO_PLAY_MODEL_LIST);
    // A missing list or an index past its end fails at once; the entry itself can still be null,
    // which onViewCreated checks.
    if (playModels == null || playModels.size() <= selectedProviderIndex)
      throw new IllegalStateException("can't get play model from Arguments");

    playModel = playModels.get(selectedProviderIndex);
    playExpReporter = new PlayExpReporter(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (playModel == null) {
      throw new IllegalStateException("play model is null");
    }

    List<BasicNameValuePair> urlParams = new ArrayList<BasicNameValuePair>();
    urlParams.add(new BasicNameValuePair("video_id", String.valueOf(metaModel.videoId)));
    urlParams.add(new BasicNameValuePair("episode_id", String.valueOf(episodeModel.episodeId)));

    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    String logPath = "play_exp" + File.separator + "video" + File.separator + "play";

    // Provider preparation runs only when the provider info asks for this player; the result goes
    // to ProviderCheckCallback.
    if (playModel.providerInfo != null && playModel.providerInfo.isPlayWithPlayExp()) {
      VideoManager.getInstance().prepare(getActivity(), true, new ProviderCheckCallback(this));
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The WebView is resumed, paused and destroyed along with the fragment, and only after it has
    // been built.
    if (getActivity() != null && webView != null) {
      webView.onResume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (getActivity() != null && webView != null) {
      webView.onPause();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (getActivity() != null && webView != null) {
      webView.destroy();
    }
  }

  @Override
  public PlayExpPackage.Type getType() {
    return PlayExpPackage.Type.ONLINE;
  }

  @Override
  public String getWebUrl() {
    // These getters feed PlayExpReporter and fall back to an empty string when the view or model
    // is missing; getJsVersion can return null.
    return webView == null ? "" : webView.getUrl();
  }

  @Override
  public String getOriginWebUrl() {
    return playModel == null ? "" : playModel.wapPlayUrl;
  }

  @Override
  public String getEpisodeId() {
    return metaModel == null ? "" : String.valueOf(episodeModel.episodeId);
  }

  @Override
  public String getVideoId() {
    return metaModel == null ? "" : String.valueOf(metaModel.videoId);
  }

  @Override
  public boolean getIsFirstPlay() {
    return isFirstPlay();
  }

  @Override
  public String getProviderName() {
    return playModel == null ? "" : playModel.providerName;
  }

  @Override
  public String getJsVersion() {
    return jsVersion;
  }
}
