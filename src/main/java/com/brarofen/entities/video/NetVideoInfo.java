/*
 * Metadata for one video title: credits, categories, ratings, comments, pictures, episode lists,
 * and flags saying which kinds of links are absent. Every field is public. Each outer accessor
 * below only reads or writes one field, except getReleaseDate, which narrows to int, and setTitle,
 * which converts HTML. Anime-only details sit under extras.anime, full episodes under
 * videoEpisodes and teaser episodes under previewEpisodes. Because the fields are public,
 * assigning title directly skips setTitle's conversion.
 */
package com.brarofen.entities.video;

import android.text.Html;
import android.text.TextUtils;

import com.brarofen.entities.app.UseInfo;

import java.io.Serializable;
import java.util.List;

public class NetVideoInfo implements Serializable {

  private static final long serialVersionUID = -3375523871004911246L;

  /**
   * Each flag says whether a kind of link is absent. They are primitives, so an unset flag reads
   * as false. noPlayExpDownloadUrls has no accessor and is read through the field.
   */
  public boolean noDownloadUrls;
  public boolean noPlayExpDownloadUrls;
  public boolean noPlayInfos;
  public boolean noPrivateDownloadUrls;

  public List<String> actors;
  public List<VideoCategory> categories;
  public VideoCover cover;
  /**
   * createdDate, latestEpisodeDate, releaseDate and updatedDate are all longs; only getReleaseDate
   * narrows its value to int.
   */
  public long createdDate;
  public String description;
  public List<String> directors;
  public String subscribeUrl;
  public long downloadCount;
  public NetVideoExtras extras;
  public long id;
  public long latestEpisodeDate;
  public int latestEpisodeNum;
  public List<MarketComment> marketComments;
  public List<MarketRating> marketRatings;
  public VideoPictures pictures;
  public List<String> presenters;
  public List<PreviewEpisodeInfo> previewEpisodes;
  public List<String> providerNames;
  /**
   * Overall rating as a float; per-provider ratings are kept separately in marketRatings.
   */
  public float rating;
  public String region;
  public long releaseDate;
  public List<String> screenwriters;
  public int seasonNum;
  public List<String> sectionKeys;
  /**
   * section_recommend has a deprecated getter, while recommend and subType are reachable only as
   * fields.
   */
  public String section_recommend;
  public String recommend;
  public String subType;
  public List<String> tags;
  public String title;
  public int totalEpisodesNum;
  public long totalSize;
  public String type;
  public long updatedDate;
  public List<VideoEpisodeInfo> videoEpisodes;

  /**
   * UseInfo from the app package, attached as a public field with no accessor.
   */
  public UseInfo useInfo;

  /**
   * One comment inside a MarketComment: author, text and a date held as a long.
   */
  public static class Comment implements Serializable {

    private static final long serialVersionUID = 2646680996924998759L;

    public String author;
    public String comment;
    public long date;

    @Deprecated
    public String getAuthor() {
      return author;
    }

    @Deprecated
    public String getComment() {
      return comment;
    }

    @Deprecated
    public long getDate() {
      return date;
    }

  }

  /**
   * Groups comments under one entry of marketComments; getComments returns the stored list itself,
   * not a copy.
   */
  public static class MarketComment implements Serializable {

    private static final long serialVersionUID = -5101512528030416853L;

    public List<Comment> comments;

    public List<Comment> getComments() {
      return comments;
    }

  }

  /**
   * One provider's rating: providerName, providerAlias and a float score, listed in marketRatings.
   */
  public static class MarketRating implements Serializable {

    private static final long serialVersionUID = 6268056785306171569L;

    public String providerAlias;
    public String providerName;
    public float rating;

    @Deprecated
    public String getProviderAlias() {
      return providerAlias;
    }

    @Deprecated
    public String getProviderName() {
      return providerName;
    }

    @Deprecated
    public float getRating() {
      return rating;
    }

  }

  /**
   * Teaser episode reference: its cover plus episodeId and videoId, both longs that default to 0
   * when unset.
   */
  public static class PreviewEpisodeInfo implements Serializable {

    private static final long serialVersionUID = -828864240398008661L;

    public VideoCover cover;
    public long episodeId;
    public long videoId;

    @Deprecated
    public VideoCover getCover() {
      return cover;
    }

    @Deprecated
    public long getEpisodeId() {
      return episodeId;
    }

    @Deprecated
    public long getVideoId() {
      return videoId;
    }

  }

  /**
   * The lists these getters return are the stored instances, so a caller editing one changes this
   * object.
   */
  @Deprecated public List<String> getActors() {
    return actors;
  }

  @Deprecated public List<VideoCategory> getCategories() {
    return categories;
  }

  @Deprecated public VideoCover getCover() {
    return cover;
  }

  @Deprecated public long getCreatedDate() {
    return createdDate;
  }

  @Deprecated public String getDescription() {
    return description;
  }

  @Deprecated public List<String> getDirectors() {
    return directors;
  }

  @Deprecated public long getDownloadCount() {
    return downloadCount;
  }

  @Deprecated public long getId() {
    return id;
  }

  @Deprecated public long getLatestEpisodeDate() {
    return latestEpisodeDate;
  }

  @Deprecated public int getLatestEpisodeNum() {
    return latestEpisodeNum;
  }

  @Deprecated public List<MarketComment> getMarketComments() {
    return marketComments;
  }

  @Deprecated public List<MarketRating> getMarketRatings() {
    return marketRatings;
  }

  @Deprecated public boolean getNoDownloadUrls() {
    return noDownloadUrls;
  }

  @Deprecated public boolean getNoPlayInfos() {
    return noPlayInfos;
  }

  @Deprecated public boolean isNoPrivateDownloadUrls() {
    return noPrivateDownloadUrls;
  }

  @Deprecated public VideoPictures getPictures() {
    return pictures;
  }

  @Deprecated public List<String> getPresenters() {
    return presenters;
  }

  @Deprecated public List<PreviewEpisodeInfo> getPreviewEpisodes() {
    return previewEpisodes;
  }

  @Deprecated public List<String> getProviderNames() {
    return providerNames;
  }

  @Deprecated public float getRating() {
    return rating;
  }

  @Deprecated public String getRegion() {
    return region;
  }

  /**
   * Narrows the long field to int by keeping its low 32 bits. A value such as 1000 comes back
   * unchanged, but 3000000000L comes back as -1294967296.
   */
  @Deprecated public int getReleaseDate() {
    return (int) releaseDate;
  }

  @Deprecated public List<String> getScreenwriters() {
    return screenwriters;
  }

  @Deprecated public int getSeasonNum() {
    return seasonNum;
  }

  @Deprecated public List<String> getSectionKeys() {
    return sectionKeys;
  }

  @Deprecated public String getSection_recommend() {
    return section_recommend;
  }

  @Deprecated public String getSubscribeUrl() {
    return subscribeUrl;
  }

  @Deprecated public List<String> getTags() {
    return tags;
  }

  @Deprecated public String getTitle() {
    return title;
  }

  @Deprecated public int getTotalEpisodesNum() {
    return totalEpisodesNum;
  }

  @Deprecated public long getTotalSize() {
    return totalSize;
  }

  @Deprecated public String getType() {
    return type;
  }

  @Deprecated public long getUpdatedDate() {
    return updatedDate;
  }

  @Deprecated public List<VideoEpisodeInfo> getVideoEpisodes() {
    return videoEpisodes;
  }

  /**
   * Only cover, id, latestEpisodeDate, latestEpisodeNum, seasonNum, subscribeUrl, title,
   * totalEpisodesNum, type, updatedDate and videoEpisodes have setters; every other field is
   * assigned directly.
   */
  @Deprecated public void setCover(VideoCover cover) {
    this.cover = cover;
  }

  @Deprecated public void setId(long id) {
    this.id = id;
  }

  @Deprecated public void setLatestEpisodeDate(long latestEpisodeDate) {
    this.latestEpisodeDate = latestEpisodeDate;
  }

  @Deprecated public void setLatestEpisodeNum(int latestEpisodeNum) {
    this.latestEpisodeNum = latestEpisodeNum;
  }

  @Deprecated public void setSeasonNum(int seasonNum) {
    this.seasonNum = seasonNum;
  }

  @Deprecated public void setSubscribeUrl(String subscribeUrl) {
    this.subscribeUrl = subscribeUrl;
  }

  // Strips HTML markup from non-empty titles.
  @Deprecated public void setTitle(String title) {
    // A null or empty title is stored unchanged rather than converted; something like "A &amp; B"
    // becomes "A & B".
    this.title = !TextUtils.isEmpty(title) ? Html.fromHtml(title).toString() : title;
  }

  @Deprecated public void setTotalEpisodesNum(int totalEpisodesNum) {
    this.totalEpisodesNum = totalEpisodesNum;
  }

  @Deprecated public void setType(String type) {
    this.type = type;
  }

  @Deprecated public void setUpdatedDate(long updatedDate) {
    this.updatedDate = updatedDate;
  }

  /**
   * Stores the caller's list itself, so later edits to that list show here.
   */
  @Deprecated public void setVideoEpisodes(List<VideoEpisodeInfo> videoEpisodes) {
    this.videoEpisodes = videoEpisodes;
  }

}
