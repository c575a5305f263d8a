/*
 * Describes one chapter of an ebook: its own and its ebook's ids, title, episode number, status
 * code and update time, plus two collections of ways to reach it. OnlineSource entries name a
 * provider, a chapter URL and a word count, while ProviderOpenInfo entries carry package,
 * component, action, URI and weight data. Every class here is serializable and read only through
 * getters.
 */
package com.brarofen.entities.ebook;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ChapterDetail implements Serializable {

  private long id;
  private long ebookId;
  private String title;
  private int episodeNum;
  private int itemStatus;
  private long updatedDate;
  private List<OnlineSource> onlineReadUrls;
  private ProviderOpenInfo[] providerOpenInfos;

  public long getEbookId() {
    return ebookId;
  }

  public int getEpisodeNum() {
    return episodeNum;
  }

  public long getId() {
    return id;
  }

  public int getItemStatus() {
    return itemStatus;
  }

  public List<OnlineSource> getOnlineReadUrls() {
    return onlineReadUrls;
  }

  public ProviderOpenInfo[] getProviderOpenInfos() {
    return providerOpenInfos;
  }

  public String getTitle() {
    return title;
  }

  public long getUpdatedDate() {
    return updatedDate;
  }

  /**
   * Per-provider open data: package, component, action, URI, download URL, display title and icon,
   * plus numeric open type, promotion type and weight codes.
   */
  private static class ProviderOpenInfo implements Serializable {

    private int openType;
    private String url;
    private String appDownloadUrl;
    private String packageName;
    private String uri;
    private int promotionType;
    /**
     * Raw Map, so keys and values are untyped and callers must cast what they read.
     */
    private Map params;
    private String extra;
    private String componentName;
    private String action;
    private int weight;
    private String title;
    private String iconUrl;

    public String getAction() {
      return action;
    }

    public String getAppDownloadUrl() {
      return appDownloadUrl;
    }

    public String getComponentName() {
      return componentName;
    }

    public String getExtra() {
      return extra;
    }

    public String getIconUrl() {
      return iconUrl;
    }

    public int getOpenType() {
      return openType;
    }

    public String getPackageName() {
      return packageName;
    }

    public Map getParams() {
      return params;
    }

    public int getPromotionType() {
      return promotionType;
    }

    public String getTitle() {
      return title;
    }

    public String getUri() {
      return uri;
    }

    public String getUrl() {
      return url;
    }

    public int getWeight() {
      return weight;
    }
  }

  /**
   * One online reading source: provider name, chapter URL and word count.
   */
  public static class OnlineSource implements Serializable {

    private String providerName;
    private String chapterUrl;
    private long words;

    public String getProviderName() {
      return providerName;
    }

    /**
     * Named getUrl but returns the chapterUrl field.
     */
    public String getUrl() {
      return chapterUrl;
    }

    public long getWords() {
      return words;
    }
  }
}
