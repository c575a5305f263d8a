package com.brarofen.p4.video2.playexp;

import com.brarofen.p4.log.model.packages.PlayExpPackage;

/** Logs the steps of a play through a provider's page, with what the player tells of the play. */
public final class PlayExpReporter {

  /** What the player tells of the play that is logged. */
  public interface PlayExpInfoProvider {
    PlayExpPackage.Type getType();

    String getWebUrl();

    String getOriginWebUrl();

    String getEpisodeId();

    String getVideoId();

    boolean getIsFirstPlay();

    String getProviderName();

    String getJsVersion();
  }

  private final PlayExpInfoProvider provider;

  public PlayExpReporter(PlayExpInfoProvider provider) {
    this.provider = provider;
  }

  private PlayExpLogBuilder builder(PlayExpLogBuilder.Action action) {
    return new PlayExpLogBuilder().setAction(action).setPlayExpPackage(new PlayExpPackage.Builder()
        .type(provider.getType())
        .web_url(provider.getWebUrl())
        .origin_web_url(provider.getOriginWebUrl())
        .episode_id(provider.getEpisodeId())
        .video_id(provider.getVideoId())
        .is_first_play(String.valueOf(provider.getIsFirstPlay()))
        .provider_name(provider.getProviderName())
        .js_version(provider.getJsVersion())
        .build());
  }

  public void reportEnter() {
    builder(PlayExpLogBuilder.Action.PLAYER_ENTER).send();
  }

  public void reportPageStarted() {
    builder(PlayExpLogBuilder.Action.WEB_LOADING_START).send();
  }

  public void reportPageFinished(long duration) {
    builder(PlayExpLogBuilder.Action.WEB_LOADING_END).setPageLoadedDuration(duration).send();
  }

  public void reportJsLoaded(long duration) {
    builder(PlayExpLogBuilder.Action.JS_INJECTED).setJsInjectDuration(duration).send();
  }

  public void reportFirstPlayReady() {
    builder(PlayExpLogBuilder.Action.PLAY_READY).setPlayerReadyCalled(true).send();
  }

  public void reportJsResult(PlayExpLogBuilder.State state, String errorMessage,
      String playResult, String title) {
    builder(PlayExpLogBuilder.Action.JS_PLAY).setState(state).setErrorMessage(errorMessage)
        .setJsPlayResult(playResult).setJsTitle(title).send();
  }

  public void reportPlayerStarted() {
    builder(PlayExpLogBuilder.Action.PLAY_START).send();
  }

  public void reportPause() {
    builder(PlayExpLogBuilder.Action.JS_PLAY).setState(PlayExpLogBuilder.State.SUCCESS).send();
  }

  public void reportExit(PlayExpLogBuilder.ExitReason exitReason) {
    builder(PlayExpLogBuilder.Action.PLAY_EXIT).setExitReason(exitReason).send();
  }
}
