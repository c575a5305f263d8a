/*
 * Collects the string key/value pairs of one play-experience analytics event and sends them. The
 * constructor seeds the key "scene" with "play_exp"; each setter then writes one or more keys into
 * the same map and returns the builder, so calls can be chained. send() adds URL and launch-source
 * fields taken from the legacy logger and passes the builder's own map to the event tracker as a
 * "video" / "play" / "action" event. Setters should come before send(), because send() reads the
 * map as it stands at that moment.
 */
package com.brarofen.p4.video2.playexp;

import com.brarofen.log.toolkit.model.LaunchSourcePackage;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LegacyLogger;
import com.brarofen.p4.log.UrlInfo;
import com.brarofen.p4.log.model.packages.PlayExpPackage;

import java.util.HashMap;
import java.util.Map;

public final class PlayExpLogBuilder {

  /**
   * Every setter and send() write into this one map, so a later call for the same key replaces the
   * earlier value; string setters may store null values, which HashMap accepts.
   */
  private Map<String, String> params;

  public PlayExpLogBuilder() {
    params = new HashMap<String, String>();
    // No setter writes "scene", so every event sent by this builder carries this value.
    params.put("scene", "play_exp");
  }

  public final PlayExpLogBuilder setErrorCode(int errorCode) {
    params.put("error_code", String.valueOf(errorCode));
    return this;
  }

  public final PlayExpLogBuilder setPageLoadedDuration(long pageLoadedDuration) {
    params.put("page_loaded_duration", String.valueOf(pageLoadedDuration));
    return this;
  }

  /**
   * A null package adds nothing; otherwise its fields are copied as they are, even when null.
   */
  public final PlayExpLogBuilder setPlayExpPackage(PlayExpPackage playExpPackage) {
    if (playExpPackage != null) {
      params.put("video_id", playExpPackage.video_id);
      params.put("episode_id", playExpPackage.episode_id);
      params.put("provider_name", playExpPackage.provider_name);
      if (playExpPackage.type != null) {
        // The key "type" is written only when the type is set, and its value is the enum
        // constant's name in lower case.
        params.put("type", playExpPackage.type.name().toLowerCase());
      }
      params.put("web_url", playExpPackage.web_url);
      params.put("origin_web_url", playExpPackage.origin_web_url);
      params.put("js_version", playExpPackage.js_version);
    }
    return this;
  }

  /**
   * Enum constants are stored as lower-case names, so PLAY_START becomes "play_start"; a null
   * action leaves any earlier "action" value in place.
   */
  public final PlayExpLogBuilder setAction(Action action) {
    if (action != null) {
      params.put("action", action.name().toLowerCase());
    }
    return this;
  }

  public final PlayExpLogBuilder setExitReason(ExitReason reason) {
    if (reason != null) {
      params.put("reason", reason.name().toLowerCase());
    }
    return this;
  }

  public final PlayExpLogBuilder setState(State state) {
    if (state != null) {
      params.put("state", state.name().toLowerCase());
    }
    return this;
  }

  public final PlayExpLogBuilder setJsTitle(String jsTitle) {
    params.put("js_title", jsTitle);
    return this;
  }

  public final PlayExpLogBuilder setPageFinishCalled(boolean pageFinishCalled) {
    params.put("page_finish_called", String.valueOf(pageFinishCalled));
    return this;
  }

  public final PlayExpLogBuilder setVideoUrl(String videoUrl) {
    // videoUrl must be non-null because toLowerCase() is called on it, and the whole URL, path
    // included, is stored in lower case.
    params.put("video_url", videoUrl.toLowerCase());
    return this;
  }

  public final PlayExpLogBuilder setPlayerReadyCalled(boolean playerReadyCalled) {
    params.put("player_ready_called", String.valueOf(playerReadyCalled));
    return this;
  }

  public final PlayExpLogBuilder setLogMessage(String logMessage) {
    params.put("log_message", logMessage);
    return this;
  }

  public final PlayExpLogBuilder setJsInjectDuration(long jsInjectDuration) {
    params.put("js_inject_duration", String.valueOf(jsInjectDuration));
    return this;
  }

  public final PlayExpLogBuilder setJsOnreadyCalled(boolean jsOnreadyCalled) {
    params.put("js_onready_called", String.valueOf(jsOnreadyCalled));
    return this;
  }

  public final PlayExpLogBuilder setErrorMessage(String errorMessage) {
    params.put("error_message", errorMessage);
    return this;
  }

  public final PlayExpLogBuilder setJsPlayResult(String jsPlayResult) {
    params.put("js_play_result", jsPlayResult);
    return this;
  }

  public final PlayExpLogBuilder setJsReadyDuration(long jsReadyDuration) {
    params.put("js_ready_duration", String.valueOf(jsReadyDuration));
    return this;
  }

  public final PlayExpLogBuilder setJsInjected(boolean jsInjected) {
    params.put("js_injected", String.valueOf(jsInjected));
    return this;
  }

  public final PlayExpLogBuilder setJsProviderName(String jsProviderName) {
    params.put("js_provider_name", jsProviderName);
    return this;
  }

  public final PlayExpLogBuilder setJsLoadedDuration(long jsLoadedDuration) {
    params.put("js_loaded_duration", String.valueOf(jsLoadedDuration));
    return this;
  }

  public final PlayExpLogBuilder setFetchJsResult(String fetchJsResult) {
    params.put("fetch_js_result", fetchJsResult);
    return this;
  }

  /**
   * The page URL and launch source are read at send time, not when the builder is created.
   */
  public final void send() {
    LegacyLogger mLogger = PhoenixApplication.getLegacyLogger();
    UrlInfo urlInfo = mLogger.getUrlInfo();
    LaunchSourcePackage launchSourcePackage = mLogger.getLaunchSourcePackage();

    // Each pair of keys is added only when the logger returns the matching object, and it replaces
    // any value a setter stored under the same key.
    if (urlInfo != null) {
      params.put("url", urlInfo.url);
      params.put("url_normalize", urlInfo.normalizedUrl);
    }
    if (launchSourcePackage != null) {
      params.put("launch_source", launchSourcePackage.launch_source);
      params.put("launch_keyword", launchSourcePackage.launch_keyword);
    }
    Analytics.getEventTracker().onEvent("video", "play", "action", params);
  }

  /**
   * setExitReason stores these names in lower case under "reason", for example CHANGE_SOURCE
   * becomes "change_source".
   */
  public static enum ExitReason {
    NORMAL, ERROR, CHANGE_SOURCE
  }

  /**
   * setAction stores these names in lower case under "action".
   */
  public static enum Action {
    PLAY_START, PLAYER_ENTER, WEB_LOADING_START, WEB_LOADING_END, JS_LOADED, JS_INJECTED, JS_ONREADY, JS_PLAY, JS_ONERROR, JS_LOG, PLAY_READY, PLAY_EXIT, DOWNLOAD_SINGLE_START, DOWNLOAD_ALL_START, DOWNLOAD_TASK_CREATED, DOWNLOAD_SUCCESS
  }

  /**
   * setState stores these names in lower case under "state", as "success" or "failed".
   */
  public static enum State {
    SUCCESS, FAILED
  }
}
