/*
 * Plays one episode's HTML5 video page in a WebView, with overlay controls and an optional
 * playback-mode chooser on top. onCreate reads the video, episode, candidate play models and
 * selected provider index from the arguments, and onViewCreated builds the overlays and configures
 * the WebView. A background task then requests the selected play URL, and the page is loaded only
 * if that request answers 200; otherwise a toast is shown and the activity finishes. Exit paths go
 * through handleBackPress, which pauses and destroys the WebView before finishing, and the
 * lifecycle callbacks pause or resume the WebView to match the fragment.
 */
package com.brarofen.p4.video2.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.ixvilin.R;
import com.brarofen.base.http.FreeWebViewClientWrapper;
import com.brarofen.base.utils.FreeHttpUtils;
import com.brarofen.base.view.NonLeakingWebView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.p4.multimedia.MultimediaType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video.adapter.ProviderAdapter;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video.util.ProviderNameUtil;
import com.brarofen.p4.video.view.VideoPlayHtml5ControlView;
import com.brarofen.p4.video.view.VideoPlayerModeChoiceView;
import com.brarofen.p4.video2.AnimeInfoFormatter;
import com.brarofen.p4.video2.VideoAppPromotionLogBuilder;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.model.VideoPlayModel;
import com.brarofen.p4.video2.play.PlayUtil;
import com.brarofen.rpc.http.delegate.HttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VideoPlayHtml5Fragment extends SherlockFragment {

  ArrayList<VideoPlayModel> playModels;
  NonLeakingWebView webView;
  VideoPlayHtml5ControlView controlView;
  VideoMetaModel metaModel;
  VideoEpisodeModel episodeModel;
  private VideoPlayerModeChoiceView modeChoiceView;
  /**
   * Index into playModels for the provider in use; getCurrentModel, the control view selection and
   * the URL check all read it.
   */
  int selectedProviderIndex;
  /**
   * Time of the last back press that showed the confirm toast; it starts at zero, so the first
   * press always shows the toast.
   */
  private long lastBackTime;

  private FrameLayout playerContainer;
  private UrlCheckTask urlCheckTask;
  WebChromeClient.CustomViewCallback customViewCallback;
  /**
   * Becomes true once a FrameLayout custom view has been dismissed; after that
   * getVideoLoadingProgressView returns null and onDestroy skips the callback.
   */
  boolean customViewShowing = false;
  private boolean viewReady = false;
  /**
   * Set once the install dialog has been shown, so the next handleBackPress exits at once without
   * the double-press confirmation.
   */
  private boolean installDialogShowing;

  private long startTime;
  /**
   * Milliseconds from onCreate to the loadUrl call in UrlCheckTask.
   */
  private long loadDuration;

  final void finishActivity() {
    Activity activity = getActivity();
    if (activity != null && !activity.isFinishing()) {
      activity.finish();
    }
  }

  final void handleBackPress() {
    // Two presses within 2000 ms exit: a press at 10000 shows the toast, a press at 11500 (gap
    // 1500) exits, but a press at 12500 would only show the toast again.
    if (System.currentTimeMillis() - lastBackTime < 2000 || installDialogShowing) {
      // The WebView is paused before it is detached and destroyed, then the activity is finished.
      pauseWebView();
      releaseWebView();
      finishActivity();
    } else {
      Toast.makeText(getActivity(), R.string.play_exit_twice_confirm, Toast.LENGTH_SHORT).show();
      lastBackTime = System.currentTimeMillis();
    }
  }

  private boolean isPromotionEnabled() {
    VideoPlayModel model = getCurrentModel();
    // Bit test on promoteType: 10 (8 plus 2) gives true, 2 gives false; a null model gives false.
    return model != null && (model.promoteType & 8) == 8;
  }

  private void releaseWebView() {
    // Both must be set, which happens in onViewCreated; nulling webView afterwards makes later
    // pause, resume and URL-load calls skip it.
    if (webView != null && playerContainer != null){
      playerContainer.removeView(webView);
      webView.removeAllViews();
      webView.destroy();
      webView = null;
    }
  }

  final void pauseWebView() {
    if (webView != null) {
      webView.onPause();
    }
  }

  final void resumeWebView() {
    if (webView != null) {
      webView.onResume();
    }
  }

  final VideoPlayModel getCurrentModel() {
    // selectedProviderIndex must lie within playModels, since List.get throws otherwise; a null
    // element is returned as null.
    return playModels.get(selectedProviderIndex);
  }

  /**
   * Decides how to proceed: if a multimedia prompt is due it is shown; else if promotion bit 8 is
   * clear and bit 2 is set, the provider-app install path runs; every other case goes to
   * handleBackPress.
   */
  public final void startPlayback() {
    if (playerContainer != null) {
      PhoenixApplication.getLogManager();
    }

    VideoPlayModel model = getCurrentModel();
    if (model == null) {
      finishActivity();
      return ;
    }

    if (MultimediaHelper.shouldPrompt(getActivity(), MultimediaType.VIDEO)) {
      MultimediaHelper.prompt(getActivity(), MultimediaType.VIDEO, true, "video_html5_play");
    } else if (!isPromotionEnabled() && getCurrentModel() != null
        && (getCurrentModel().promoteType & 2) == 2) {
      String packageName = model.providerInfo == null ? null : model.providerInfo.getPackageName();
      String providerName = model.providerName;

      // A missing package name, a missing provider name, or a provider name that the lookup cannot
      // resolve finishes the activity at once.
      if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(providerName)
          || TextUtils.isEmpty(ProviderNameUtil.lookup(providerName))) {
        finishActivity();
        return ;
      }

      // The install dialog is considered only while this provider has a play count of zero;
      // otherwise the back-press path runs.
      if (VideoProviderManager.getInstance().getPlayCount(providerName) == 0) {
        PlayUtil.InstallType installType = PlayUtil.getInstallType(packageName);
        if (installType == PlayUtil.InstallType.DIALOG_INSTALLED) {
          // With lastBackTime still zero and no dialog shown, this first call only shows the
          // confirm toast rather than exiting.
          handleBackPress();
        } else {
          new VideoAppPromotionLogBuilder()
              .setAction(VideoAppPromotionLogBuilder.Action.DIALOG_DISPLAY)
              .setFromType(VideoAppPromotionLogBuilder.FromType.PLAYER)
              .setPlayType(VideoPlayModel.PlayType.HTML5)
              .setVideoType(metaModel.videoType)
              .setVideoId(metaModel.videoId)
              .setEpisodeId(episodeModel.episodeId)
              .setProviderName(getCurrentModel().providerName)
              .setPlayUrl(getCurrentModel().html5PlayUrl)
              .send();

          // Each listener is given this fragment; the confirm listener also gets the install type,
          // package and model.
          VideoAppInstallDialogFragment.newInstance(packageName, providerName, installType,
              new InstallDialogCancelListener(this),
              new InstallDialogConfirmListener(this, installType, packageName, model),
              new InstallDialogDismissListener(this)).show(
                  getActivity().getSupportFragmentManager(), "video play");
          installDialogShowing = true;
        }
      } else {
        handleBackPress();
      }
    } else {
      handleBackPress();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startTime = System.currentTimeMillis();
    // The arguments must hold these keys; the list is cast without a type check.
    metaModel = (VideoMetaModel) getArguments().get("meta_model");
    episodeModel = (VideoEpisodeModel) getArguments().get("episode_model");
    playModels = (ArrayList<VideoPlayModel>) getArguments().get("play_model_list");
    // getInt gives 0 when the key is absent, selecting the first play model.
    selectedProviderIndex = getArguments().getInt("selected_provider_index");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return ViewInflater.inflate(container, R.layout.aa_video_html5);
  }

  @Override
  public void onDestroy() {
    // The stored custom-view callback is told the view is hidden before the WebView is released,
    // but only when the container, WebView and callback all exist and no custom view was dismissed
    // earlier.
    if (playerContainer != null && !customViewShowing && webView != null  && customViewCallback != null) {
      customViewCallback.onCustomViewHidden();
    }
    releaseWebView();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    pauseWebView();
  }

  @Override
  public void onResume() {
    super.onResume();
    resumeWebView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    playerContainer = (FrameLayout) view.findViewById(R.id.video_html5_layout);
    webView = (NonLeakingWebView) view.findViewById(R.id.webview);
    modeChoiceView = VideoPlayerModeChoiceView.inflate(playerContainer);
    controlView = VideoPlayHtml5ControlView.inflate(playerContainer);
    
    // Add views
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    layoutParams.gravity = Gravity.TOP;
    // Both overlays fill the container and are brought to front so they draw above the WebView;
    // the mode chooser, added last, sits above the controls.
    playerContainer.addView(controlView, layoutParams);
    playerContainer.bringChildToFront(controlView);
    playerContainer.addView(modeChoiceView, layoutParams);
    playerContainer.bringChildToFront(modeChoiceView);

    controlView.setBackClickListener(new ControlBackClickListener(this));
    controlView.setProviderSelectedListener(new ProviderSelectedListener(this));
    // Provider switching stays disabled until UrlCheckTask gets a 200 answer and enables it.
    controlView.setProviderEnabled(false);
    controlView.setProviderSelection(selectedProviderIndex);
    controlView.setControlsVisible(true);
    controlView.setOnTouchListener(new ControlTouchListener(this));
    controlView.setTopBarTouchListener(new TopBarTouchListener(this));

    String title = AnimeInfoFormatter.formatTitle(metaModel, episodeModel);
    if (!TextUtils.isEmpty(title)) {
      controlView.setTitle(title);
    }
    controlView.setDownloadListener(new ControlDownloadListener(this));
    // Set listeners
    modeChoiceView.setBackClickListener(new ModeChoiceBackClickListener(this));

    // Init Webview
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setSupportZoom(false);
    // With LOAD_NO_CACHE every page load goes to the network; JavaScript and DOM storage are
    // enabled for the page's player script.
    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView.getSettings().setDomStorageEnabled(true);

    WebChromeClient webChromeClient = new WebChromeClient() {

      @Override
      public View getVideoLoadingProgressView() {
        if (customViewShowing) {
          return null;
        }
        View progressView = super.getVideoLoadingProgressView();
        if (progressView == null) {
          // An empty FrameLayout is used when the default gives null, so a view is always returned
          // here.
          progressView = new FrameLayout(getSherlockActivity());
        }
        return progressView;
      }

      @Override
      public void onHideCustomView() {
        super.onHideCustomView();

        if (webView != null) {
          resumeWebView();
          webView.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onShowCustomView(View view, CustomViewCallback callback) {
        if (webView != null) {
          customViewCallback = callback; // Keep callback
          
          // Each custom-view request flips the control overlay between shown and hidden.
          if (controlView.isControlsVisible()) {
            controlView.setControlsVisible(false);
          } else {
            controlView.setControlsVisible(true);
          }

          // A FrameLayout custom view is never displayed: the WebView is paused, onHideCustomView
          // resumes it and makes it visible, the callback is told the view is hidden, and
          // customViewShowing is set.
          if (view instanceof FrameLayout) {
            pauseWebView();

            // Close the custom view right away instead of showing it
            onHideCustomView();
            customViewCallback.onCustomViewHidden();
            customViewShowing = true;
          }
        }
      }
    };
    webView.setWebChromeClient(webChromeClient);

    viewReady = true;

    if (viewReady) {

      List<NameValuePair> params = new ArrayList<NameValuePair>();
      params.add(new BasicNameValuePair(LogPageUriParams.ID.getKey(), String.valueOf(metaModel.videoId)));
      params.add(new BasicNameValuePair(LogPageUriParams.TYPE.getKey(), LogPageUriSegment.HTML5.getSegment()));
      PhoenixApplication.getLogManager();
      LogPageUriSegment.buildSegment(
          LogPageUriSegment.VIDEO,
          LogPageUriSegment.PLAY);

      VideoPlayModel model = getCurrentModel();
      // Init control view
      controlView.setPlayModel(model);
      // The provider selection is set again after the adapter is installed so it applies to the
      // new adapter.
      controlView.setProviderAdapter(new ProviderAdapter(PlayUtil.getProviderNames(playModels)));
      controlView.setProviderSelection(selectedProviderIndex);

      // Init Webview
      webView.setWebViewClient(FreeWebViewClientWrapper.newInstance(new Html5WebViewClient(this), URI.create(model.html5PlayUrl).getHost()));
      
      controlView.setPlayModel(model);
      
      // With promotion bit 8 set, the mode chooser is shown for this model and a dialog-display
      // event is logged.
      if (isPromotionEnabled()) {
        modeChoiceView.setVisibility(View.VISIBLE);
        modeChoiceView.bind(metaModel, episodeModel, model);
        new VideoAppPromotionLogBuilder()
          .setAction(VideoAppPromotionLogBuilder.Action.DIALOG_DISPLAY)
          .setFromType(VideoAppPromotionLogBuilder.FromType.PLAYER)
          .setPlayType(model.getPlayType())
          .setVideoType(metaModel.videoType)
          .setVideoId(metaModel.videoId)
          .setEpisodeId(episodeModel.episodeId)
          .setProviderName(model.providerName)
          .setPlayUrl(model.html5PlayUrl)
          .send();
      }
      
      // Any earlier check is cancelled so only the latest task's result loads a page.
      if (urlCheckTask != null) {
        TaskExecutor.cancel(urlCheckTask);
      }
      urlCheckTask = new UrlCheckTask(model.html5PlayUrl);
      TaskExecutor.execute(urlCheckTask, new Void[0]);
    }
  }

  /**
   * Requests the play URL off the main thread and reports whether the server answered 200; the
   * result decides between loading the page and finishing.
   */
  private final class UrlCheckTask extends AsyncTask {

    private final String requestUrl;

    public UrlCheckTask(String url) {
      this.requestUrl = url;
    }

    private Boolean checkUrl() {
      try {
        HtmlUrlRequest request = new HtmlUrlRequest(requestUrl);
        HttpDelegate<HtmlUrlRequest, Boolean> delegate = new HttpCheckDelegate(request, new StatusProcessor());
        return PhoenixApplication.getDataCache().execute(delegate);
      } catch (ExecutionException e) {
        return false;
      }
    }

    @Override
    protected final Boolean doInBackground(Object[] params) {
      return checkUrl();
    }

    @Override
    protected final void onPostExecute(Object result) {
      if ((Boolean) result) {
        // The views may already be released by the time the result arrives; nothing is loaded
        // then.
        if (controlView == null || webView == null) {
          return ;
        }

        controlView.setProviderEnabled(true);

        pauseWebView();
        resumeWebView();
        // Loads the current model's URL, which may differ from requestUrl if the selection
        // changed, after passing it through buildFreeURLIfNeed.
        webView.loadUrl(FreeHttpUtils.buildFreeURLIfNeed(getCurrentModel().html5PlayUrl));
        // Example: onCreate at 1000 and loadUrl at 2500 give a loadDuration of 1500.
        loadDuration = System.currentTimeMillis() - startTime;
      } else {
        Toast.makeText(PhoenixApplication.getAppContext(), R.string.play_player_failed,
            Toast.LENGTH_SHORT).show();
        finishActivity();
      }
    }
  }

  private static final class HttpCheckDelegate extends HttpDelegate<HtmlUrlRequest, Boolean> {

    public HttpCheckDelegate(HtmlUrlRequest request, Processor<HttpResponse, Boolean, ExecutionException> processor) {
      super(request, processor);
    }
  }

  private static final class HtmlUrlRequest extends BaseHttpRequestBuilder {

    public final String url;

    public HtmlUrlRequest(String url) {
      this.url = url;
    }

    @Override
    protected final String getUrl() {
      return url;
    }
  }

  private static final class StatusProcessor implements Processor {

    @Override
    public final Object process(Object obj) {
      // Only status 200 yields true; 204 or 302 yield false.
      return HttpStatus.SC_OK == ((HttpResponse) obj).getStatusLine().getStatusCode();
    }
  }
}
