/*
 * Custom Android view showing video player controls: a top bar with a back button and title, and a
 * bottom bar with a play/pause button, time labels and a seek bar. Construction inflates the
 * layout from getLayoutId, binds the child views in bindViews and loads the bar and fade
 * animations. Callers push progress and times into it; setTotalTime should come first because it
 * picks the time format that setCurrentTime uses. showController and hideController animate the
 * bars and track the state in controllerVisible, while animating blocks showing during a hide.
 */
package com.brarofen.p4.player.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;

import java.util.concurrent.atomic.AtomicBoolean;

public class SimplePlayerControllerView extends RelativeLayout implements PlayerControls {

  protected RelativeLayout topBar;

  protected RelativeLayout bottomBar;

  protected ImageView backButton;

  protected TextView titleView;

  protected ImageView playButton;

  protected TextView currentTimeView;

  protected TextView totalTimeView;

  protected SeekBar seekBar;

  protected Animation topBarHideAnim;

  protected Animation topBarShowAnim;

  protected Animation bottomBarShowAnim;

  protected Animation bottomBarHideAnim;

  protected Animation fadeInAnim;

  protected Animation fadeOutAnim;

  /**
   * Starts true, so showController does nothing until hideController has run once.
   */
  protected boolean controllerVisible = true;

  /**
   * Mirrors the play button's visibility so that show and hide fade the button only when it is
   * shown.
   */
  protected boolean playButtonVisible = false;

  /**
   * Set by hideController; while it is true, showController is ignored.
   */
  final AtomicBoolean animating = new AtomicBoolean(false);

  public ControllerListener listener;

  /**
   * Attached only to bottomBarHideAnim in initView, so it is told about the bottom bar's hide
   * animation and no other.
   */
  private final Animation.AnimationListener animationListener = new BarAnimationListener(this);

  /**
   * Chosen in setTotalTime; false until then, so current times use the minutes-only format.
   */
  private boolean showHours;

  public SimplePlayerControllerView(Context context) {
    super(context);
    initView();
  }

  public SimplePlayerControllerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public SimplePlayerControllerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }

  private void initView() {
    // Inflation must come before bindViews, whose findViewById lookups need the inflated children.
    // Because this runs from the constructor, subclass overrides of getLayoutId and bindViews
    // execute before the subclass's own field initializers.
    inflate(getContext(), getLayoutId(), this);
    bindViews();
    topBarShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_top_bar_up_anim);
    topBarHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_top_bar_down_anim);
    bottomBarShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_bottom_bar_up_anim);
    bottomBarHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_bottom_bar_down_anim);
    bottomBarHideAnim.setAnimationListener(animationListener);
    fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_quickly);
    fadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_quickly);
  }

  protected int getLayoutId() {
    return R.layout.simple_player_controller_view;
  }

  /**
   * 设置进度，直接调用SeekBar的setProgress
   */
  @Override
  public final void setProgress(int progress) {
    // The seek bar max is 100 (set in bindViews), so progress is a 0-100 value; SeekBar clamps
    // values outside that range.
    seekBar.setProgress(progress);
  }

  /**
   * 设置SeekBarChangeListener，直接调用SeekBar的setOnSeekBarChangeListener
   */
  @Override
  public final void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
    seekBar.setOnSeekBarChangeListener(listener);
  }

  @Override
  public final void setOnBackClickListener(BasePlayerFragment.BackListener listener) {
    backButton.setOnClickListener(new BackClickListener(this, listener));
  }

  /**
   * 用于监听播放/暂停按钮的单击事件
   */
  public final void setPlayButtonListener(final ControllerListener listener) {
    this.listener = listener;
    playButton.setOnClickListener(new PlayClickListener(this, listener));
  }

  /**
   * 设置播放/暂停按钮的可见与否
   */
  @Override
  public final void setPlayButtonVisible(boolean visible) {
    if (visible) {
      playButton.setVisibility(VISIBLE);
      playButtonVisible = true;
    } else {
      // INVISIBLE keeps the button's layout space, so the bar contents do not shift when it
      // toggles.
      playButton.setVisibility(INVISIBLE);
      playButtonVisible = false;
    }
  }

  protected void bindViews() {
    topBar = (RelativeLayout) findViewById(R.id.top_bar);
    bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
    backButton = (ImageView) findViewById(R.id.back);
    titleView = (TextView) findViewById(R.id.title);
    playButton = (ImageView) findViewById(R.id.play_btn);
    currentTimeView = (TextView) findViewById(R.id.current_time);
    totalTimeView = (TextView) findViewById(R.id.total_time);
    seekBar = (SeekBar) findViewById(R.id.seek_bar);
    // A layout from an overriding getLayoutId must contain every id looked up above; a missing
    // top_bar or bottom_bar leaves a null field and these calls throw NullPointerException.
    topBar.setOnTouchListener(new TopBarTouchListener(this));
    bottomBar.setOnTouchListener(new BottomBarTouchListener(this));
    seekBar.setMax(100);

    // The logger is only looked up here; no view is registered with it.
    PhoenixApplication.getLogger();
    LogModule module = LogModule.CONTROLLER;
    PhoenixApplication.getLogger();
    ImageView backView = backButton;
    ViewLogPackage.Element backElement = ViewLogPackage.Element.MENU_ITEM;
    PhoenixApplication.getLogger();
    ImageView playView = playButton;
    ViewLogPackage.Element playElement = ViewLogPackage.Element.BUTTON;
  }

  @Override
  public final void setSecondaryProgress(int bufferPercentage) {
    seekBar.setSecondaryProgress(bufferPercentage);
  }

  @Override
  public final void setSeekBarEnabled(boolean enabled) {
    seekBar.setEnabled(enabled);
  }

  @Override
  public final void setCurrentTime(int currentTimeSeconds) {
    // Uses the format picked by the last setTotalTime so the current and total time labels match.
    if (showHours) {
      currentTimeView.setText(TextUtil.stringForTime(currentTimeSeconds));
    } else {
      currentTimeView.setText(TextUtil.stringForTimeInMinutes(currentTimeSeconds));
    }
  }

  public final void setTitle(String title) {
    titleView.setText(title);
  }

  @Override
  public final boolean isControllerVisible() {
    return controllerVisible;
  }

  @Override
  public void showController() {
    // Skipped while a hide is still animating or when the controller is already visible; otherwise
    // it animates both bars and makes this view visible.
    if (!animating.get() && !controllerVisible) {
      topBar.startAnimation(topBarHideAnim);
      bottomBar.startAnimation(bottomBarShowAnim);
      if (playButtonVisible) {
        playButton.startAnimation(fadeInAnim);
      }
      controllerVisible = true;
      setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void setTotalTime(int totalTime) {
    // Integer division of milliseconds into whole hours: 5,400,000 gives 1, so showHours is true
    // and the hour format is used, while 600,000 gives 0 and the minutes-only format. Ten hours or
    // more, e.g. 36,000,000, falls to the last branch and shows stringForTime(0L) instead.
    int hours = totalTime / 3600000;
    if (hours == 0) {
      showHours = false;
      totalTimeView.setText(TextUtil.stringForTimeInMinutes(totalTime));
    } else if (hours < 10 && hours > 0) {
      showHours = true;
      totalTimeView.setText(TextUtil.stringForTime(totalTime));
    } else {
      showHours = true;
      totalTimeView.setText(TextUtil.stringForTime(0L));
    }

  }

  @Override
  public void hideController() {
    if (controllerVisible) {
      topBar.startAnimation(topBarShowAnim);
      // Set before the bottom bar hide animation starts, so a showController call in between is
      // ignored.
      animating.set(true);
      bottomBar.startAnimation(bottomBarHideAnim);
      if (playButtonVisible) {
        playButton.startAnimation(fadeOutAnim);
      }
      // Cleared at once rather than when the animations end, so isControllerVisible reports false
      // during the hide.
      controllerVisible = false;
    }
  }

  @Override
  public final void showPauseButton() {
    playButton.setBackgroundResource(R.drawable.player_pause_btn_selector);
  }

  @Override
  public final void showPlayButton() {
    playButton.setBackgroundResource(R.drawable.player_play_btn_selector);
  }

  @Override
  public View getView() {
    return this;
  }
}
