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
  private boolean controlsVisible;
  private RelativeLayout topBar;
  private TextView titleView;
  DownloadInfo downloadInfo;
  VideoPlayModel playModel;
  VideoPlayAppDownloadButton appDownloadButton;
  private Spinner providerSpinner;
  private Runnable hideRunnable = new HideControlsRunnable(this);
  private Animation hideAnimation;
  private Animation showAnimation;

  public VideoPlayHtml5ControlView(Context paramContext)
  {
    super(paramContext);
  }

  public VideoPlayHtml5ControlView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public VideoPlayHtml5ControlView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  /**
   * Child views and animations are bound only here, so an instance inflated some other way leaves
   * these fields null.
   */
  public static VideoPlayHtml5ControlView inflate(ViewGroup paramViewGroup)
  {
    VideoPlayHtml5ControlView localVideoPlayHtml5ControlView = (VideoPlayHtml5ControlView)ViewInflater.inflate(paramViewGroup, R.layout.aa_video_html5_control);
    localVideoPlayHtml5ControlView.showAnimation = AnimationUtils.loadAnimation(localVideoPlayHtml5ControlView.getContext(), R.anim.video_top_bar_up_anim);
    localVideoPlayHtml5ControlView.hideAnimation = AnimationUtils.loadAnimation(localVideoPlayHtml5ControlView.getContext(), R.anim.video_top_bar_down_anim);
    localVideoPlayHtml5ControlView.appDownloadButton = ((VideoPlayAppDownloadButton)localVideoPlayHtml5ControlView.findViewById(R.id.download_video_app));
    localVideoPlayHtml5ControlView.topBar = ((RelativeLayout)localVideoPlayHtml5ControlView.findViewById(R.id.top_bar));
    localVideoPlayHtml5ControlView.backButton = ((ImageView)localVideoPlayHtml5ControlView.findViewById(R.id.back));
    localVideoPlayHtml5ControlView.providerSpinner = ((Spinner)localVideoPlayHtml5ControlView.findViewById(R.id.provider));
    localVideoPlayHtml5ControlView.titleView = ((TextView)localVideoPlayHtml5ControlView.findViewById(R.id.title));
    return localVideoPlayHtml5ControlView;
  }

  public final void setProviderSelection(int paramInt)
  {
    this.providerSpinner.setSelection(paramInt);
  }

  public final void setBackClickListener(View.OnClickListener paramOnClickListener)
  {
    this.backButton.setOnClickListener(paramOnClickListener);
  }

  public final void setTopBarTouchListener(View.OnTouchListener paramOnTouchListener)
  {
    this.topBar.setOnTouchListener(paramOnTouchListener);
  }

  public final void setProviderSelectedListener(AdapterView.OnItemSelectedListener paramOnItemSelectedListener)
  {
    this.providerSpinner.setOnItemSelectedListener(paramOnItemSelectedListener);
  }

  public final void setProviderAdapter(SpinnerAdapter paramSpinnerAdapter)
  {
    this.providerSpinner.setAdapter(paramSpinnerAdapter);
  }

  public final void setDownloadListener(VideoPlayAppDownloadButton.ActionListener paramActionListener)
  {
    if (this.appDownloadButton != null)
      this.appDownloadButton.setActionListener(paramActionListener);
  }

  /**
   * Shows the provider app download button only when the provider name is known and its app is
   * missing or outdated.
   */
  public final void setPlayModel(VideoPlayModel paramVideoPlayModel)
  {
    this.playModel = paramVideoPlayModel;
    if ((this.appDownloadButton == null) || (this.playModel == null))
      return;
    // A provider that ProviderNameUtil doesn't recognize has no app to offer, so the button is
    // hidden.
    if (TextUtils.isEmpty(ProviderNameUtil.lookup(this.playModel.providerName)))
    {
      this.appDownloadButton.setVisibility(View.GONE);
      return;
    }
    String str;
    // A missing providerInfo gives an empty package name, and below its required version is taken
    // as 0, so any installed copy counts as current.
    if (this.playModel.providerInfo == null)
      str = "";
    else
      str = this.playModel.providerInfo.getPackageName();
    this.appDownloadButton.setVisibility(View.VISIBLE);
    LocalAppInfo localLocalAppInfo = AppManager.getInstance().getLocalAppInfo(str);
    // Hide the button when an up-to-date provider app is already installed.
    if ((localLocalAppInfo != null) && (localLocalAppInfo.getVersionCode()
        >= (this.playModel.providerInfo == null ? 0 : this.playModel.providerInfo.getAppVersionCode())))
    {
      this.appDownloadButton.setVisibility(View.GONE);
      return;
    }
    // Loads the download state in the background and leaves the button visible in the meantime.
    TaskExecutor.execute(new AppInfoLoadTask(this, str), new Void[0]);
  }

  public final void setTitle(String paramString)
  {
    this.titleView.setText(paramString);
  }

  public final void setProviderEnabled(boolean paramBoolean)
  {
    this.providerSpinner.setEnabled(paramBoolean);
  }

  public final boolean isControlsVisible()
  {
    return this.controlsVisible;
  }

  /**
   * Showing the controls resets the auto-hide timer, so repeated calls keep the bar visible for
   * 5000 ms after the last call.
   */
  public final void setControlsVisible(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // The show path plays hideAnimation and the hide path plays showAnimation, since each name
      // refers to the direction of motion.
      this.topBar.setAnimation(this.hideAnimation);
      this.topBar.startAnimation(this.hideAnimation);
      this.topBar.setVisibility(View.VISIBLE);
      this.controlsVisible = true;
      // auto-hide the top bar after five seconds
      PhoenixApplication.getMainHandler().removeCallbacks(this.hideRunnable);
      PhoenixApplication.getMainHandler().postDelayed(this.hideRunnable, 5000L);
      return;
    }
    // Hiding doesn't remove a hide callback that is already queued, which can run later on the
    // already hidden bar.
    this.topBar.setVisibility(View.GONE);
    this.topBar.setAnimation(this.showAnimation);
    this.topBar.startAnimation(this.showAnimation);
    this.controlsVisible = false;
  }
}
