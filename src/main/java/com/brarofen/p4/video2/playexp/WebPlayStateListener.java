package com.brarofen.p4.video2.playexp;

import com.brarofen.p4.player.videoplayer.ControllerListener;
import com.brarofen.p4.webdownload.download.WebViewJavascriptBridge;
import com.brarofen.p4.webdownload.download.video.PlayExpStateReporter;

/**
 * Hands the commands of the episode's page on to the local player: "play" plays the files on the
 * device (the first time it readies the player), "pause" pauses; any other is a player message.
 */
final class WebPlayStateListener implements PlayExpStateReporter.PlayListener {
  private final PlayExpLocalPlayerFragment fragment;
  private final ControllerListener player;

  WebPlayStateListener(PlayExpLocalPlayerFragment fragment, ControllerListener player) {
    this.fragment = fragment;
    this.player = player;
  }

  @Override
  public void onCommand(String command, String data,
      WebViewJavascriptBridge.ResponseCallback callback) {
    if ("play".equals(command)) {
      if (fragment.loading) {
        PlayExpLocalPlayerFragment.onPlayerReady(fragment, player);
      } else {
        player.start();
      }
    } else if ("pause".equals(command)) {
      player.pause();
    } else {
      fragment.onPlayerMessage(command + " " + data);
    }
  }
}
