/*
 * Screen that lets the user choose how to play a video: in the page, through the HTML play button,
 * or through the provider's app. onFinishInflate looks up the views and gives the play button a
 * PlayByHtmlAction bound to this view. bind then stores the three models and fills the title,
 * description and app button from playModel. Whether the provider is installed decides which title
 * and description strings are used. The app button is shown only for a provider that has provider
 * info and a name ProviderNameUtil knows. It is set to PLAY when an up-to-date app exists, and
 * otherwise a background task looks up the app.
 */
package com.brarofen.p4.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulProgressButton;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video.button.VideoPlayAppDownloadButton;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video.util.ProviderNameUtil;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.model.VideoPlayModel;

public class VideoPlayerModeChoiceView extends RelativeLayout
{
  private StatefulProgressButton playButton;
  private ImageView backView;
  private TextView titleView;
  private TextView descriptionView;
  VideoMetaModel metaModel;
  VideoEpisodeModel episodeModel;
  VideoPlayModel playModel;
  VideoPlayAppDownloadButton appDownloadButton;
  DownloadInfo downloadInfo;

  public VideoPlayerModeChoiceView(Context context)
  {
    super(context);
  }

  public VideoPlayerModeChoiceView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public VideoPlayerModeChoiceView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public static VideoPlayerModeChoiceView inflate(ViewGroup parent)
  {
    return (VideoPlayerModeChoiceView)ViewInflater.inflate(parent, R.layout.aa_video_player_mode_choice_view);
  }

  public final void setBackClickListener(View.OnClickListener listener)
  {
    this.backView.setOnClickListener(listener);
  }

  public final void bind(VideoMetaModel metaModel, VideoEpisodeModel episodeModel, VideoPlayModel playModel)
  {
    this.metaModel = metaModel;
    this.episodeModel = episodeModel;
    this.playModel = playModel;
    // The title and description both format the provider name, and install state only picks which
    // string resource is used.
    if (this.playModel != null)
    {
      if (VideoProviderManager.getInstance().isProviderInstalled(this.playModel.providerName))
        this.titleView.setText(String.format(getContext().getString(R.string.recommend_video_play_by_provider), new Object[] { this.playModel.providerName }));
      else
        this.titleView.setText(String.format(getContext().getString(R.string.video_play_provider_not_install), new Object[] { this.playModel.providerName }));
    }
    if (this.playModel != null)
    {
      if (VideoProviderManager.getInstance().isProviderInstalled(this.playModel.providerName))
        this.descriptionView.setText(String.format(getContext().getString(R.string.video_play_use_provider_app_recommend_info), new Object[] { this.playModel.providerName }));
      else
        this.descriptionView.setText(String.format(getContext().getString(R.string.video_play_install_provider_app_recommend_info), new Object[] { this.playModel.providerName }));
    }
    // The button text is set even when the branch below then hides the button.
    if (this.playModel != null)
      this.appDownloadButton.setText(String.format(getContext().getString(R.string.video_play_install_provider_app), new Object[] { this.playModel.providerName }));
    // All three conditions are needed to show the button, and a null playModel or missing provider
    // info hides it in the else branch.
    if ((this.playModel != null) && (this.playModel.providerInfo != null) && (!TextUtils.isEmpty(ProviderNameUtil.lookup(this.playModel.providerName))))
    {
      this.appDownloadButton.setVisibility(View.VISIBLE);
      String packageName;
      if (this.playModel.providerInfo == null)
        packageName = "";
      else
        packageName = this.playModel.providerInfo.getPackageName();
      // Example: installed versionCode 200 against required 180 sets PLAY. A missing app, or one
      // at 150, starts ModeChoiceAppInfoLoadTask with this view and the package name.
      LocalAppInfo appInfo = AppManager.getInstance().getLocalAppInfo(packageName);
      // An up-to-date provider app can play directly; otherwise look up its download.
      if ((appInfo != null) && (appInfo.getVersionCode() >= this.playModel.providerInfo.getAppVersionCode()))
        this.appDownloadButton.setAction(VideoPlayAppDownloadButton.Action.PLAY);
      else
        TaskExecutor.execute(new ModeChoiceAppInfoLoadTask(this, packageName), new Void[0]);
    }
    else
    {
      this.appDownloadButton.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onFinishInflate()
  {
    // The superclass runs first, and then the children can be looked up.
    super.onFinishInflate();
    this.backView = ((ImageView)findViewById(R.id.back));
    this.titleView = ((TextView)findViewById(R.id.title));
    this.descriptionView = ((TextView)findViewById(R.id.description));
    this.playButton = ((StatefulProgressButton)findViewById(R.id.html_play_button));
    // The action pairs the unHighLight state with the HTML play label. Its PlayByHtmlAction holds
    // this view, so it can reach the models that bind stores later.
    this.playButton.setAction(new StatefulButtonAction(R.attr.state_unHighLight, R.string.video_play_by_html, new PlayByHtmlAction(this)));
    // bind dereferences this button without a null check, so the layout must contain it.
    this.appDownloadButton = ((VideoPlayAppDownloadButton)findViewById(R.id.download_video_app));
  }
}
