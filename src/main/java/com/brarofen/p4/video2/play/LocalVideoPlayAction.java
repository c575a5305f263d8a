package com.brarofen.p4.video2.play;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brarofen.mvc.Action;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalFileModel;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;
import com.brarofen.p4.video2.record.PlayRecordManager;

import java.io.File;
import java.util.List;

/**
 * Plays an episode that is downloaded to the device: its first file goes to the device's video
 * player, and the play is recorded.
 */
public class LocalVideoPlayAction implements Action, LocalEventBus.EpisodeCallback {

  private final Context context;
  private final long videoId;
  private final long episodeId;

  public LocalVideoPlayAction(Context context, long videoId, long episodeId) {
    this.context = context;
    this.videoId = videoId;
    this.episodeId = episodeId;
  }

  @Override
  public void execute() {
    LocalEventBus.getInstance().findLocalEpisode(videoId, episodeId, this);
  }

  @Override
  public void onEpisodeFound(LocalVideoEpisodeModel episode) {
    List<LocalFileModel> files = episode == null ? null : episode.getFileModelList();
    if (files == null || files.isEmpty()) {
      PlayUtil.showPlayFailedToast();
      return;
    }
    String filePath = files.get(0).filePath;
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(new File(filePath)), "video/*");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      PlayUtil.showPlayFailedToast();
      return;
    }
    LocalVideoAlbumModel album = LocalEventBus.getInstance().getAlbum(videoId);
    if (album != null && album.metaModel != null) {
      PlayRecordManager.savePlayRecord(album.metaModel, episode.episodeModel, null, null, 0, 0,
          filePath);
    }
  }
}
