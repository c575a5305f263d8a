package com.brarofen.p4.download;

import java.util.ArrayList;
import java.util.List;

/**
 * A video's episodes downloaded together with the web cache of its page.
 */
public class VideoInfoGroup extends DownloadInfoGroup {

  private final DownloadInfo webCacheInfo;
  private final List<DownloadInfo> videos;

  public VideoInfoGroup(DownloadInfo webCacheInfo, List<DownloadInfo> videos) {
    super(join(webCacheInfo, videos));
    this.webCacheInfo = webCacheInfo;
    this.videos = videos;
  }

  private static List<DownloadInfo> join(DownloadInfo webCacheInfo, List<DownloadInfo> videos) {
    List<DownloadInfo> all = new ArrayList<DownloadInfo>();
    if (webCacheInfo != null) {
      all.add(webCacheInfo);
    }
    all.addAll(videos);
    return all;
  }

  @Override
  protected final DownloadInfo getMainInfo() {
    return webCacheInfo != null ? webCacheInfo : videos.get(0);
  }

  public final List<DownloadInfo> getVideos() {
    return videos;
  }
}
