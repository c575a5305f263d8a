package com.brarofen.p4.music.stats;

import com.brarofen.p4.Analytics;
import com.brarofen.p4.download.DownloadInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics of songs downloaded from a ranking or a playlist: one event when each one ends.
 */
public final class MusicDownloadTracker {

  private static MusicDownloadTracker instance;

  private MusicDownloadTracker() {
  }

  public static synchronized MusicDownloadTracker getInstance() {
    if (instance == null) {
      instance = new MusicDownloadTracker();
    }
    return instance;
  }

  public final void onDownloadChanged(DownloadInfo info) {
    DownloadInfo.Status status = info.getStatus();
    if (status != DownloadInfo.Status.SUCCESS && status != DownloadInfo.Status.FAILED) {
      return;
    }
    Map<String, String> params = new HashMap<String, String>();
    params.put("ranking_id", String.valueOf(info.getExtra("ranking_id")));
    params.put("playlist_id", String.valueOf(info.getExtra("playlist_id")));
    params.put("status", status.name());
    Analytics.getInstance().onEvent("music", "download", "result", params);
  }
}
