package com.brarofen.p4.video2;

import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.model.VideoDetailModel;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.ixvilin.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Texts that the video screens show for a video: an episode's title, the release date, the
 * providers and the short form of a provider's web address.
 */
public final class AnimeInfoFormatter {

  private static final String SEPARATOR = ", ";

  private AnimeInfoFormatter() {
  }

  /**
   * The title of one episode: the video's title with the episode number, or with the air date for
   * a variety show; a movie or a short video keeps the video's title alone.
   */
  public static String format(VideoMetaModel metaModel, VideoEpisodeModel episodeModel) {
    if (metaModel == null) {
      return episodeModel == null ? "" : nullToEmpty(episodeModel.episodeTitle);
    }
    String title = nullToEmpty(metaModel.videoTitle);
    if (episodeModel == null || metaModel.videoType == null) {
      return title;
    }
    if (metaModel.videoType == VideoType.VARIETY) {
      if (episodeModel.episodeDate <= 0) {
        return title;
      }
      return PhoenixApplication.getAppContext().getString(R.string.video2_episode_date_format,
          title, TextUtil.formatDateInfoToDay(episodeModel.episodeDate));
    }
    if ((metaModel.videoType == VideoType.TV || metaModel.videoType == VideoType.COMIC)
        && episodeModel.episodeNum > 0) {
      return PhoenixApplication.getAppContext().getString(R.string.video2_episode_title_format,
          title, episodeModel.episodeNum);
    }
    return title;
  }

  public static String formatTitle(VideoMetaModel metaModel, VideoEpisodeModel episodeModel) {
    return format(metaModel, episodeModel);
  }

  public static String buildEpisodeTitle(VideoMetaModel metaModel,
      VideoEpisodeModel episodeModel) {
    return format(metaModel, episodeModel);
  }

  /**
   * The release date as year-month-day, or an empty text when the video has none.
   */
  public static String formatReleaseDate(VideoDetailModel detailModel) {
    if (detailModel == null || detailModel.releaseDate <= 0) {
      return "";
    }
    return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(detailModel.releaseDate));
  }

  /**
   * The providers that play the video, joined in one line.
   */
  public static String formatVideoProviders(VideoDetailModel detailModel) {
    if (detailModel == null || detailModel.getVideoMetaModel() == null) {
      return "";
    }
    return join(detailModel.getVideoMetaModel().providerNames);
  }

  /**
   * The markets whose ratings the detail shows, joined in one line.
   */
  public static String formatInformationProviders(VideoDetailModel detailModel) {
    if (detailModel == null) {
      return "";
    }
    return join(detailModel.marketRatingsProviders);
  }

  /**
   * The short form of a provider's page address: its host, without a leading "www.".
   */
  public static String formatDisplayUrl(String webUrl) {
    if (TextUtils.isEmpty(webUrl)) {
      return "";
    }
    String host = Uri.parse(webUrl).getHost();
    if (TextUtils.isEmpty(host)) {
      return webUrl;
    }
    return host.startsWith("www.") ? host.substring(4) : host;
  }

  public static String format(String webUrl) {
    return formatDisplayUrl(webUrl);
  }

  private static String join(List<String> items) {
    if (items == null) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    for (String item : items) {
      if (TextUtils.isEmpty(item)) {
        continue;
      }
      if (builder.length() > 0) {
        builder.append(SEPARATOR);
      }
      builder.append(item);
    }
    return builder.toString();
  }

  private static String nullToEmpty(String text) {
    return text == null ? "" : text;
  }
}
