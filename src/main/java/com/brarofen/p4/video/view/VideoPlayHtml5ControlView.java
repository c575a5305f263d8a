/*
 * Overlay controls for HTML5 playback: a top bar with back button, title and provider spinner,
 * plus a provider app download button. inflate loads the layout, both animations and every child
 * view, so instances must come from it. The setters forward listeners and data to those children.
 * setPlayModel decides whether the app button shows, and starts a background lookup when the
 * provider app is missing or too old. setControlsVisible toggles the top bar, and showing it
 * schedules an automatic hide through hideRunnable on the main handler.
 */
package com.brarofen.p4.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video.button.VideoPlayAppDownloadButton;
import com.brarofen.p4.video.util.ProviderNameUtil;
import com.brarofen.p4.video2.model.VideoPlayModel;

public class VideoPlayHtml5ControlView extends RelativeLayout
{
  private ImageView backButton;
  /**
   * Tracks the last value passed to setControlsVisible and is reported by isControlsVisible.
   */
  private boolean controlsVisible;
  private RelativeLayout topBar;
  private TextView titleView;
  DownloadInfo downloadInfo;
  VideoPlayModel playModel;
  VideoPlayAppDownloadButton appDownloadButton;
  private Spinner providerSpinner;
  /**
   * A single instance, so removeCallbacks can cancel a hide that is still pending.
   */
  private Runnable hideRunnable = new HideControlsRunnable(this);
  private Animation hideAnimation;
  private Animation showAnimation;

  public VideoPlayHtml5ControlView(Context context)
  {
    super(context);
  }

  public VideoPlayHtml5ControlView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public VideoPlayHtml5ControlView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public static VideoPlayHtml5ControlView inflate(ViewGroup parent)
  {
    // Every setter below dereferences fields assigned here, so a view built only through a
    // constructor leaves them null.
    VideoPlayHtml5ControlView controlView = (VideoPlayHtml5ControlView)ViewInflater.inflate(parent, R.layout.aa_video_html5_control);
    controlView.showAnimation = AnimationUtils.loadAnimation(controlView.getContext(), R.anim.video_top_bar_up_anim);
    controlView.hideAnimation = AnimationUtils.loadAnimation(controlView.getContext(), R.anim.video_top_bar_down_anim);
    controlView.appDownloadButton = ((VideoPlayAppDownloadButton)controlView.findViewById(R.id.download_video_app));
    controlView.topBar = ((RelativeLayout)controlView.findViewById(R.id.top_bar));
    controlView.backButton = ((ImageView)controlView.findViewById(R.id.back));
    controlView.providerSpinner = ((Spinner)controlView.findViewById(R.id.provider));
    controlView.titleView = ((TextView)controlView.findViewById(R.id.title));
    return controlView;
  }

  public final void setProviderSelection(int position)
  {
    this.providerSpinner.setSelection(position);
  }

  public final void setBackClickListener(View.OnClickListener listener)
  {
    this.backButton.setOnClickListener(listener);
  }

  public final void setTopBarTouchListener(View.OnTouchListener listener)
  {
    this.topBar.setOnTouchListener(listener);
  }

  public final void setProviderSelectedListener(AdapterView.OnItemSelectedListener listener)
  {
    this.providerSpinner.setOnItemSelectedListener(listener);
  }

  public final void setProviderAdapter(SpinnerAdapter adapter)
  {
    this.providerSpinner.setAdapter(adapter);
  }

  public final void setDownloadListener(VideoPlayAppDownloadButton.ActionListener listener)
  {
    // The null check lets the view work in a layout that has no download button.
    if (this.appDownloadButton != null)
      this.appDownloadButton.setActionListener(listener);
  }

  public final void setPlayModel(VideoPlayModel playModel)
  {
    this.playModel = playModel;
    // The model is stored even when the method returns early.
    if ((this.appDownloadButton == null) || (this.playModel == null))
      return;
    // Providers that ProviderNameUtil cannot look up get no download button.
    if (TextUtils.isEmpty(ProviderNameUtil.lookup(this.playModel.providerName)))
    {
      this.appDownloadButton.setVisibility(View.GONE);
      return;
    }
    String packageName;
    // Without provider info, the package name falls back to an empty string for the lookup.
    if (this.playModel.providerInfo == null)
      packageName = "";
    else
      packageName = this.playModel.providerInfo.getPackageName();
    this.appDownloadButton.setVisibility(View.VISIBLE);
    // With null provider info, the required version is 0, so any installed copy hides the button.
    LocalAppInfo appInfo = AppManager.getInstance().getLocalAppInfo(packageName);
    // Hide the button when an up-to-date provider app is already installed.
    if ((appInfo != null) && (appInfo.getVersionCode()
        >= (this.playModel.providerInfo == null ? 0 : this.playModel.providerInfo.getAppVersionCode())))
    {
      this.appDownloadButton.setVisibility(View.GONE);
      return;
    }
    // Reached when the app is missing or older than required, for example installed 110 against
    // required 118. The task receives this view and the package name to finish the work in the
    // background.
    TaskExecutor.execute(new AppInfoLoadTask(this, packageName), new Void[0]);
  }

  public final void setTitle(String title)
  {
    this.titleView.setText(title);
  }

  public final void setProviderEnabled(boolean enabled)
  {
    this.providerSpinner.setEnabled(enabled);
  }

  public final boolean isControlsVisible()
  {
    return this.controlsVisible;
  }

  public final void setControlsVisible(boolean visible)
  {
    if (visible)
    {
      this.topBar.setAnimation(this.hideAnimation);
      this.topBar.startAnimation(this.hideAnimation);
      this.topBar.setVisibility(View.VISIBLE);
      // Set after the bar is shown so that isControlsVisible matches what is on screen.
      this.controlsVisible = true;
      // auto-hide the top bar after five seconds
      PhoenixApplication.getMainHandler().removeCallbacks(this.hideRunnable);
      // Cancelling first keeps at most one hide pending, so each show restarts the full 5000 ms
      // countdown.
      PhoenixApplication.getMainHandler().postDelayed(this.hideRunnable, 5000L);
      return;
    }
    this.topBar.setVisibility(View.GONE);
    this.topBar.setAnimation(this.showAnimation);
    this.topBar.startAnimation(this.showAnimation);
    // Updated after the bar is hidden so the flag matches what is on screen.
    this.controlsVisible = false;
  }
}
