package com.brarofen.p4.subscribe.util;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.entities.video.NetVideoInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/**
 * Reads the typed content of a subscribe feed item from its raw JSON.
 */
public final class SubscribeFeedUtils {

  private static final Gson GSON = new Gson();

  private SubscribeFeedUtils() {}

  /**
   * The app of an app or game feed item, or null when the JSON does not hold one.
   */
  public static IAppLiteInfo toAppLiteInfo(JsonObject feedItem) {
    try {
      return GSON.fromJson(feedItem, AppLiteInfo.class);
    } catch (JsonParseException e) {
      return null;
    }
  }

  /**
   * The video of a video feed item, or null when the JSON does not hold one.
   */
  public static NetVideoInfo toVideoInfo(JsonObject feedItem) {
    try {
      return GSON.fromJson(feedItem, NetVideoInfo.class);
    } catch (JsonParseException e) {
      return null;
    }
  }
}
