package com.brarofen.p4.video.util;

import android.content.Context;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video.model.ProviderInfo;
import com.brarofen.p4.video2.model.VideoMetaModel;

/** Names and short texts of the videos' providers and episodes, as the video screens show them. */
public final class ProviderNameUtil {

  private ProviderNameUtil() {
  }

  /** The title of a provider the store knows by this name, else null. */
  public static String lookup(String providerName) {
    ProviderInfo provider = providerName == null ? null
        : VideoProviderManager.getInstance().getProvider(providerName);
    return provider == null ? null : provider.getTitle();
  }

  /** The package of the app of a provider the store knows by this name, else null. */
  public static String parsePackageName(String providerName) {
    ProviderInfo provider = providerName == null ? null
        : VideoProviderManager.getInstance().getProvider(providerName);
    return provider == null ? null : provider.getPackageName();
  }

  public static String formatDownloadCount(long downloadCount) {
    return PhoenixApplication.getAppContext().getString(R.string.video_download_count,
        downloadCount);
  }

  /** "Up to episode n" while episodes still come out, else "All n episodes". */
  public static String formatEpisodeInfo(VideoMetaModel videoMeta) {
    Context context = PhoenixApplication.getAppContext();
    if (videoMeta.latestEpisodeNum < videoMeta.totalEpisodesNum) {
      return context.getString(R.string.video_consume_header_tv_update, videoMeta.latestEpisodeNum);
    }
    return TextUtil.fromHtml(context.getString(R.string.video_consume_header_tv_full,
        videoMeta.totalEpisodesNum)).toString();
  }

  /** The date of the newest show of a variety video. */
  public static String formatVarietyInfo(VideoMetaModel videoMeta) {
    return TextUtil.fromHtml(PhoenixApplication.getAppContext().getString(
        R.string.video_consume_header_variety,
        TextUtil.formatDateInfoToDay(videoMeta.latestEpisodeDate))).toString();
  }
}
