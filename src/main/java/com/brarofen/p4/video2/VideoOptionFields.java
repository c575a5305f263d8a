/*
 * Each constant holds one comma-separated list of field paths, built once when the enum class is
 * initialised. Dotted paths reach into nested objects, and ".*" asks for every field under a node.
 * Several constants build on earlier ones by putting an earlier getOptionFields() string at the
 * head of their own list. For example, VIDEO_API_DETAIL contains all of VIDEO_API_META, which in
 * turn contains all of VIDEO_API_EPISODE. Declaration order therefore matters: a constant can
 * build only on constants declared above it.
 */
package com.brarofen.p4.video2;

import android.text.TextUtils;

public enum VideoOptionFields {

  /**
   * These paths carry the videoEpisodes prefix, so they name fields of the episodes nested inside
   * a video result rather than fields of an episode result itself.
   */
  VIDEO_API_EPISODE(TextUtils.join(",", new String[]{"videoEpisodes.id", "videoEpisodes.episodeDate",
      "videoEpisodes.updatedDate", "videoEpisodes.episodeNum", "videoEpisodes.title",
      "videoEpisodes.noPlayExpDownloadUrls", "videoEpisodes.noDownloadUrls",
      "videoEpisodes.noPlayInfos", "videoEpisodes.noPrivateDownloadUrls",
      "videoEpisodes.downloadUrls.providerName", "videoEpisodes.privateDownloadUrls.providerName",
      "videoEpisodes.playInfo.title", "videoEpisodes.playInfo.url"})),

  /**
   * The META list is the EPISODE list followed by the video's own top-level fields, so anything
   * asking for META also gets the episode summary fields.
   */
  VIDEO_API_META(TextUtils.join(",", new String[]{VIDEO_API_EPISODE.getOptionFields(), "id", "type",
      "subType", "title", "noDownloadUrls", "noPlayInfos", "noPlayExpDownloadUrls", "description",
      "cover.*,", "categories.*", "downloadCount", "updatedDate", "createdDate", "releaseDate",
      "totalEpisodesNum", "latestEpisodeNum", "latestEpisodeDate", "providerNames", "recommend",
      "section_recommend", "totalSize", "subscribeUrl", "noPrivateDownloadUrls", "sectionKeys"})),
  VIDEO_API_DETAIL(TextUtils.join(",",
      new String[]{VIDEO_API_META.getOptionFields(), "directors", "actors", "marketRatings.*",
          "pictures.*", "region", "tags", "previewEpisodes.*", "marketComments.*"})),

  /**
   * This is META plus every playInfo field of each nested episode, where EPISODE alone asks only
   * for playInfo title and url.
   */
  VIDEO_API_WITH_PLAY_INFO(TextUtils.join(",",
      new String[]{VIDEO_API_META.getOptionFields(), "videoEpisodes.playInfo.*"})),
  /**
   * Some paths here, such as videoEpisodes.playInfo.url, are already in the VIDEO_API_EPISODE
   * prefix, so they appear twice in the joined string. The rest list url, size, accelUrl and
   * sharpnessName for each of the three sharpness levels.
   */
  VIDEO_API_DOWNLOAD_ALL(TextUtils.join(",", new String[]{VIDEO_API_EPISODE.getOptionFields(),
      "videoEpisodes.playInfo.url", "videoEpisodes.playInfo.title",
      "videoEpisodes.playInfo.promotType", "videoEpisodes.downloadUrls.providerName",
      "videoEpisodes.downloadUrls.sharpness.HIGH.accelUrl",
      "videoEpisodes.downloadUrls.sharpness.HIGH.size",
      "videoEpisodes.downloadUrls.sharpness.HIGH.url",
      "videoEpisodes.downloadUrls.sharpness.HIGH.sharpnessName",
      "videoEpisodes.downloadUrls.sharpness.SUPER.accelUrl",
      "videoEpisodes.downloadUrls.sharpness.SUPER.size",
      "videoEpisodes.downloadUrls.sharpness.SUPER.url",
      "videoEpisodes.downloadUrls.sharpness.SUPER.sharpnessName",
      "videoEpisodes.downloadUrls.sharpness.NORMAL.accelUrl",
      "videoEpisodes.downloadUrls.sharpness.NORMAL.size",
      "videoEpisodes.downloadUrls.sharpness.NORMAL.url",
      "videoEpisodes.downloadUrls.sharpness.NORMAL.sharpnessName"})),
  /**
   * This is the smallest list, just enough to tell which kind of video an id refers to.
   */
  VIDEO_API_VIDEO_TYPE(TextUtils.join(",", new String[]{"id", "type", "subType"})),

  /**
   * The anime constants append with + instead of TextUtils.join, so each added segment starts with
   * its own comma to separate it from the base list.
   */
  VIDEO_API_ANIME_META(VIDEO_API_META.getOptionFields()
      + ",extras.anime.type,extras.anime.updateFrequency,extras.anime.finished,"
      + "extras.anime.creatives,extras.anime.seiyuus"),
  VIDEO_API_ANIME_DETAIL(VIDEO_API_DETAIL.getOptionFields()
      + ",extras.anime.type,extras.anime.updateFrequency,extras.anime.finished"
      + ",extras.anime.creatives,extras.anime.seiyuus"
      + ",extras.anime.chName,extras.anime.jpName"
      + ",extras.anime.romaji,extras.anime.enName"
      + ",extras.anime.originals,extras.anime.supervisors"
      + ",extras.anime.characterSet,extras.anime.musicSupervisions"
      + ",extras.anime.themeSingers,extras.anime.finishTime"
      + ",extras.anime.premiere,extras.anime.companies"),

  /**
   * These paths have no prefix because they address an episode result directly. They mirror the
   * videoEpisodes fields of VIDEO_API_EPISODE.
   */
  VIDEO_EPISODE_API_EPISODE_MODEL(TextUtils.join(",", new String[]{"id", "episodeDate",
      "updatedDate", "episodeNum", "title", "noDownloadUrls", "noPlayInfos",
      "noPrivateDownloadUrls", "noPlayExpDownloadUrls"})),
  VIDEO_EPISODE_API_DOWNLOAD(TextUtils.join(",",
      new String[]{VIDEO_EPISODE_API_EPISODE_MODEL.getOptionFields(), "privateDownloadUrls.*",
          "playInfo.url", "playInfo.title", "playInfo.promotType",
          "downloadUrls.providerName", "downloadUrls.promotType",
          "downloadUrls.sharpness.HIGH.accelUrl", "downloadUrls.sharpness.HIGH.size",
          "downloadUrls.sharpness.HIGH.url", "downloadUrls.sharpness.HIGH.sharpnessName",
          "downloadUrls.sharpness.SUPER.accelUrl", "downloadUrls.sharpness.SUPER.size",
          "downloadUrls.sharpness.SUPER.url", "downloadUrls.sharpness.SUPER.sharpnessName",
          "downloadUrls.sharpness.NORMAL.accelUrl", "downloadUrls.sharpness.NORMAL.size",
          "downloadUrls.sharpness.NORMAL.url", "downloadUrls.sharpness.NORMAL.sharpnessName"})),
  /**
   * This list holds playInfo fields only, with no episode identity or dates.
   */
  VIDEO_EPISODE_API_PLAY(TextUtils.join(",", new String[]{"playInfo.action", "playInfo.extra",
      "playInfo.openType", "playInfo.packageName", "playInfo.params.*", "playInfo.title",
      "playInfo.url", "playInfo.uri", "playInfo.promotType"})),
  /**
   * The fields that a list card of one video type shows: no episodes, only the meta data.
   */
  VIDEO_TV_LITE(TextUtils.join(",", new String[]{"id", "type", "subType", "title", "cover.*",
      "downloadCount", "totalEpisodesNum", "latestEpisodeNum", "providerNames"})),
  /**
   * The lite lists share id, type, subType, title, cover.*, downloadCount and providerNames, and
   * differ only in their date or count fields. The TV and comic lists are identical.
   */
  VIDEO_MOVIE_LITE(TextUtils.join(",", new String[]{"id", "type", "subType", "title", "cover.*",
      "downloadCount", "releaseDate", "providerNames"})),
  VIDEO_VARIETY_LITE(TextUtils.join(",", new String[]{"id", "type", "subType", "title", "cover.*",
      "downloadCount", "latestEpisodeDate", "providerNames"})),
  VIDEO_COMIC_LITE(TextUtils.join(",", new String[]{"id", "type", "subType", "title", "cover.*",
      "downloadCount", "totalEpisodesNum", "latestEpisodeNum", "providerNames"})),
  VIDEO_SHORT_VIDEO_LITE(TextUtils.join(",", new String[]{"id", "type", "subType", "title",
      "cover.*", "downloadCount", "providerNames"}));

  /**
   * This is set only by the constructor. getOptionFields is final, so no constant body can replace
   * what it returns.
   */
  private String optionFields;

  VideoOptionFields(String fields) {
    optionFields = fields;
  }

  public final String getOptionFields() {
    return optionFields;
  }
}
