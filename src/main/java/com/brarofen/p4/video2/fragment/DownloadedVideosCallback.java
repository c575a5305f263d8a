package com.brarofen.p4.video2.fragment;

import com.brarofen.p4.video2.card.model.MyThingsVideoModel;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;

import java.util.List;

/** The downloaded videos arrived: each album becomes a row, and the tab shows them. */
final class DownloadedVideosCallback implements LocalEventBus.AlbumsCallback {
  private final VideoMyThingsFragment fragment;
  private final List<MyThingsVideoModel> videos;
  private final DownloadedVideoAdapter adapter;

  DownloadedVideosCallback(VideoMyThingsFragment fragment, List<MyThingsVideoModel> videos,
      DownloadedVideoAdapter adapter) {
    this.fragment = fragment;
    this.videos = videos;
    this.adapter = adapter;
  }

  @Override
  public void onAlbums(List<LocalVideoAlbumModel> albums) {
    if (!fragment.isAdded() || fragment.currentTag != VideoMyThingsFragment.VideoMyThingsTag.DOWNLOADED) {
      return;
    }
    for (LocalVideoAlbumModel album : albums) {
      if (album.metaModel != null) {
        videos.add(new MyThingsVideoModel(album.metaModel,
            album.getDownloadedEpisodeModelList().size() + "", album.lastModifyTime));
      }
    }
    VideoMyThingsFragment.showVideos(fragment, adapter, videos);
  }
}
