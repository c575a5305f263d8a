package com.brarofen.p4.video2.fragment.detail;

import android.os.AsyncTask;

import com.brarofen.p4.download.DownloadFilter;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.model.VideoPlayRecordModel;
import com.brarofen.p4.video2.record.PlayRecordManager;

import java.util.List;

/**
 * Reads, off the main thread, what the episode grid shows beside the episodes: the video
 * downloads, the video's local album and its play record.
 */
final class DetailLoadRunnable extends AsyncTask<Void, Void, Void> {
  private final VideoDetailTabHostFragment fragment;
  private final VideoDetailTabHostFragment.DetailLoadCallback callback;
  private List<DownloadInfo> downloadInfos;
  private LocalVideoAlbumModel albumModel;
  private VideoPlayRecordModel playRecordModel;

  DetailLoadRunnable(VideoDetailTabHostFragment fragment,
      VideoDetailTabHostFragment.DetailLoadCallback callback) {
    this.fragment = fragment;
    this.callback = callback;
  }

  @Override
  protected Void doInBackground(Void... params) {
    downloadInfos = DownloadManager.getInstance().query(DownloadFilter.newBuilder()
        .setContentTypes(new DownloadInfo.ContentType[] {DownloadInfo.ContentType.VIDEO}).build());
    albumModel = LocalEventBus.getInstance().getAlbum(fragment.videoId);
    playRecordModel = PlayRecordManager.getPlayRecord(fragment.videoId);
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    fragment.localAlbumModel = albumModel;
    fragment.playRecordModel = playRecordModel;
    callback.onDetailLoaded(downloadInfos, albumModel, playRecordModel);
  }
}
