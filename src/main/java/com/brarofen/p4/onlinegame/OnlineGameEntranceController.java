/*
 * Keeps one process-wide entrance configuration and answers whether a tag is listed for a given
 * entry channel. Callers store the config with setConfig. Until then, or while it is null,
 * isInChannel returns false. Each channel looks in one string array of the config, matching by
 * exact string equality.
 */
package com.brarofen.p4.onlinegame;

import android.text.TextUtils;

import java.io.Serializable;

public final class OnlineGameEntranceController
{
  private OnlineGameEntranceConfig config;
  private static OnlineGameEntranceController instance;

  /**
   * Only this lazy creation is synchronized. Reads and writes of config through the accessors are
   * not.
   */
  public static synchronized OnlineGameEntranceController getInstance()
  {
    if (instance == null)
    {
      instance = new OnlineGameEntranceController();
    }
    return instance;
  }

  private OnlineGameEntranceController()
  {
  }

  /**
   * TextUtils.equals treats two nulls as equal, so a null tag matches a null array element. A null
   * array yields false.
   */
  private static boolean containsString(String[] arrays, String data)
  {
    if (arrays != null)
    {
      for (String t : arrays)
      {
        if (TextUtils.equals(t, data))
        {
          return true;
        }
      }
    }
    return false;
  }
  
  public final void setConfig(OnlineGameEntranceConfig config)
  {
    this.config = config;
  }

  public final boolean isInChannel(ChannelType channel, String tag)
  {
    boolean isInChannel = false;
    if (config != null)
    {
      // A null channel reaches the switch only when config is set, and switching on a null enum
      // throws NullPointerException.
      switch (channel)
      {
      case TAG:
        isInChannel = containsString(config.tags, tag);
        break;
        
      case HOMEPAGE:
        isInChannel = containsString(config.homePageConfig, tag);
        break;
        
      case SEARCH:
        isInChannel = containsString(config.searchKeywords, tag);
        break;
        
      case CATEGORY:
        isInChannel = containsString(config.categories, tag);
        break;
      }
    }
    return isInChannel;
  }

  public final OnlineGameEntranceConfig getConfig()
  {
    return config;
  }

  public static class OnlineGameEntranceConfig implements Serializable
  {
    private String[] tags;
    private String[] categories;
    private String[] homePageConfig;
    private String[] searchKeywords;
    public String iconUrl;
  }

  public enum ChannelType
  {
    /**
     * Each channel carries a fixed log string that getLogType returns.
     */
    HOMEPAGE("homepage_entry"), 
    TAG("tag_entry"), 
    CATEGORY("category_entry"), 
    SEARCH("search_entry");
    
    private String logType;

    private ChannelType(String logType)
    {
      this.logType = logType;
    }

    public final String getLogType()
    {
      return logType;
    }
  }
}
