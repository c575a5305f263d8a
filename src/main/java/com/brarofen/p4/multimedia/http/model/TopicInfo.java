/*
 * Serializable model of a topic, made of sections that hold items. TopicMultiMediaSectionInfo
 * exposes a section to the section views through SectionModel, with its name as the header title
 * and its action as the header button. TopicItemInfo keeps each item's content as raw JSON
 * alongside a card model and links back to its topic and section.
 */
package com.brarofen.p4.multimedia.http.model;

import com.brarofen.entities.startpage.StartFeedActionInfo;
import com.google.gson.JsonObject;
import com.brarofen.mvc.BaseModel;

import java.io.Serializable;
import java.util.List;

public class TopicInfo implements Serializable
{
  private static final long serialVersionUID = -3239017136460403575L;

  public enum TopicType
  {
    TOPIC_WITH_SECTION,
    TOPIC
  }

  public enum TopicContentType
  {
    EBOOK,
    VIDEO,
    VIDEO_SUBSCRIBE,
    APP,
    MUSIC_ALBUM,
    MUSIC_SONG,
    MUSIC_PLAYLIST,
    ALBUM
  }

  public long id;
  public String name;
  public String alias;
  public String type;
  public long modification;
  public List<TopicMultiMediaSectionInfo> sections;
  public String cover;
  public String desc;
  public boolean oneClickDownload;
  public String seq;

  public static class TopicMultiMediaSectionInfo implements com.brarofen.p4.multimedia.view.section.SectionModel, BaseModel, Serializable
  {
    private static final long serialVersionUID = -8452983804930676743L;

    public String topicSeq;
    public String name;
    public long modification;
    public List<TopicItemInfo> items;
    public StartFeedActionInfo action;

    @Override
    public StartFeedActionInfo getHeaderButtonModel()
    {
      return action;
    }

    @Override
    public BaseModel getHeaderModel()
    {
      // Sections never supply a header model, only a title and a button.
      return null;
    }

    @Override
    public String getHeaderTitle()
    {
      return name;
    }

    @Override
    public List<TopicItemInfo> getItemModels()
    {
      return items;
    }

    /**
     * Only the first item's content type decides the line count. For example, items that start
     * with a VIDEO_SUBSCRIBE item give 2, while a null or any other type gives 1, and a null or
     * empty item list gives 0.
     */
    @Override
    public int getMaxLineCount()
    {
      if (items == null || items.isEmpty())
      {
        return 0;
      }
      TopicContentType type = items.get(0).topicContentType;
      if (type == null)
      {
        return 1;
      }
      switch (type)
      {
      case VIDEO_SUBSCRIBE:
        return 2;
      default:
        return 1;
      }
    }
  }

  /**
   * One item in a section, whose content is stored as an unparsed JsonObject and whose type string
   * is kept private behind the getters.
   */
  public static class TopicItemInfo implements BaseModel, Serializable
  {
    private static final long serialVersionUID = -9113735271807501289L;

    public String sectionName;
    public String contentId;
    private String contentType;
    private JsonObject content;
    /**
     * cardModel, topicContentType and the back references to the topic and section are public
     * fields that other code may fill in.
     */
    public BaseModel cardModel;
    public TopicContentType topicContentType;
    public TopicInfo topicInfo;
    public TopicMultiMediaSectionInfo topicSectionInfo;

    public JsonObject getContentJson()
    {
      return content;
    }

    public String getContentTypeStr()
    {
      return contentType;
    }
  }
}
