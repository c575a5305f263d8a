/*
 * Playback overlay that reacts to player events and lets the user control playback. The player
 * pushes state, duration, progress and buffering through the listener callbacks, and these update
 * the play-button icon, the loading spinner, the time labels and a seek bar scaled from 0 to 1000.
 * showControls and hideControls animate the top and bottom bars, switch between the spinner and
 * the play button, and toggle the system UI on devices with soft keys. A single AutoHideTask on
 * the main handler runs five seconds after the last scheduleAutoHide call. setPlayerController
 * must be called before progress arrives, because updateProgress reads the duration from it.
 */
package com.brarofen.p4.webdownload.player.controlcover;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.DateUtil;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.logv3.toolkit.ViewLogHelper;
import com.brarofen.p4.webdownload.lib.R;
import com.brarofen.p4.webdownload.player.core.PlayerController;
import com.brarofen.p4.webdownload.player.model.MediaPlayerErrorType;
import com.brarofen.p4.webdownload.player.model.MediaPlayerState;
import com.brarofen.p4.webdownload.player.model.PlayExpMediaInfo;
import com.brarofen.p4.webdownload.util.ConfigStore;

import java.util.Map;

public class CommonVideoControllerCover extends RelativeLayout implements PlayerControlListener {
  private static final String TAG = CommonVideoControllerCover.class.getSimpleName();
  /**
   * When true, the overlay toggles system UI visibility and listens on the decor view, which
   * requires the context to be an Activity.
   */
  private final boolean hasSoftKeys;
  PlayerController playerController;
  private RelativeLayout topBar;
  private RelativeLayout bottomBar;
  private ImageView backButton;
  private ImageView playButton;
  private TextView currentTimeView;
  private SeekBar seekBar;
  private ProgressBar loadingView;
  private Animation topBarShowAnim;
  private Animation topBarHideAnim;
  private Animation bottomBarShowAnim;
  private Animation bottomBarHideAnim;
  private Animation fadeOutAnim;
  private Animation fadeInAnim;
  /**
   * Last state from onStateChanged; showControls reads it to choose between the spinner and the
   * play button.
   */
  private MediaPlayerState playerState = MediaPlayerState.IDLE;
  /**
   * Set in onDurationChanged; it selects the hours format or the minutes format for the
   * current-time label.
   */
  private boolean showHours;
  /**
   * Starts true, so showControls does nothing until hideControls has run at least once.
   */
  boolean controlsVisible = true;
  private boolean fadeOutPlayButton = false;
  /**
   * Guard that lets showLoadingView and hideLoadingView be called repeatedly without reapplying
   * visibility.
   */
  boolean loadingShown = false;
  /**
   * While true, onProgressChanged ignores updates; it is package-private so helper listeners in
   * this package can set it.
   */
  boolean progressLocked = false;
  /**
   * 可见时控制条时长（毫秒）
   */
  private static final long CONTROLS_VIDEO_TIMEOUT = 5000L;

  /**
   * Holds the value from onDurationChanged; updateProgress reads the controller's duration
   * instead.
   */
  long duration;

  public CommonVideoControllerCover(Context context) {
    this(context, null);
  }

  public CommonVideoControllerCover(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommonVideoControllerCover(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    hasSoftKeys = SystemUtil.hasSoftKeys(context);
  }

  /**
   * Inflated with a null root, so the layout's root element must be this class or the cast fails.
   */
  public static CommonVideoControllerCover inflateFrom(Activity activity) {
    return (CommonVideoControllerCover) LayoutInflater.from(activity).
        inflate(R.layout.common_video_controller_cover, null);
  }

  /**
   * Attached only to bottomBarHideAnim.
   */
  private final Animation.AnimationListener animationListener = new BottomBarAnimationListener(this);

  private final Runnable hideControlsTask = new AutoHideTask(this);

  /**
   * Views are looked up after inflation, so listeners and animations exist only once this has run.
   */
  @TargetApi(11)
  @Override
  protected void onFinishInflate() {
    topBar = (RelativeLayout) findViewById(R.id.top_bar);
    bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
    backButton = (ImageView) findViewById(R.id.back);
    backButton.setOnClickListener( new BackClickListener(this));
    playButton = (ImageView) findViewById(R.id.play_btn);
    playButton.setOnClickListener(new PlayClickListener(this));
    currentTimeView = (TextView) findViewById(R.id.current_time);
    topBar.setOnTouchListener(new TopBarTouchListener(this));
    bottomBar.setOnTouchListener(new BottomBarTouchListener(this));
    setOnClickListener(new CoverClickListener(this));
    seekBar = (SeekBar) findViewById(R.id.seek_bar);
    // A range of 1000 gives per-mille resolution, matching progress*1000/duration and the buffer
    // percent times 10.
    seekBar.setMax(1000);
    seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    loadingView = (ProgressBar) findViewById(R.id.loading_view);
    if (hasSoftKeys) {
      ((Activity) getContext()).getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
    }

    ViewLogHelper.getInstance().tagView(this, "controller");
    ViewLogHelper.getInstance().tagElement(backButton, ViewLogPackage.Element.MENU_ITEM, null, "back");
    ViewLogHelper.getInstance().tagElement(playButton, ViewLogPackage.Element.BUTTON, null, "play");

    topBarShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_top_bar_up_anim);
    topBarHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_top_bar_down_anim);
    bottomBarShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_bottom_bar_up_anim);
    bottomBarHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_bottom_bar_down_anim);
    bottomBarHideAnim.setAnimationListener(animationListener);
    fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_quickly);
    fadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_quickly);
  }

  /**
   * Example: progress 30000 with duration 120000 gives a seek position of 250. When the duration
   * is 0 or less, the bar is left unchanged, so there is no division by zero; the multiplication
   * happens in long.
   */
  private void updateProgress(long progress) {
    if (showHours) {
      currentTimeView.setText(TextUtil.stringForTime(progress));
    } else {
      currentTimeView.setText(TextUtil.stringForTimeInMinutes(progress));
    }
    long duration = playerController.getDuration();
    if (duration > 0) {
      seekBar.setProgress((int) (progress * 1000 / duration));
    }
  }

  private void showLoadingView() {
    if (!loadingShown) {
      if (GlobalConfig.isDebug()) {
        Log.d(TAG, "showLoadingView ");
      }
      loadingView.setVisibility(VISIBLE);
      playButton.setVisibility(GONE);
      loadingShown = true;
    }
  }

  private void hideLoadingView() {
    if (loadingShown) {
      if (GlobalConfig.isDebug()) {
        Log.d(TAG, "hideLoadingView state: " + playerState);
      }
      loadingView.setVisibility(GONE);
      playButton.setVisibility(VISIBLE);
      loadingShown = false;
    }
  }

  /**
   * Removing the pending task first keeps at most one queued, so each call restarts the
   * five-second window.
   */
  final void scheduleAutoHide() {
    ConfigStore.getMainHandler().removeCallbacks(hideControlsTask);
    ConfigStore.getMainHandler().postDelayed(hideControlsTask, CONTROLS_VIDEO_TIMEOUT);
  }

  @Override
  public final void showControls() {
    if (controlsVisible) {
      return;
    }
    ConfigStore.getMainHandler().removeCallbacks(hideControlsTask);
    scheduleAutoHide();

    if (hasSoftKeys) {
      ((Activity) getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    topBar.startAnimation(topBarHideAnim);
    bottomBar.startAnimation(bottomBarShowAnim);

    // States with nothing to play yet show the spinner; every other state shows the play button.
    if (playerState == MediaPlayerState.PREPARING
        || playerState == MediaPlayerState.SEEKING
        || playerState == MediaPlayerState.IDLE) {
      loadingView.startAnimation(fadeInAnim);
      showLoadingView();
    } else {
      playButton.startAnimation(fadeInAnim);
      hideLoadingView();
    }

    controlsVisible = true;
    setVisibility(VISIBLE);
  }

  /**
   * System UI is hidden 500 ms later on soft-key devices. This method also schedules the auto-hide
   * task, even though it has just cleared controlsVisible.
   */
  @Override
  public final void hideControls() {
    if (!controlsVisible) {
      return;
    }

    if (hasSoftKeys) {
      ConfigStore.getMainHandler().postDelayed(new HideSystemUiTask(this), 500);
    }

    topBar.startAnimation(topBarShowAnim);
    bottomBar.startAnimation(bottomBarHideAnim);

    if (fadeOutPlayButton) {
      playButton.startAnimation(fadeOutAnim);
    }
    // Whichever of the play button and the spinner is currently showing fades out, and
    // loadingShown is set to match it.
    if (playButton.getVisibility() == VISIBLE) {
      playButton.startAnimation(fadeOutAnim);
      hideLoadingView();
    } else {
      loadingView.startAnimation(fadeOutAnim);
      showLoadingView();
    }

    controlsVisible = false;
    scheduleAutoHide();
  }

  @Override
  public final boolean isControlsVisible() {
    return controlsVisible;
  }

  @Override
  public final void setControlsEnabled(boolean enabled) {
    seekBar.setEnabled(enabled);
  }

  @Override
  public final View getView() {
    return this;
  }

  @Override
  public final void setTitle(String title) {
    ((TextView) findViewById(R.id.title)).setText(title);
  }

  @Override
  public final void onNotice(String notice) {
  }

  @Override
  public final void onMediaLoaded(PlayExpMediaInfo playExpMediaInfo) {

  }

  /**
   * If the duration is under one DateUtil.HOUR, the minutes format is used; from one to nine
   * hours, the hours format is used; at ten hours or more, the total label shows stringForTime(0).
   */
  @Override
  public final void onDurationChanged(PlayExpMediaInfo playExpMediaInfo, PlayExpMediaInfo.Media media, int duration) {
    TextView timeView = (TextView) findViewById(R.id.total_time);
    this.duration = duration;
    int hour = (int) (duration / DateUtil.HOUR);
    if (hour == 0) {
      showHours = false;
      timeView.setText(TextUtil.stringForTimeInMinutes(duration));
    } else if (hour < 10 && hour > 0) {
      showHours = true;
      timeView.setText(TextUtil.stringForTime(duration));
    } else {
      showHours = true;
      timeView.setText(TextUtil.stringForTime(0));
    }
  }

  @Override
  public final void onMediaStopped(PlayExpMediaInfo playExpMediaInfo, PlayExpMediaInfo.Media media) {

  }

  /**
   * The button shows the pause icon while playing, no image while preparing or seeking, and the
   * play icon otherwise.
   */
  @Override
  public final void onStateChanged(PlayExpMediaInfo playExpMediaInfo, PlayExpMediaInfo.Media media, MediaPlayerState state, MediaPlayerState previousState, boolean flag, Map<String, String> map) {
    if (GlobalConfig.isDebug()) {
      Log.d(TAG, "onStateChange " + state);
    }
    playerState = state;
    switch (playerState) {
      case PLAYING:
        playButton.setBackgroundResource(R.drawable.player_pause_btn_selector);
        break;
      case PREPARING:
      case SEEKING:
        playButton.setBackgroundResource(0);
        break;
      default:
        playButton.setBackgroundResource(R.drawable.player_play_btn_selector);
    }

    if (playerState == MediaPlayerState.PREPARING || playerState == MediaPlayerState.SEEKING) {
      if (!loadingShown) {
        showLoadingView();
      }
    } else if (loadingShown) {
      hideLoadingView();
      scheduleAutoHide();
    }
  }

  @Override
  public final void onError(PlayExpMediaInfo playExpMediaInfo, PlayExpMediaInfo.Media media, MediaPlayerErrorType errorType, String message, String extra) {

  }

  /**
   * showControls returns early when the controls are already visible, so the explicit
   * scheduleAutoHide restarts the timer either way.
   */
  @Override
  public final void onMediaPrepared(PlayExpMediaInfo playExpMediaInfo, PlayExpMediaInfo.Media media) {
    showControls();
    scheduleAutoHide();
  }

  @Override
  public final void onProgressChanged(PlayExpMediaInfo playExpMediaInfo, PlayExpMediaInfo.Media media, int progress) {
    if (!progressLocked) {
      updateProgress(progress);
    }
  }

  @Override
  public final void onBufferProgress(PlayExpMediaInfo playExpMediaInfo, PlayExpMediaInfo.Media media, int percents) {
    seekBar.setSecondaryProgress(percents * 10);
  }

  @Override
  public final void onTitleChanged(String s) {

  }

  /**
   * Shows the controls when playback ends; showControls does nothing if they are already visible.
   */
  @Override
  public final void onMediaCompleted(PlayExpMediaInfo playExpMediaInfo, PlayExpMediaInfo.Media media) {
    showControls();
  }

  @Override
  public final void setPlayerController(PlayerController playerController) {
    this.playerController = playerController;
  }
}
