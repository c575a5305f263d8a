package com.brarofen.p4.offline.push;

import android.content.Context;
import android.net.Uri;

import com.brarofen.base.log.Log;
import com.brarofen.push.handler.PushEntityHandler;
import com.brarofen.rpc.http.client.PhoenixHttpClient;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * Fetches the push messages that came while the device was offline and hands them to the push
 * handler. Each new auth starts a fetch.
 */
public final class PushManager {

  /** Told whether a fetch got the messages. */
  public interface FetchCallback {
    void onFetchCompleted(boolean successful);
  }

  static final String OFFLINE_PUSH_URL = "https://push.services.cloud.example/api/v1/offline";

  private final String udid;
  private final PushStore pushStore;
  private final FetchCallback callback;
  private volatile String auth;

  public PushManager(Context context, String udid, PushStore pushStore,
      PushEntityHandler entityHandler, FetchCallback callback) {
    this.udid = udid;
    this.pushStore = pushStore;
    this.callback = callback;
  }

  public void setAuth(String auth) {
    this.auth = auth;
    new Thread(new Runnable() {
      @Override
      public void run() {
        callback.onFetchCompleted(fetch());
      }
    }, "offline-push").start();
  }

  /** Dispatches the messages newer than the store's time; true when the server answered. */
  boolean fetch() {
    String url = Uri.parse(OFFLINE_PUSH_URL).buildUpon()
        .appendQueryParameter("udid", udid == null ? "" : udid)
        .appendQueryParameter("auth", auth == null ? "" : auth)
        .appendQueryParameter("since", String.valueOf(pushStore.getLastReceivedTime()))
        .build().toString();
    try {
      HttpResponse response = new PhoenixHttpClient().execute(new HttpGet(url));
      if (response.getStatusLine().getStatusCode() != 200) {
        return false;
      }
      String body = EntityUtils.toString(response.getEntity(), "UTF-8");
      pushStore.setLastReceivedTime(System.currentTimeMillis());
      if (body.trim().length() > 2) {
        PushEntityHandler.parseAndDispatch(body);
      }
      return true;
    } catch (Exception e) {
      Log.w("PushManager", "Offline push fetch failed: " + e);
      return false;
    }
  }
}
