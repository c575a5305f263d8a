/*
 * Extends the shared player controller overlay with a strip that shows where a local episode came
 * from: provider icon, name, a shortened link to its web page, and a button offering the
 * provider's app. bindViews finds these views after inflation. bindModel must come after it,
 * because it writes into them, and it fills them from the episode's provider name through the
 * provider registry. The strip fades in and out together with the rest of the controller.
 */
package com.brarofen.p4.video2.playexp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;

public class PlayExpLocalPlayerControllerView extends SimplePlayerControllerView {

  /**
   * 下载视频源应用的按钮。
   */
  VideoPlayAppDownloadButton downloadButton;
  /**
   * 视频源的logo。
   */
  private AsyncImageView providerIcon;
  /**
   * 视频源名字。
   */
  private TextView providerNameText;
  /**
   * 视频源地址。
   */
  private TextView webUrlText;
  /**
   * 视频源布局容器。
   */
  private View providerLayout;
  /**
   * 视频源选中样式。
   */
  private View selectedIcon;
  /**
   * 本地视频信息。
   */
  LocalVideoAlbumModel albumModel;
  /**
   * 本地视频信息。
   */
  LocalVideoEpisodeModel episodeModel;
  /**
   * 下载信息。
   */
  DownloadInfo downloadInfo;

  public PlayExpLocalPlayerControllerView(Context context) {
    super(context);
  }

  public PlayExpLocalPlayerControllerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PlayExpLocalPlayerControllerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.play_exp_player_controller_view;
  }

  /**
   * Nothing on the strip changes when the episode has no provider name, and an unknown provider
   * only gets the placeholder colour as its icon. The download button stays visible only when the
   * provider title maps to a package name and the installed app is missing or older than
   * getAppVersionCode(). For example, installed 120 against required 130 keeps it shown and starts
   * the async check; 130 against 130 hides it.
   */
  public final void bindModel(LocalVideoAlbumModel albumModel, LocalVideoEpisodeModel episodeModel) {
    this.albumModel = albumModel;
    this.episodeModel = episodeModel;
    if (!TextUtils.isEmpty(episodeModel.providerName)) {
      ProviderInfo providerInfo =
          VideoProviderManager.getInstance().getProvider(episodeModel.providerName);
      String webUrl = episodeModel.url;
      if (providerInfo != null) {
        providerIcon.loadNetworkImage(providerInfo.getIconUrl(), R.color.bg_list_content);
        providerNameText.setText(providerInfo.getTitle());
        webUrlText.setText(AnimeInfoFormatter.formatDisplayUrl(webUrl));
        // The visible text is the formatted address, while the click listener gets the raw episode
        // URL.
        webUrlText.setOnClickListener(new ProviderUrlClickListener(this, webUrl));
        if (downloadButton != null) {
          if (providerInfo != null) {
            // The info provider is attached before visibility is decided, so it is in place
            // whether or not the button ends up shown.
            downloadButton.setDownloadInfoProvider(new DownloadInfoProvider(this));
            final String parsePackageName =
                ProviderNameUtil.parsePackageName(providerInfo.getTitle());
            if (TextUtils.isEmpty(parsePackageName)) {
              downloadButton.setVisibility(View.GONE);
            } else {
              final String pkgName = providerInfo.getPackageName();
              downloadButton.setVisibility(View.VISIBLE);
              LocalAppInfo localAppInfo = AppManager.getInstance().getLocalAppInfo(pkgName);
              // A null LocalAppInfo means the package is not installed, which falls through to the
              // check task.
              if (localAppInfo != null && localAppInfo.getVersionCode() >= providerInfo
                  .getAppVersionCode()) {
                downloadButton.setVisibility(View.GONE);
              } else {
                TaskExecutor.execute(new ProviderAppCheckTask(this, pkgName, providerInfo),
                    new Void[0]);
              }
            }
          }
        }
      } else {
        providerIcon.loadLocalImage(R.color.bg_list_content);
      }
    }
  }

  @Override
  protected final void bindViews() {
    super.bindViews();

    providerLayout = findViewById(R.id.provider_layout);
    providerIcon = (AsyncImageView) findViewById(R.id.provider_icon);
    providerNameText = (TextView) findViewById(R.id.provider_name);
    downloadButton = (VideoPlayAppDownloadButton) findViewById(R.id.download_video_app);
    webUrlText = (TextView) findViewById(R.id.provider_web_url);
    selectedIcon = findViewById(R.id.provider_selected_icon);
    // The selected marker is hidden here and nothing in this class shows it again.
    selectedIcon.setVisibility(View.GONE);
    // Caps the title at half of what SystemUtil reports as the screen height, e.g. 1080 gives 540
    // pixels; the context must be an Activity or this cast fails.
    int maxWidth = SystemUtil.getScreenHeight(((Activity) getContext()).getWindowManager()) / 2;
    titleView.setWidth(maxWidth);

    // 绑定监听器
    downloadButton.setActionListener(new DownloadButtonActionListener(this));
    downloadButton.setClickListener(new DownloadButtonClickListener(this));

    PhoenixApplication.getLogger();
    PhoenixApplication.getLogger();
    PhoenixApplication.getLogger();
    downloadButton.getText().toString();
    PhoenixApplication.getLogger();
  }

  @Override
  public final void showController() {
    super.showController();
    if (!controllerVisible) {
      providerLayout.startAnimation(fadeInAnim);
    }
  }

  @Override
  public final void hideController() {
    super.hideController();
    if (controllerVisible) {
      providerLayout.startAnimation(fadeOutAnim);
    }
  }
}
