package com.brarofen.plugin.bridge.function;

import android.content.Context;

import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.entities.video.VideoEpisodeInfo;

/**
 * Videos are identified by long ids, but isSubscribed takes the id as a String.
 */
public interface VideoFunction extends BaseFunction {

  public static enum VideoEpisodeListTab {
    DOWNLOAD, PLAY
  }

  /**
   * The result comes back through the callback, not as a return value.
   */
  void asyncCheckVideoDownloaded(long videoId, long videoEpisodeId, CheckVideoDownloadedCallback callback);

  void playOnlineVideo(Context context, NetVideoInfo videoInfo, VideoEpisodeInfo videoEpisodeInfo);

  void playLocalVideo(Context context, long videoId, long videoEpisodeId);

  void playOnlineVideo(Context context, long videoId, long videoEpisodeId);

  void downloadVideo(Context context, NetVideoInfo videoInfo, VideoEpisodeInfo videoEpisodeInfo);

  void downloadVideo(Context context, NetVideoInfo videoInfo);

  void openVideoDetail(Context context, long videoId, String scene);

  /**
   * initialTab chooses whether the episode list opens on DOWNLOAD or PLAY.
   */
  void openVideoDetail(Context context, long videoId, String source, VideoEpisodeListTab initialTab);

  /**
   * Start Video Category Activity.
   * @param context The Context from which Activity start to be.
   * @param category The category which will be shown in the activity.
   * @param title The title of the activity.
   */
  void startVideoCategoryActivity(Context context, String category, String title);

  boolean isSubscribed(String videoId);

  String getVideoTypeName(String type);
}
