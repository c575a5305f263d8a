package com.brarofen.p4.webdownload.download;

/**
 * Hands one message of the page to its native handler, on the main thread.
 */
final class HandleMessageTask implements Runnable {

  private final WebViewJavascriptBridge.MessageHandler handler;
  private final String data;
  private final WebViewJavascriptBridge.ResponseCallback responder;

  HandleMessageTask(WebViewJavascriptBridge bridge, WebViewJavascriptBridge.MessageHandler handler,
      String data, WebViewJavascriptBridge.ResponseCallback responder) {
    this.handler = handler;
    this.data = data;
    this.responder = responder;
  }

  @Override
  public void run() {
    if (handler != null) {
      handler.handle(data, responder);
    }
  }
}
