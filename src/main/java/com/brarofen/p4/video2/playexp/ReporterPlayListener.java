package com.brarofen.p4.video2.playexp;

import com.brarofen.p4.player.videoplayer.ControllerListener;
import com.brarofen.p4.webdownload.download.WebViewJavascriptBridge;
import com.brarofen.p4.webdownload.download.video.PlayExpStateReporter;

/**
 * Hands the commands of the provider's page on to the player: "ready" (data: the duration),
 * "play", "pause", "progress" (data: the position), "buffer" (data: the percentage), "ended";
 * any other is a message of the player.
 */
final class ReporterPlayListener implements PlayExpStateReporter.PlayListener {
  private final PlayExpPlayerFragment fragment;
  private final ControllerListener controller;

  ReporterPlayListener(PlayExpPlayerFragment fragment, ControllerListener controller) {
    this.fragment = fragment;
    this.controller = controller;
  }

  @Override
  public void onCommand(String command, String data,
      WebViewJavascriptBridge.ResponseCallback callback) {
    if ("ready".equals(command)) {
      fragment.onPlayerReady(0, toInt(data));
      controller.start();
    } else if ("play".equals(command)) {
      fragment.onResumePlay();
    } else if ("pause".equals(command)) {
      fragment.onPausePlay();
    } else if ("progress".equals(command)) {
      fragment.onProgressChanged(toInt(data));
    } else if ("buffer".equals(command)) {
      fragment.onBufferPercent(toInt(data));
    } else if ("ended".equals(command)) {
      fragment.onPlaybackEnded();
    } else {
      fragment.onPlayerMessage(command + " " + data);
    }
  }

  private static int toInt(String data) {
    try {
      return data == null ? 0 : Integer.parseInt(data.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
