package com.brarofen.p4.video2.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.mvc.Action;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.video2.download.VideoDownloadAction;
import com.brarofen.p4.video2.fragment.detail.VideoDetailTabHostFragment;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.play.VideoOnlinePlayAction;

/**
 * Binds the operation bar of the video detail screen: "Play" plays the episode last played, else
 * the video's default episode; "Download" downloads the video when it can be; the source row
 * names the chosen source, else the video's providers.
 */
public final class VideoOperationBarController {

  private final VideoDetailTabHostFragment fragment;
  private final boolean canDownload;

  public VideoOperationBarController(VideoDetailTabHostFragment fragment, boolean canDownload) {
    this.fragment = fragment;
    this.canDownload = canDownload;
  }

  public void bind(VideoDetailOperationBarView view, OperationBarData data) {
    Context context = fragment.getActivity();
    VideoMetaModel meta = data.detailModel.getVideoMetaModel();
    VideoEpisodeModel episode = data.playRecordModel != null
        && data.playRecordModel.getEpisodeModel() != null
        ? data.playRecordModel.getEpisodeModel() : data.defaultEpisode;
    if (episode == null || meta.noPlayInfos) {
      view.getPlayAction().getButton().setAction(new StatefulButtonAction(
          R.attr.state_unHighLight, R.string.play, null, false));
    } else {
      view.getPlayAction().getButton().setAction(new StatefulButtonAction(
          R.attr.state_highLight, R.string.play, new PlayAction(context, meta, episode)));
    }
    view.getDownloadAction().getButton().setAction(new StatefulButtonAction(
        R.attr.state_unHighLight, R.string.download, new DownloadAction(context, meta), canDownload));
    String source = data.defaultSourceModel == null ? null
        : data.defaultSourceModel.defaultPlaySource;
    view.getSourceText().setText(source != null ? source
        : TextUtils.join(", ", meta.providerNames));
    view.getSourceSettingLayout().setVisibility(
        meta.providerNames.isEmpty() && source == null ? View.GONE : View.VISIBLE);
  }

  private static final class PlayAction implements Action {
    private final Context context;
    private final VideoMetaModel meta;
    private final VideoEpisodeModel episode;

    PlayAction(Context context, VideoMetaModel meta, VideoEpisodeModel episode) {
      this.context = context;
      this.meta = meta;
      this.episode = episode;
    }

    @Override
    public void execute() {
      new VideoOnlinePlayAction(context, meta, episode)
          .setSource(VideoOnlinePlayAction.Source.DETAIL).execute();
    }
  }

  private static final class DownloadAction implements Action {
    private final Context context;
    private final VideoMetaModel meta;

    DownloadAction(Context context, VideoMetaModel meta) {
      this.context = context;
      this.meta = meta;
    }

    @Override
    public void execute() {
      new VideoDownloadAction(context, meta).execute();
    }
  }
}
