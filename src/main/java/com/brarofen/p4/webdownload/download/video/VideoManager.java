package com.brarofen.p4.webdownload.download.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brarofen.base.log.Log;
import com.brarofen.rpc.http.client.PhoenixHttpClient;
import com.google.gson.Gson;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * Fetches the play-exp script that the web players' pages run, once, and hands it to the
 * players.
 */
public final class VideoManager {

  /** Gets the script, or null when it could not be fetched. */
  public interface JsCallback {
    void onJsLoaded(String javascript);
  }

  static final String PLAY_EXP_JS_URL = "http://videos.example/api/v1/playexp/js";

  private static VideoManager instance;

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private volatile String javascript;

  public static synchronized VideoManager getInstance() {
    if (instance == null) {
      instance = new VideoManager();
    }
    return instance;
  }

  /** Makes the script ready for a player; with useCache a script fetched before is reused. */
  public void prepare(Context context, boolean useCache, JsCallback callback) {
    loadPlayExpJs(context, useCache, callback);
  }

  public void loadPlayExpJs(Context context, boolean useCache, final JsCallback callback) {
    if (useCache && javascript != null) {
      callback.onJsLoaded(javascript);
      return;
    }
    new Thread(new Runnable() {
      @Override
      public void run() {
        final String script = fetch();
        if (script != null) {
          javascript = script;
        }
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            callback.onJsLoaded(script);
          }
        });
      }
    }, "play-exp-js").start();
  }

  static String fetch() {
    try {
      HttpResponse response = new PhoenixHttpClient().execute(new HttpGet(PLAY_EXP_JS_URL));
      if (response.getStatusLine().getStatusCode() != 200) {
        return null;
      }
      PlayExpJsApiModel model = new Gson().fromJson(
          EntityUtils.toString(response.getEntity(), "UTF-8"), PlayExpJsApiModel.class);
      return model == null ? null : model.source;
    } catch (Exception e) {
      Log.w("VideoManager", "Play-exp script fetch failed: " + e);
      return null;
    }
  }
}
