package com.brarofen.p4.video.util;

import android.content.Context;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.DownloadRequest;
import com.brarofen.p4.video2.local.LocalFileUtil;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.local.LocalVideoType;
import com.brarofen.p4.video2.model.VideoDownloadModel;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoMetaModel;

/**
 * Hands an episode's download to the download manager: the source's file goes to the video
 * folder of its provider, under a name made from the video.
 */
public final class VideoDownloadStarter {

  private VideoDownloadStarter() {
  }

  public static void start(Context context, boolean started, boolean silent,
      VideoMetaModel metaModel, VideoEpisodeModel episode, VideoDownloadModel downloadModel,
      LocalVideoAlbumModel albumModel) {
    String extension = downloadModel.needChangeSuffix && downloadModel.privateSuffix != null
        ? downloadModel.privateSuffix : ".mp4";
    DownloadManager.getInstance().downloadAsync(DownloadRequest.newBuilder()
        .setUrl(downloadModel.url)
        .setName(metaModel.videoTitle)
        .setIdentity(episode.downloadIdentity)
        .setFileSize(downloadModel.size)
        .setFileName(LocalFileUtil.getVideoFileName(metaModel.videoId, downloadModel.providerName,
            downloadModel.localVideoType == LocalVideoType.PRIVATE, extension).fullNameWithPath)
        .setContentType(DownloadInfo.ContentType.VIDEO)
        .setShowNotification(!silent)
        .addExtra("video_id", String.valueOf(metaModel.videoId))
        .addExtra("episode_id", String.valueOf(episode.episodeId))
        .build());
  }
}
