/*
 * Holds the basic description of one ebook: title, authors, categories, cover URLs, counts, latest
 * episode, provider data and a subscribe URL. The status arrives as a string and getStatus maps it
 * to EbookStatus; isFinish and getStatusString build on that mapping. getStatusString then needs
 * the global app context to turn the status into a label from string resources. A few setters let
 * callers fill or change selected fields, and CoverUrls holds the large and small cover links.
 */
package com.brarofen.entities.ebook;

import android.text.TextUtils;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.entities.R;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class EbookBaseInfo implements Serializable {

  public static enum EbookStatus {
    ON_PROGRESS, FINISH, STOP
  }

  private long id;
  private String title;
  private List<String> authors;
  private EbookCategory category;
  private EbookCategory subCategory;
  private CoverUrls cover;
  private String source;
  private long words;
  private String description;
  private long latestEpisodeId;
  private int totalChaptersNum;
  private long updatedDate;
  private int rating;
  private int totalReadCount;
  private int monthlyReadCount;
  private int weeklyReadCount;
  private String subscribeUrl;
  /**
   * Raw status text, read through getStatus, which turns it into an EbookStatus and falls back to
   * FINISH.
   */
  private String status;
  private List<String> providerNames;
  private List<EbookProviderOpenInfo> providerOpenInfos;
  private String latestEpisodeTitle;
  private String sourceChapterListUrl;
  private String publishType;
  private boolean onlyProviderOpen;

  /**
   * Check if have a subscribed url
   */
  public boolean canSubscribe() {
    // TextUtils.isEmpty is true for null as well as "", so either value means no subscription.
    return !TextUtils.isEmpty(subscribeUrl);
  }

  public List<String> getAuthors() {
    return authors;
  }

  public EbookCategory getCategory() {
    return category;
  }

  public CoverUrls getCover() {
    return cover;
  }

  public String getDescription() {
    return description;
  }

  public long getId() {
    return id;
  }

  public long getLatestEpisodeId() {
    return latestEpisodeId;
  }

  public String getLatestEpisodeTitle() {
    return latestEpisodeTitle;
  }

  /**
   * 月阅读量
   */
  public int getMonthlyReadCount() {
    return monthlyReadCount;
  }

  public List<String> getProviderNames() {
    return providerNames;
  }

  public List<EbookProviderOpenInfo> getProviderOpenInfos() {
    return providerOpenInfos;
  }

  public String getPublishType() {
    return publishType;
  }

  public int getRating() {
    return rating;
  }

  public String getSource() {
    return source;
  }

  public String getSourceChapterListUrl() {
    return sourceChapterListUrl;
  }

  public EbookStatus getStatus() {
    // A null or empty status counts as finished.
    if (TextUtils.isEmpty(status)) {
      return EbookStatus.FINISH;
    }
    try {
      // valueOf needs the exact constant name, e.g. "ON_PROGRESS"; any other text, such as
      // "on_progress", throws and drops through to the FINISH return below.
      EbookStatus status = EbookStatus.valueOf(this.status);
      return status;
    } catch (IllegalArgumentException e) {
    }
    return EbookStatus.FINISH;
  }

  public String getStatusString() {
    int stringRes;
    switch (getStatus()) {
      // default shares the FINISH branch, so stringRes is definitely assigned before it is used
      // below.
      default:
      case FINISH:
        stringRes = R.string.ebook_state_finish;
        break;
      case ON_PROGRESS:
        stringRes = R.string.ebook_state_updating;
        break;
      case STOP:
        stringRes = R.string.ebook_state_stop;
        break;
    }

    // GlobalConfig's app context must be available when this runs; the label comes from string
    // resources for the current locale.
    return GlobalConfig.getAppContext().getString(stringRes);
  }

  public EbookCategory getSubCategory() {
    return subCategory;
  }

  /**
   * The getter and setter say Uri while the field is subscribeUrl; both work on that same field.
   */
  public String getSubscribeUri() {
    return subscribeUrl;
  }

  public String getTitle() {
    return title;
  }

  public int getTotalChaptersNum() {
    return totalChaptersNum;
  }

  public int getTotalReadCount() {
    return totalReadCount;
  }

  public Date getUpdatedDate() {
    // A zero or negative time means no date, so null is returned instead of the epoch; e.g. 0
    // gives null, while any positive value gives a Date.
    return updatedDate > 0 ? new Date(updatedDate) : null;
  }

  /**
   * 周阅读量
   */
  public int getWeeklyReadCount() {
    return weeklyReadCount;
  }

  public long getWords() {
    return words;
  }

  public boolean isFinish() {
    return getStatus() == EbookStatus.FINISH;
  }

  public boolean isOnlyProviderOpen() {
    return onlyProviderOpen;
  }

  public void setAuthors(List<String> authors) {
    this.authors = authors;
  }

  public void setCategory(EbookCategory category) {
    this.category = category;
  }

  public void setCover(CoverUrls cover) {
    this.cover = cover;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setLatestEpisodeId(long latestEpisodeId) {
    this.latestEpisodeId = latestEpisodeId;
  }

  public void setLatestEpisodeTitle(String latestEpisodeTitle) {
    this.latestEpisodeTitle = latestEpisodeTitle;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setSubscribeUri(String subscribeUri) {
    this.subscribeUrl = subscribeUri;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Writes updatedDate, which getUpdatedDate turns into a Date only when it is positive.
   */
  public void setUpdateDate(long updateDate) {
    this.updatedDate = updateDate;
  }

  /**
   * Pair of cover links; the short fields l and s are reached only through the named getters and
   * setters.
   */
  public static class CoverUrls implements Serializable {

    // Field names match the serialized keys: l = large cover url, s = small cover url
    private String l;
    private String s;

    public String getLargeCoverUrl() {
      return l;
    }

    public String getSmallCoverUrl() {
      return s;
    }

    public void setLargeCoverUrl(String largeCoverUrl) {
      this.l = largeCoverUrl;
    }

    public void setSmallCoverUrl(String smallCoverUrl) {
      this.s = smallCoverUrl;
    }

  }

}
