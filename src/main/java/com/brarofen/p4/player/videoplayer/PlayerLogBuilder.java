/*
 * Collects string key-value fields for one video player log event and posts them as a
 * video/play/action event. Callers chain setters, and each setter overwrites its key in a shared
 * map that already holds scene=player. Calling send then adds page URL and launch-source fields
 * when the legacy logger has them, and posts the map.
 */
package com.brarofen.p4.player.videoplayer;

import com.brarofen.log.toolkit.model.LaunchSourcePackage;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogHelper3;
import com.brarofen.p4.log.UrlInfo;

import java.util.HashMap;
import java.util.Map;

public final class PlayerLogBuilder {
  /**
   * Kept across sends: send adds to this map but never clears it, so a reused builder repeats
   * fields set before an earlier send.
   */
  private Map<String, String> params = new HashMap<String, String>();

  public PlayerLogBuilder() {
    params.put("scene", "player");
  }

  public static enum Action {
    ENTER,
    READY,
    PLAY,
    PAUSE,
    LOADING,
    LOADED,
    BLOCKING_START,
    BLOCKING_END,
    SEEK_START,
    SEEK_END,
    SEEKING,
    STOP,
    EXIT,
    ERROR,
  }

  public final PlayerLogBuilder setCurrentProgress(int progress) {
    params.put("currentProgress", String.valueOf(progress));
    return this;
  }

  public final PlayerLogBuilder setInitTimeDuration(long time) {
    params.put("initTimeDuration", String.valueOf(time));
    return this;
  }

  public final PlayerLogBuilder setCurrentSnippetDuration(long time) {
    params.put("currentSnippetDuration", String.valueOf(time));
    return this;
  }

  public final PlayerLogBuilder setAction(Action action) {
    // Stored as the lowercase constant name, e.g. BLOCKING_START becomes blocking_start; a null
    // action throws NullPointerException here.
    params.put("action", action.name().toLowerCase());
    return this;
  }

  public final PlayerLogBuilder setMessage(String message) {
    params.put("message", message);
    return this;
  }

  public final void send() {
    // add url and url_normalize
    LogHelper3 logHelper = PhoenixApplication.getLegacyLogger();
    UrlInfo urlInfo = logHelper.getUrlInfo();
    LaunchSourcePackage lsp = logHelper.getLaunchSourcePackage();
    // Each pair is added only when its source object exists; otherwise any value put there by an
    // earlier send on this builder stays in the map.
    if (urlInfo != null) {
      params.put("url", urlInfo.url);
      params.put("url_normalize", urlInfo.normalizedUrl);
    }
    if (lsp != null) {
      params.put("launch_source", lsp.launch_source);
      params.put("launch_keyword", lsp.launch_keyword);
    }
    Analytics.getEventLogger().onEvent("video", "play", "action", params);
  }
}
