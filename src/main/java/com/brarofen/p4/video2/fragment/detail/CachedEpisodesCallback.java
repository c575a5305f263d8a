package com.brarofen.p4.video2.fragment.detail;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoPlayRecordModel;

import java.util.List;

/** Hands a section's episodes, with their downloads, local files and play record, to the tabs. */
final class CachedEpisodesCallback implements VideoDetailTabHostFragment.DetailLoadCallback {
  private final VideoDetailTabHostFragment fragment;
  private final VideoDetailTabHostFragment.VideoEpisodeSectionKey sectionKey;
  private final List<VideoEpisodeModel> episodeModels;

  CachedEpisodesCallback(VideoDetailTabHostFragment fragment,
      VideoDetailTabHostFragment.VideoEpisodeSectionKey sectionKey,
      List<VideoEpisodeModel> episodeModels) {
    this.fragment = fragment;
    this.sectionKey = sectionKey;
    this.episodeModels = episodeModels;
  }

  @Override
  public void onDetailLoaded(List<DownloadInfo> downloadInfos,
      LocalVideoAlbumModel localVideoAlbumModel, VideoPlayRecordModel videoPlayRecordModel) {
    fragment.notifyVideoDataListeners(sectionKey, episodeModels, downloadInfos,
        localVideoAlbumModel, videoPlayRecordModel);
  }
}
