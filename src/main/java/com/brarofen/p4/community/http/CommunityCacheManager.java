package com.brarofen.p4.community.http;

import com.brarofen.p4.configs.Config;

/** What the community remembers on the device: the groups the user has already visited. */
public final class CommunityCacheManager
{
  private static final String KEY_GROUP_VISITED = "community_group_visited_";
  private static CommunityCacheManager instance;

  private CommunityCacheManager()
  {
  }

  public static synchronized CommunityCacheManager getInstance()
  {
    if (instance == null)
    {
      instance = new CommunityCacheManager();
    }
    return instance;
  }

  public static boolean isGroupVisited(String groupKey)
  {
    return Config.getPreferences().getBoolean(KEY_GROUP_VISITED + groupKey, false);
  }

  public static void setGroupVisited(String groupKey)
  {
    Config.getPreferences().edit().putBoolean(KEY_GROUP_VISITED + groupKey, true).apply();
  }
}
