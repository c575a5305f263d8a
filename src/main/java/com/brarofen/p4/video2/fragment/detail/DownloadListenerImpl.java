package com.brarofen.p4.video2.fragment.detail;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.video2.manager.VideoDownloadManager;

/** A video download changed: the shown section is served again with the new download states. */
final class DownloadListenerImpl implements VideoDownloadManager.VideoDownloadListener {
  private final VideoDetailTabHostFragment fragment;

  DownloadListenerImpl(VideoDetailTabHostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDownloadChanged(DownloadInfo downloadInfo) {
    if (fragment.isAdded() && fragment.selectedSectionKey != null) {
      fragment.selectEpisodeSection(fragment.selectedSectionKey);
    }
  }
}
