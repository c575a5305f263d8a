/*
 * Player controller overlay that adds a provider bar to the simple controller: the provider's
 * icon, its name, its formatted web URL, a download button for the provider's app, and a way to
 * switch providers when there is more than one play model. setData must run before showProvider,
 * because the fallback path and bindProvider read currentPlayModel and playModelList. The listener
 * objects built here receive this view. suspendPlayback and resumePlayback share the wasPlaying
 * and controlsShown fields and are meant to be called in that order.
 */
package com.brarofen.p4.video2.playexp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.player.videoplayer.SimplePlayerControllerView;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.p4.video.button.VideoPlayAppDownloadButton;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video.model.ProviderInfo;
import com.brarofen.p4.video.util.ProviderNameUtil;
import com.brarofen.p4.video2.AnimeInfoFormatter;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.model.VideoPlayModel;

import java.util.List;

public class PlayExpPlayerControllerView extends SimplePlayerControllerView {

  private View layoutView;
  private AsyncImageView iconView;
  private TextView nameView;
  private TextView webUrlView;
  private View selectedIconView;
  VideoPlayAppDownloadButton downloadButton;
  DownloadInfo downloadInfo;

  Callback callback;

  VideoMetaModel metaModel;
  VideoEpisodeModel episodeModel;
  VideoPlayModel currentPlayModel;
  List<VideoPlayModel> playModelList;
  int selectedIndex;
  /**
   * Set by suspendPlayback and read by resumePlayback, so playback resumes only if it was running
   * before the suspend.
   */
  boolean wasPlaying;
  boolean controlsShown = false;

  public PlayExpPlayerControllerView(Context context) {
    super(context);
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.play_exp_player_controller_view;
  }

  /**
   * selectedIndex must be a valid index into playModelList, or get() throws. The list is kept as
   * the same reference that was passed in.
   */
  public final void setData(VideoMetaModel metaModel, VideoEpisodeModel episodeModel,
      List<VideoPlayModel> playModelList, int selectedIndex) {
    this.metaModel = metaModel;
    this.episodeModel = episodeModel;
    this.selectedIndex = selectedIndex;
    currentPlayModel = playModelList.get(selectedIndex);
    this.playModelList = playModelList;
  }

  public final void setCallback(Callback callback) {
    this.callback = callback;
  }

  /**
   * Both an empty name and a name the provider manager does not know fall back to the current play
   * model. In that case the passed webUrl is ignored and the model's wapPlayUrl is used.
   */
  public final void showProvider(String providerName, String webUrl) {
    if (!TextUtils.isEmpty(providerName)) {
      // find provider by provider name.
      ProviderInfo info = VideoProviderManager.getInstance().getProvider(providerName);
      if (info != null) {
        bindProvider(info, webUrl);
        return;
      }
    }
    // fall back to the provider of the current play model
    bindProvider(currentPlayModel.providerInfo, currentPlayModel.wapPlayUrl);
  }

  @Override
  protected final void bindViews() {
    super.bindViews();
    layoutView = findViewById(R.id.provider_layout);
    iconView = (AsyncImageView) findViewById(R.id.provider_icon);
    nameView = (TextView) findViewById(R.id.provider_name);
    downloadButton = (VideoPlayAppDownloadButton) findViewById(R.id.download_video_app);
    webUrlView = (TextView) findViewById(R.id.provider_web_url);
    selectedIconView = findViewById(R.id.provider_selected_icon);
    // The title is given a width of half the screen height as SystemUtil reports it; the cast
    // requires the view's context to be an Activity.
    titleView.setWidth(SystemUtil.getScreenHeight(((Activity) getContext()).getWindowManager()) / 2);

    // The action listener set here is replaced by a ProviderDownloadListener on each bindProvider
    // call that has a non-null provider.
    downloadButton.setClickListener(new DownloadClickListener(this));
    downloadButton.setActionListener(new DownloadStateListener(this));

    // the logger is fetched but its results are not used
    PhoenixApplication.getLogger();
    PhoenixApplication.getLogger();
    PhoenixApplication.getLogger();
    downloadButton.getText().toString();
    PhoenixApplication.getLogger();
  }

  @Override
  public final void showController() {
    super.showController();
    // The provider bar fades in only when controllerVisible is false at this point, so it does not
    // animate again while already shown.
    if (!controllerVisible) {
      layoutView.startAnimation(fadeInAnim);
    }
  }

  @Override
  public final void hideController() {
    super.hideController();
    if (controllerVisible) {
      layoutView.startAnimation(fadeOutAnim);
    }
  }

  // pauses playback if it was running and remembers that it did
  static void suspendPlayback(PlayExpPlayerControllerView view) {
    // Playback is paused only if the player reports it is playing, and that result is saved so
    // resumePlayback can restore the same state.
    view.wasPlaying = view.listener.isPlaying();
    if (view.wasPlaying) {
      view.listener.pause();
    }
    view.controlsShown = true;
  }

  // shows the controller again and resumes playback if it was paused by suspendPlayback
  static void resumePlayback(PlayExpPlayerControllerView view) {
    // The controller is shown before playback restarts, and playback starts only when the earlier
    // suspend found it playing.
    view.showController();
    if (view.wasPlaying) {
      view.listener.start();
    }
    view.controlsShown = false;
  }

  /**
   * With a null providerInfo only the default icon is loaded; the name, URL text, listeners and
   * button visibility keep their values from the previous bind.
   */
  private void bindProvider(ProviderInfo providerInfo, String webUrl) {
    if (providerInfo != null) {
      iconView.loadImage(providerInfo.getIconUrl(), R.color.bg_list_content);
      nameView.setText(providerInfo.getTitle());
      webUrlView.setText(AnimeInfoFormatter.format(webUrl));
      webUrlView.setOnClickListener(new OnBoardListener(this, webUrl));

      if (downloadButton != null && providerInfo != null) {
        // Each bind sets the button's action listener anew.
        downloadButton.setActionListener(new ProviderDownloadListener(this));
        // The download button is hidden when the provider's title maps to an empty name through
        // ProviderNameUtil.
        if (TextUtils.isEmpty(ProviderNameUtil.lookup(providerInfo.getTitle()))) {
          downloadButton.setVisibility(View.GONE);
        } else {
          String packgeName = providerInfo.getPackageName();
          downloadButton.setVisibility(View.VISIBLE);
          LocalAppInfo localAppInfo = AppManager.getInstance().getAppInfo(packgeName);
          // The task runs when the app is not installed or its installed version code is lower
          // than the provider's; for example, installed 10 against provider 12 runs it, while 12
          // against 12 hides the button.
          if (localAppInfo == null || localAppInfo.getVersionCode() < providerInfo.getAppVersionCode()) {
            TaskExecutor.execute(new ShareContainerClickAction(this, packgeName), new Void[0]);
          } else {
            downloadButton.setVisibility(View.GONE);
          }
        }
      }
      // Switching is offered only with two or more play models; with a single model the bar is not
      // clickable and the selection icon is hidden.
      if (playModelList.size() > 1) {
        layoutView.setClickable(true);
        selectedIconView.setVisibility(View.VISIBLE);
        layoutView.setOnClickListener(new SubscribeChangeHandler(this));
      } else {
        layoutView.setClickable(false);
        selectedIconView.setVisibility(View.GONE);
      }
    } else {
      iconView.loadDefaultImage(R.color.bg_list_content);
    }
  }

  public interface Callback {
    public void onAction();
  }
}
