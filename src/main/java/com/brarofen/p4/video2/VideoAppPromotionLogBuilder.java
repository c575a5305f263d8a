/*
 * Collects the details of one app-promotion step through chained setters, and send() turns them
 * into a string map reported as a single analytics event under EVENT_NAME_APP_PROMOTION. Enum
 * values are sent in lower case, so DIALOG_DISPLAY goes out as "dialog_display". The builder is
 * meant to be filled and then sent; its fields stay set afterwards, so sending twice reports the
 * same values again.
 */
package com.brarofen.p4.video2;

import com.brarofen.p4.Analytics;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.model.VideoPlayModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VideoAppPromotionLogBuilder implements Serializable {

  private static final long serialVersionUID = 8965613408965191292L;

  public static enum Action {
    PLAYER_INSTALL,
    PLAYER_DOWNLOAD,
    PLAYER_OPEN,
    DIALOG_DISPLAY,
    DIALOG_DOWNLOAD,
    DIALOG_INSTALL,
    DIALOG_UPDATE
  }

  public static enum FromType {
    PLAYER, SOURCE_SELECT, PRIVATE
  }

  private static final String EVENT_NAME_APP_PROMOTION = "video.app.promotion";

  private Action action;
  private VideoPlayModel.PlayType playType;
  private VideoType videoType;
  private long episodeId;
  private long videoId;
  private FromType fromType;
  private String providerName;
  private String playUrl;

  public void send() {
    final Map<String, String> params = new HashMap<String, String>();
    // Without an action, send() does nothing at all: no map is reported and fromType is not
    // defaulted.
    if (action != null) {
      if (fromType == null) {
        // The default is written into the field, not just into the map, so this builder keeps
        // PLAYER for any later send.
        fromType = FromType.PLAYER;
      }
      params.put("action", action.name().toLowerCase());
      params.put("from_type", fromType.name().toLowerCase());
      // play_type and video_type are left out of the map when unset, while provider_name and
      // play_url are always put, as null if never set.
      if (playType != null) {
        params.put("play_type", playType.name().toLowerCase());
      }
      if (videoType != null) {
        params.put("video_type", videoType.name().toLowerCase());
      }
      // Unset ids are sent as "0", the long default.
      params.put("video_id", Long.toString(videoId));
      params.put("episode_id", Long.toString(episodeId));
      params.put("provider_name", providerName);
      params.put("play_url", playUrl);
      Analytics.getInstance().onEvent(EVENT_NAME_APP_PROMOTION, params);
    }
  }

  public VideoAppPromotionLogBuilder setAction(Action action) {
    this.action = action;
    return this;
  }

  public VideoAppPromotionLogBuilder setEpisodeId(long episodeId) {
    this.episodeId = episodeId;
    return this;
  }

  public VideoAppPromotionLogBuilder setFromType(FromType fromType) {
    this.fromType = fromType;
    return this;
  }

  public VideoAppPromotionLogBuilder setPlayType(VideoPlayModel.PlayType playType) {
    this.playType = playType;
    return this;
  }

  public VideoAppPromotionLogBuilder setPlayUrl(String playUrl) {
    this.playUrl = playUrl;
    return this;
  }

  public VideoAppPromotionLogBuilder setProviderName(String providerName) {
    this.providerName = providerName;
    return this;
  }

  public VideoAppPromotionLogBuilder setVideoId(long videoId) {
    this.videoId = videoId;
    return this;
  }

  public VideoAppPromotionLogBuilder setVideoType(VideoType videoType) {
    this.videoType = videoType;
    return this;
  }
}
