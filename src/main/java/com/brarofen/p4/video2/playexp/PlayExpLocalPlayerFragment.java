/*
 * Plays a local episode's files in the native player while the episode's source page loads in a
 * WebView, and reports the play experience through PlayExpReporter. onCreate reads both models
 * from the arguments and creates the handler and reporter. onViewCreated then requests the
 * play-exp script and starts a background prepare task. The handler orders the page events: the
 * script is injected only after the page sends its title, redraws are retried after each page
 * finish, and a delayed message reveals the tips overlay. While jsEnabled is set, player callbacks
 * are mirrored to the page as play, progress, buffer, pause and end states through
 * PlayExpStateReporter.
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
import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.base.utils.ThreadPool;
import com.google.gson.Gson;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.model.packages.PlayExpPackage;
import com.brarofen.p4.player.videoplayer.ControllerListener;
import com.brarofen.p4.player.videoplayer.FirstPlayHelper;
import com.brarofen.p4.player.videoplayer.VideoPlayer;
import com.brarofen.p4.video2.AnimeInfoFormatter;
import com.brarofen.p4.video2.local.LocalFileModel;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;
import com.brarofen.p4.webdownload.core.DownloadCore;
import com.brarofen.p4.webdownload.download.video.PlayExpPlayState;
import com.brarofen.p4.webdownload.download.video.PlayExpStateReporter;
import com.brarofen.p4.webdownload.download.video.VideoManager;
import com.brarofen.p4.webdownload.util.AudioUrlCodec;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PlayExpLocalPlayerFragment extends VideoPlayerFragment implements
    PlayExpReporter.PlayExpInfoProvider {

  private int currentPosition;
  private int bufferedPosition;
  /**
   * Total length sent with every state; onBufferPercent derives bufferedPosition from it.
   */
  private int duration;
  /**
   * Stays true until the static onPlayerReady finishes; while it is set, back exits at once and is
   * logged as a normal exit.
   */
  boolean loading = true;

  PlayExpLocalPlayerControllerView controllerView;
  LocalVideoAlbumModel albumModel;
  LocalVideoEpisodeModel episodeModel;
  WebView webView;
  PlayExpLocalWebPage webPage;
  /**
   * Script injected into the page, and its version for reports; loadJavascript ignores an empty
   * script.
   */
  String jsScript;
  String jsVersion;
  /**
   * 页面是否已收到标题，收到后才执行JS
   */
  private boolean pageLoaded = false;
  /**
   * 是否向页面同步播放状态
   */
  private boolean jsEnabled = false;
  /**
   * 开启后拦截页面中跳转的视频地址
   */
  boolean redirectEnabled = false;
  /**
   * Fragment 创建的时间，用于统计
   */
  long startTime = 0L;
  /**
   * 统计用的，目前的页面开始加载时间
   */
  private long pageStartTime = 0L;
  /**
   * 页面加载完成后延迟重绘的次数
   */
  private long retryCount = 0L;

  /**
   * Created at the end of onCreate; it reads this fragment back through the PlayExpInfoProvider
   * getters below.
   */
  PlayExpReporter tracker;

  /**
   * Null until createWebPage runs, which is why the play, progress and pause pushes check it
   * first.
   */
  PlayExpStateReporter webDownloader;

  PlayExpHandler handler;

  /**
   * Stores both models under the same keys the activity reads from its intent, so onCreate can
   * read them back and a recreated fragment still has them.
   */
  public static PlayExpLocalPlayerFragment newInstance(LocalVideoAlbumModel album,
                                                       LocalVideoEpisodeModel episode) {
    PlayExpLocalPlayerFragment fragment =
        new PlayExpLocalPlayerFragment();
    Bundle args = new Bundle();
    args.putSerializable("local_video_album_model", album);
    args.putSerializable("local_video_episode_model", episode);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Called once the player is usable. It hands over every episode file path, sets the title,
   * cancels the page-failure timeout, clears loading, binds the controller strip and play button,
   * and reports success with that title. The loading view and first-play hint are handled only on
   * the first play.
   */
  static void onPlayerReady(PlayExpLocalPlayerFragment fragment, ControllerListener player) {
    List<String> paths = new ArrayList<String>();
    if (GlobalConfig.isDebug()) {
      Log.d("PlayExpLocalPlayerFragment", new Gson().toJson(fragment.episodeModel));
    }
    // A multi-part episode becomes one path list in file-model order; an empty list goes straight
    // to the player.
    for (LocalFileModel fileModel : fragment.episodeModel.getFileModelList()) {
      paths.add(fileModel.filePath);
    }
    player.setVideoPaths(paths);
    String title = AnimeInfoFormatter.buildEpisodeTitle(fragment.albumModel.metaModel,
        fragment.episodeModel.episodeModel);
    if (!TextUtils.isEmpty(title)) {
      fragment.controllerView.setTitle(title);
    }
    if (fragment.isFirstPlay()) {
      fragment.hideLoadingView();
      fragment.showControllerView();
      FirstPlayHelper.onFirstPlay(fragment.getActivity());
    }
    // Cancelling the pending failure message keeps it from stopping and exiting a player that has
    // already started.
    fragment.handler.removeMessages(PlayExpHandler.ON_WEB_PAGE_FAIL_TIMEOUT);
    fragment.loading = false;
    if (fragment.webView != null) {
      fragment.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    fragment.controllerView.bindModel(fragment.albumModel, fragment.episodeModel);
    fragment.controllerView.setPlayButtonListener(player);
    fragment.tracker.reportJsResult(PlayExpLogBuilder.State.SUCCESS, "", "", title);
  }

  static boolean setRedirectEnabled(PlayExpLocalPlayerFragment fragment, boolean enabled) {
    fragment.redirectEnabled = true;
    return true;
  }

  /**
   * Builds the web page and wires its direct-play, back and refresh actions, both WebView clients,
   * and a PlayExpStateReporter on the same WebView whose page play events go to the player
   * listener. Run it before loadEpisodePage and the state pushes, which test webView and
   * webDownloader for null.
   */
  static View createWebPage(PlayExpLocalPlayerFragment fragment, ControllerListener player) {
    fragment.webPage = new PlayExpLocalWebPage(fragment.getActivity());
    fragment.webPage.setDirectPlayListener(new DirectPlayClickListener(fragment, player));
    fragment.webPage.setBackClickListener(new WebPageBackListener(fragment));
    fragment.webPage.setRefreshClickListener(new WebPageReloadListener(fragment));
    fragment.webView = fragment.webPage.getWebView();
    // fragment.new binds each client to this fragment, so the clients can use pageLoaded, handler,
    // tracker and webPage.
    fragment.webView.setWebChromeClient(fragment.new PlayExpWebChromeClient());
    fragment.webView.setWebViewClient(fragment.new PlayExpWebViewClient());
    fragment.webDownloader = new PlayExpStateReporter(fragment.getActivity(), fragment.webView);
    fragment.webDownloader.setPlayListener(new WebPlayStateListener(fragment, player));
    return fragment.webPage;
  }

  /**
   * Five seconds after the load starts, INIT_VIDEO_PLAYER_INFO hides the loading page and pops up
   * the tips, whether or not the page has finished.
   */
  static void loadEpisodePage(PlayExpLocalPlayerFragment fragment) {
    if (fragment.webView != null) {
      String url = fragment.episodeModel.url;
      fragment.webView.loadUrl(url);
      fragment.webPage.setOriginUrl(url);
      fragment.webPage.showLoadingPage();
      fragment.handler.sendEmptyMessageDelayed(PlayExpHandler.INIT_VIDEO_PLAYER_INFO, 5000L);
    }
  }

  static void loadJavascript(PlayExpLocalPlayerFragment fragment, String js) {
    // 控制如果JS还没有下载下来，或者页面没有加载，不要执行相应的消息
    if (!TextUtils.isEmpty(js) && fragment.webView != null && fragment.pageLoaded) {
      Log.d("PlayExpLocalPlayerFragment",
          "load javascript time : " + (System.currentTimeMillis() - fragment.startTime));
      // 加载JS脚本
      fragment.webView.loadUrl("javascript:" + js);
      // The reported time counts from fragment creation; created at 1000 ms and injected at 3500
      // ms gives 2500.
      fragment.tracker.reportJsLoaded(System.currentTimeMillis() - fragment.startTime);
    }
  }

  @Override
  public final void onPlaybackEnded() {
    exit(PlayExpLogBuilder.ExitReason.NORMAL);
  }

  @Override
  protected final VideoPlayer createPlayer(ControllerListener listener) {
    return new PlayExpLocalVideoPlayer(this, listener);
  }

  @Override
  public final void onPreparing(long duration) {
    super.onPreparing(duration);
  }

  /**
   * jsEnabled is switched on only for non-FLV episodes, so FLV playback never pushes state to the
   * page.
   */
  @Override
  public final void onPlayerReady(long duration, int percentage) {
    super.onPlayerReady(duration, percentage);
    this.duration = percentage;
    if (!episodeModel.isFlvVideo) {
      jsEnabled = true;
    }
    Log.d("PlayExpLocalPlayerFragment", " player on ready");
    if (isFirstPlay()) {
      tracker.reportFirstPlayReady();
    }
  }

  /**
   * Closes the player through the base class, then logs the reason; the error, timeout and end
   * paths all leave through here.
   */
  public final void exit(PlayExpLogBuilder.ExitReason exitReason) {
    super.closePlayer();
    tracker.reportExit(exitReason);
  }

  public final boolean isOnlinePlay() {
    return false;
  }

  /**
   * The value passed in is stored as currentPosition and sent with the cached buffer position and
   * total length.
   */
  @Override
  public final void onPlay(int duration) {
    super.onPlay(duration);
    if (webDownloader != null) {
      if (jsEnabled) {
        currentPosition = duration;
        PlayExpPlayState playState =
            new PlayExpPlayState(currentPosition, bufferedPosition, this.duration);
        webDownloader.notifyPlay(playState, null);
      }
    }
  }

  @Override
  public final void onPlayerMessage(String message) {
    super.onPlayerMessage(message);
    Log.d("PlayExpLocalPlayerFragment", message);
  }

  /**
   * After the progress push, this sends an ended state once the position is within five seconds of
   * getVideoDuration(). It then clears jsEnabled, so the end goes out only once and all later
   * pushes stop.
   */
  @Override
  public final void onProgressChanged(int duration) {
    super.onProgressChanged(duration);
    if (webDownloader != null) {
      if (jsEnabled) {
        currentPosition = duration;
        PlayExpPlayState playState =
            new PlayExpPlayState(currentPosition, bufferedPosition, this.duration);
        webDownloader.notifyProgress(playState, null);
        // 距离结束不足5秒时通知页面播放结束
        int duration1 = getVideoDuration();
        // With a length of 600000 and position 596000, the gap is 4000 and at most 5000, so ended
        // is sent; at 594000 the gap is 6000 and only progress goes out. Zero, or any position at
        // or past the length, sends no end.
        if (jsEnabled && (duration > 0 && duration < duration1 && duration1 - duration <= 5 * 1000L)) {
          Log.d("PlayExpLocalPlayerFragment", " js on ended in on progress");
          webDownloader.notifyEnded(new PlayExpPlayState(currentPosition, bufferedPosition, duration1), null);
          jsEnabled = false;
        }
      }
    }
  }

  @Override
  public final void onBufferPercent(int percentage) {
    super.onBufferPercent(percentage);
    // Integer percentage of the total, e.g. 200000 * 45 / 100 = 90000.
    bufferedPosition = duration * percentage / 100;
    if (jsEnabled) {
      PlayExpPlayState playState = new PlayExpPlayState(currentPosition, bufferedPosition,
          duration);
      webDownloader.notifyBufferUpdate(playState, null);
    }
  }

  /**
   * Returns an empty string before the episode model is read, so reports made then carry no id.
   */
  @Override
  public String getEpisodeId() {
    return episodeModel == null ? "" : String.valueOf(episodeModel.episodeId);
  }

  @Override
  public boolean getIsFirstPlay() {
    return isFirstPlay();
  }

  @Override
  public String getJsVersion() {
    return jsVersion;
  }

  @Override
  public String getOriginWebUrl() {
    return episodeModel == null ? "" : episodeModel.url;
  }

  @Override
  public String getProviderName() {
    return episodeModel == null ? "" : episodeModel.providerName;
  }

  @Override
  public PlayExpPackage.Type getType() {
    return PlayExpPackage.Type.LOCAL;
  }

  @Override
  public String getVideoId() {
    return albumModel != null && albumModel.metaModel != null ?
        String.valueOf(albumModel.metaModel.videoId) : "";
  }

  /**
   * Empty before createWebPage runs and after onDestroy clears webView.
   */
  @Override
  public String getWebUrl() {
    return webView == null ? "" : webView.getUrl();
  }

  /**
   * While still loading, back exits at once with a normal reason; after setup the base class
   * handles back.
   */
  @Override
  public final void onExitRequested() {
    if (loading) {
      exit(PlayExpLogBuilder.ExitReason.NORMAL);
    } else {
      super.onExitRequested();
    }
  }

  @Override
  protected final void onLocalPlayerFailed() {
    Toast.makeText(PhoenixApplication.getAppContext(), R.string.play_exp_local_player_failed,
        Toast.LENGTH_SHORT).show();
    exit(PlayExpLogBuilder.ExitReason.ERROR);
  }

  private final class PlayExpWebViewClient extends WebViewClient {

    @Override
    public final void onPageFinished(WebView view, String url) {
      Log.d("PlayExpLocalPlayerFragment", " on page finished : " + url);
      // The bundled empty page is not recorded as the origin, so the last real page URL is kept.
      if (!"file:///android_asset/empty.html".equals(url)) {
        webPage.setOriginUrl(url);
      }
      // Each finish starts a chain of forced redraws, the first after 50 ms.
      handler.sendEmptyMessageDelayed(PlayExpHandler.ON_WEB_PAGE_TIMEOUT, 50);
      tracker.reportPageFinished(System.currentTimeMillis() - pageStartTime);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      Log.d("PlayExpLocalPlayerFragment", "onPageStarted " + url);
      // Resetting the flag lets the first title of each new page inject the script again.
      pageLoaded = false;
      pageStartTime = System.currentTimeMillis();
      tracker.reportPageStarted();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
                                      String failingUrl) {
      Log.d("PlayExpLocalPlayerFragment", "onReceivedError " + "code: " + errorCode +
          " description: " + description);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      Log.d("PlayExpLocalPlayerFragment", "shouldOverrideUrlLoading " + url);
      // 开启拦截时，由客户端处理视频地址
      return redirectEnabled && AudioUrlCodec.isMediaUrl(url);
    }
  }

  private class PlayExpWebChromeClient extends WebChromeClient {

    @Override
    @TargetApi(8)
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      // Logging only; ConsoleMessage exists from API 8.
      if (SystemUtil.aboveApiLevel(8)) {
        Log.d("PlayExpLocalPlayerFragment", "js console"
            + consoleMessage.message() + " line:" + consoleMessage.lineNumber());
      }
      return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      Log.d("PlayExpLocalPlayerFragment", "js alert" + message + " line:");
      // Cancelling the JsResult answers the alert without a dialog, and the message is shown as a
      // toast instead.
      result.cancel();
      Toast.makeText(PhoenixApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
      return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      Log.d("PlayExpLocalPlayerFragment",
          " onReceivedTitletitle: " + title + " time : " +
              (System.currentTimeMillis() - startTime));
      // A page can report several titles, but only the first since onPageStarted posts the
      // message. The flag is set before the posted message is handled later on the same looper, so
      // loadJavascript then sees pageLoaded as true.
      if (!pageLoaded) {
        handler.sendEmptyMessage(PlayExpHandler.ON_RECEIVED_TITLE);
        pageLoaded = true;
      }
    }
  }

  /**
   * Created in onCreate on the fragment's thread; script injection, redraw retries, the tips
   * reveal and the failure timeout all pass through it.
   */
  final class PlayExpHandler extends Handler {

    static final int ON_RECEIVED_TITLE = 1;
    static final int ON_WEB_PAGE_TIMEOUT = 2;
    static final int INIT_VIDEO_PLAYER_INFO = 0;
    static final int ON_WEB_PAGE_FAIL_TIMEOUT = 3;

    @Override
    public final void handleMessage(Message msg) {
      switch (msg.what) {
        case ON_RECEIVED_TITLE:
          loadJavascript(PlayExpLocalPlayerFragment.this, jsScript);
          break;
        case ON_WEB_PAGE_TIMEOUT:
          if (webView != null) {
            webView.invalidate();
            retryCount++;
            // The delay grows with retryCount: redraws come after 50, then 100, 150 and 200 ms
            // more, and the fourth stops the chain. Because retryCount only ever goes up, later
            // page finishes get a single redraw each.
            if (retryCount <= 3) {
              Message message = handler.obtainMessage(ON_WEB_PAGE_TIMEOUT);
              handler.sendMessageDelayed(message, (retryCount + 1) * 50);
            }
          }
          break;
        case INIT_VIDEO_PLAYER_INFO:
          // Drops any duplicate pending init so the tips pop up once for this message.
          handler.removeMessages(INIT_VIDEO_PLAYER_INFO);
          webPage.hideLoadingPage();
          webPage.init();
          break;
        case ON_WEB_PAGE_FAIL_TIMEOUT:
          // Treated as fatal: playback stops and the exit is logged as an error; the static
          // onPlayerReady removes this message once the player is ready.
          stopPlayback();
          exit(PlayExpLogBuilder.ExitReason.ERROR);
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Script and title timings are measured from this moment.
    startTime = System.currentTimeMillis();
    handler = new PlayExpHandler();
    if (getArguments() != null) {
      albumModel =
          (LocalVideoAlbumModel) getArguments().getSerializable("local_video_album_model");
      episodeModel = (LocalVideoEpisodeModel) getArguments().getSerializable(
          "local_video_episode_model");
    }
    if (albumModel == null || episodeModel == null) {
      onLocalPlayerFailed();
    }
    tracker = new PlayExpReporter(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Release work runs on a pool thread; the WebView is then destroyed and nulled, so later
    // handler messages and getters skip it.
    ThreadPool.execute(new PlayExpReleaseRunnable(this));
    if (getActivity() != null && webView != null) {
      webView.destroy();
      webView = null;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (getActivity() != null && webView != null) {
      // Keeps the WebView's pause and resume in step with the fragment's.
      webView.onPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getActivity() != null && webView != null) {
      webView.onResume();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    List<NameValuePair> maps = new ArrayList<NameValuePair>();
    // Both models must be present here, since their ids are read without null checks.
    maps.add(new BasicNameValuePair("video_id", String.valueOf(albumModel.metaModel.videoId)));
    maps.add(new BasicNameValuePair("episode_id", String.valueOf(episodeModel.episodeId)));

    PhoenixApplication.getLogger();
    // Requests the play-exp script with a callback holding this fragment, then starts the prepare
    // task on the pool.
    VideoManager.getInstance().loadPlayExpJs(getActivity(), false, new PlayExpJsCallback(this));
    ThreadPool.execute(new PlayExpPrepareRunnable(this));
  }

  @Override
  public final void onResumePlay() {
    super.onResumePlay();
    // Every resume of playback is reported as a player start.
    tracker.reportPlayerStarted();
  }

  @Override
  public final void onPausePlay() {
    super.onPausePlay();
    if (webDownloader != null) {
      if (jsEnabled) {
        webDownloader.notifyPause(
            new PlayExpPlayState(currentPosition, bufferedPosition, duration), null);
      }
    }
  }

  /**
   * As a field initializer this is created with the instance, before onCreate runs.
   */
  final DownloadCore.DownloadListener2 downloadListener = new EpisodeDownloadListener(this);
}
