/*
 * Video media info whose media list comes from the local download store, looked up by page URL.
 * Only videos whose downloaded file still exists on disk are kept.
 */
package com.brarofen.p4.webdownload.player.model;

import android.content.Intent;

import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.p4.webdownload.download.bridge.VideoWebDownloadInfo;
import com.brarofen.p4.webdownload.download.video.VideoDownloadInfoStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * PlayExp的视频 MediaInfo
 */
public class PlayExpMediaInfoVideo extends PlayExpMediaInfo {

  public static final String EXTRA_KEY_IS_ADS = "is_ads";

  public PlayExpMediaInfoVideo(Intent intent) {
    super(intent);
  }

  @Override
  protected List<Media> getMediasFromIntent(String pageUrl, Intent intent) {
    VideoWebDownloadInfo videoWebDownloadInfo = VideoDownloadInfoStore.getDownloadInfo(pageUrl);

    List<Media> result = new ArrayList<PlayExpMediaInfo.Media>();
    if (videoWebDownloadInfo.videos == null
        || CollectionUtils.isEmpty(videoWebDownloadInfo.videos)) {
      // A null result makes the parent constructor throw IllegalArgumentException.
      return null;
    }

    for (VideoWebDownloadInfo.Video video : videoWebDownloadInfo.videos) {
      File file = new File(video.downloadPath);
      // Missing files are skipped. For example, three stored videos with one file deleted give two
      // Media entries; if no file exists, the empty list makes the parent constructor throw.
      if (file.exists()) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // Marks whether the entry is an advertisement, copied from the stored download info.
        hashMap.put(EXTRA_KEY_IS_ADS, video.isAdvertisement);
        result.add(new Media(video.downloadPath, hashMap));
      }
    }

    return result;
  }

}
