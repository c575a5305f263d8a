package com.brarofen.p4.webdownload.download.video;

import android.content.Context;
import android.webkit.WebView;

import com.brarofen.p4.webdownload.download.WebViewJavascriptBridge;
import com.google.gson.Gson;

/**
 * Tells the play-exp page of the web player what the native player does, over the javascript
 * bridge, and hands on what the page asks of the player.
 */
public final class PlayExpStateReporter {

  /** Told each command that the page sends to the native player, with its data. */
  public interface PlayListener {
    void onCommand(String command, String data, WebViewJavascriptBridge.ResponseCallback callback);
  }

  private final WebViewJavascriptBridge bridge;
  private final Gson gson = new Gson();
  PlayListener listener;

  public PlayExpStateReporter(Context context, WebView webView) {
    bridge = new WebViewJavascriptBridge(context, webView, new CommandHandler(this));
  }

  public void setPlayListener(PlayListener listener) {
    this.listener = listener;
  }

  public void notifyPlay(PlayExpPlayState state, WebViewJavascriptBridge.ResponseCallback callback) {
    notifyState("onPlay", state, callback);
  }

  public void notifyProgress(PlayExpPlayState state,
      WebViewJavascriptBridge.ResponseCallback callback) {
    notifyState("onProgress", state, callback);
  }

  public void notifyBufferChanged(PlayExpPlayState state,
      WebViewJavascriptBridge.ResponseCallback callback) {
    notifyState("onBufferChanged", state, callback);
  }

  public void notifyBufferUpdate(PlayExpPlayState state,
      WebViewJavascriptBridge.ResponseCallback callback) {
    notifyState("onBufferUpdate", state, callback);
  }

  public void notifyPause(PlayExpPlayState state,
      WebViewJavascriptBridge.ResponseCallback callback) {
    notifyState("onPause", state, callback);
  }

  /** Asks the page for all its videos; the callback gets their addresses as a JSON list. */
  public void loadAllVideos(PlayExpPlayState state,
      WebViewJavascriptBridge.ResponseCallback callback) {
    notifyState("loadAllVideos", state, callback);
  }

  public void notifyEnded(PlayExpPlayState state,
      WebViewJavascriptBridge.ResponseCallback callback) {
    notifyState("onEnded", state, callback);
  }

  private void notifyState(String event, PlayExpPlayState state,
      WebViewJavascriptBridge.ResponseCallback callback) {
    bridge.callHandler(event, gson.toJson(state), callback);
  }

  /** A message the page sends without a handler name: {"command": ..., "data": ...}. */
  static final class CommandMessage {
    String command;
    String data;
  }

  private static final class CommandHandler implements WebViewJavascriptBridge.MessageHandler {
    private final PlayExpStateReporter reporter;

    CommandHandler(PlayExpStateReporter reporter) {
      this.reporter = reporter;
    }

    @Override
    public void handle(String data, WebViewJavascriptBridge.ResponseCallback callback) {
      CommandMessage message = reporter.gson.fromJson(data, CommandMessage.class);
      if (message != null && reporter.listener != null) {
        reporter.listener.onCommand(message.command, message.data, callback);
      }
    }
  }
}
