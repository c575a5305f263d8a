package com.brarofen.p4.video2.fragment.detail;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoPlayRecordModel;

import java.util.List;

/** Tells one tab of a section's episodes, on the main thread. */
final class ListenerNotifyRunnable implements Runnable {
  private final VideoDetailTabHostFragment fragment;
  private final VideoDetailTabHostFragment.EpisodeDataListener listener;
  private final VideoDetailTabHostFragment.VideoEpisodeSectionKey sectionKey;
  private final List<VideoEpisodeModel> episodeModels;
  private final List<DownloadInfo> downloadInfos;
  private final LocalVideoAlbumModel localVideoAlbumModel;
  private final VideoPlayRecordModel videoPlayRecordModel;

  ListenerNotifyRunnable(VideoDetailTabHostFragment fragment,
      VideoDetailTabHostFragment.EpisodeDataListener listener,
      VideoDetailTabHostFragment.VideoEpisodeSectionKey sectionKey,
      List<VideoEpisodeModel> episodeModels, List<DownloadInfo> downloadInfos,
      LocalVideoAlbumModel localVideoAlbumModel, VideoPlayRecordModel videoPlayRecordModel) {
    this.fragment = fragment;
    this.listener = listener;
    this.sectionKey = sectionKey;
    this.episodeModels = episodeModels;
    this.downloadInfos = downloadInfos;
    this.localVideoAlbumModel = localVideoAlbumModel;
    this.videoPlayRecordModel = videoPlayRecordModel;
  }

  @Override
  public void run() {
    if (fragment.isAdded()) {
      listener.onEpisodeDataLoaded(sectionKey, episodeModels, downloadInfos, localVideoAlbumModel,
          videoPlayRecordModel);
    }
  }
}
