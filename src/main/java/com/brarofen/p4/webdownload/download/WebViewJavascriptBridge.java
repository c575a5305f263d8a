/*
 * Two-way message bridge between Java and JavaScript in a WebView. The constructor turns on
 * JavaScript and exposes this object to the page. send and callHandler turn data into JSON
 * messages that are evaluated in the page, and _handleMessageFromJS receives the page's messages.
 * An outgoing message that expects a reply stores its callback under a generated id; the page's
 * reply carries that id as responseId, and the callback runs once and is then removed. An incoming
 * message goes to a named registered handler or to the default one on the main handler, with a
 * responder that answers under the page's callbackId.
 */
package com.brarofen.p4.webdownload.download;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brarofen.base.log.Log;
import com.brarofen.p4.webdownload.util.ConfigStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

public class WebViewJavascriptBridge implements Serializable {
  public static final String LOG_TAG = "play exp";
  private static final long serialVersionUID = -3470929953796113509L;
  private final Context mContext;
  final WebView mWebView;
  /**
   * Handlers registered by name through registerHandler; a message naming a handler not in this
   * map is logged and dropped.
   */
  private Map<String, MessageHandler> _messageHandlers;
  /**
   * Receives messages from the page that carry no handlerName.
   */
  private final MessageHandler _messageHandler;
  /**
   * Callbacks waiting for a reply from the page, keyed by the callbackId sent with the message; an
   * entry is removed once its reply arrives.
   */
  private Map<String, ResponseCallback> _responseCallbacks;
  private final Handler mainHandler;
  /**
   * Counter behind callback ids; it is incremented before use, so the first callback is stored as
   * java_cb_1 and the next as java_cb_2.
   */
  private long _uniqueId;

  public WebViewJavascriptBridge(Context context, WebView webview, MessageHandler handler) {
    this.mContext = context;
    this.mWebView = webview;
    this._uniqueId = 0;
    this._messageHandler = handler;
    this.mainHandler = ConfigStore.getMainHandler();
    this._messageHandlers = new HashMap<String, MessageHandler>();
    this._responseCallbacks = new HashMap<String, ResponseCallback>();
    this.mWebView.getSettings().setJavaScriptEnabled(true);
    // Methods marked @JavascriptInterface become callable from page script through the object
    // registered under this name.
    this.mWebView.addJavascriptInterface(this, "wdjwvjb");
  }

  /**
   * Answers a message the page sent with a callbackId; the id goes back as responseId so the page
   * can match the reply to its request.
   */
  private void _callbackJs(String log, String responseData) {
    Map<String, String> map = new HashMap<String, String>();
    map.put("responseId", log);
    map.put("responseData", responseData);
    _dispatchMessage(map);
  }

  private void _dispatchMessage(Map<String, String> message) {
    String str = new JSONObject(message).toString();
    Log.d(LOG_TAG, "sending:" + str);
    // The JSON is placed inside a single-quoted JavaScript string literal, so it is escaped first.
    str = String.format("javascript:wandoujia.wvjb._handleMessageFromNative('%s');",
        new Object[]{doubleEscapeString(str)});
    // Skips the dispatch only when the context is an Activity that is finishing; any other context
    // always dispatches.
    if (!((mContext instanceof Activity)) || !((Activity)mContext).isFinishing()) {
      // WebView calls belong on the UI thread, and this method can be reached from the
      // JavaScript-interface thread when a reply callback runs inside _handleMessageFromJS.
      mainHandler.post(new DispatchMessageTask(this, str));
    }
  }

  private void _sendData(String str, ResponseCallback callback, String handlerName) {
    Map<String, String> map = new HashMap<String, String>();
    map.put("data", str);
    if (callback != null) {
      str = "java_cb_" + (this._uniqueId = this._uniqueId + 1L);
      this._responseCallbacks.put(str, callback);
      map.put("callbackId", str);
    }
    if (handlerName != null)
      map.put("handlerName", handlerName);
    _dispatchMessage(map);
  }

  /**
   * Reads the whole stream as UTF-8: the \A delimiter matches only at the start of input, so the
   * first token is everything. An empty stream yields an empty string, and an IOException is
   * swallowed, returning whatever was read.
   */
  public static String convertStreamToString(InputStream inputStream) {
    String content = "";
    try {
      Scanner scanner = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
      if (scanner.hasNext())
        content = scanner.next();
      inputStream.close();
    } catch (IOException e){}
    return content;
  }

  /**
   * Backslashes are doubled first so that the backslashes added by the later replacements are not
   * escaped again; a single quote, for example, becomes a backslash followed by a quote.
   */
  private String doubleEscapeString(String string) {
    return string.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r").replace("\f", "\\f");
  }

  /**
   * The WebView calls this on its JavaScript-interface thread, not the UI thread, which is why
   * handlers are posted to mainHandler. A non-null responseId marks a reply to an earlier send;
   * anything else is a new message.
   */
  @JavascriptInterface
  public void _handleMessageFromJS(String data, String responseId, String responseData,
      String callbackId, String handlerName) {
    Log.d(LOG_TAG, " _handleMessageFromJS data : " + data + "responseId : " +
        responseId + " responseData : " + responseData + " callbackId : " + callbackId
        + " handlerName : " + handlerName);
    if (responseId != null) {
      (this._responseCallbacks.get(responseId)).onResult(responseData);
      this._responseCallbacks.remove(responseId);
    } else {
      CallbackResponder responder = null;
      // Only messages that expect a reply get a responder; otherwise the handler receives null as
      // its callback.
      if (callbackId != null)
        responder = new CallbackResponder(callbackId);
      MessageHandler handler = this._messageHandler;
      if (handlerName != null) {
        handler = this._messageHandlers.get(handlerName);
        if (handler == null) {
          Log.e(LOG_TAG, "WVJB Warning: No handler for " + handlerName);
          return;
        }
      }
      try {
        mainHandler.post(new HandleMessageTask(this, handler, data, responder));
        return;
      } catch (Exception e) {
        Log.e(LOG_TAG, "WebViewJavascriptBridge: WARNING: java handler threw. " + e.getMessage());
      }
    }
  }

  public void callHandler(String handlerName) {
    callHandler(handlerName, null, null);
  }

  public void callHandler(String handlerName, String data) {
    callHandler(handlerName, data, null);
  }

  /**
   * Targets the page handler named handlerName; a non-null callback later receives the page's
   * reply data.
   */
  public void callHandler(String handlerName, String data, ResponseCallback callback) {
    _sendData(data, callback, handlerName);
  }

  public void registerHandler(String handlerName, MessageHandler handler) {
    this._messageHandlers.put(handlerName, handler);
  }

  public void send(String data) {
    send(data, null);
  }

  /**
   * Sends data with no handlerName field; a callback is stored and answered as in callHandler.
   */
  public void send(String data, ResponseCallback callback) {
    _sendData(data, callback, null);
  }

  public static interface ResponseCallback {
    void onResult(String responseData);
  }

  public static interface MessageHandler {
    void handle(String data, ResponseCallback callback);
  }

  /**
   * Given to message handlers as their reply channel; calling onResult sends the response to the
   * page under the stored callbackId.
   */
  private final class CallbackResponder implements ResponseCallback {
    private final String callbackId;

    public CallbackResponder(String callbackId) {
      this.callbackId = callbackId;
    }

    @Override
    public final void onResult(String responseData) {
      WebViewJavascriptBridge.this._callbackJs(this.callbackId, responseData);
    }
  }
}
