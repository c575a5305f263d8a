package com.brarofen.p4.collection.controller;

import android.os.Handler;
import android.os.Looper;

import com.brarofen.account.AccountConfig;
import com.brarofen.base.log.Log;
import com.brarofen.p4.collection.model.CollectionStore;
import com.brarofen.p4.collection.model.CollectionUrls;
import com.brarofen.rpc.http.client.PhoenixHttpClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Loads the signed-in user's collection count from the collection API into the CollectionStore.
 */
public final class CollectionController {

  /** Told whether a load got the count. */
  public interface Listener {
    void onLoaded(boolean success);
  }

  private static CollectionController instance;

  private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static synchronized CollectionController getInstance() {
    if (instance == null) {
      instance = new CollectionController();
    }
    return instance;
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  public void load() {
    final String auth = AccountConfig.getWDJAuth();
    new Thread(new Runnable() {
      @Override
      public void run() {
        final int count = fetchCount(auth);
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            if (count >= 0) {
              CollectionStore.getInstance().setCount(count);
            }
            for (Listener listener : listeners) {
              listener.onLoaded(count >= 0);
            }
          }
        });
      }
    }, "collection-load").start();
  }

  /** The "total" of the API's answer; -1 when signed out or on failure. */
  static int fetchCount(String auth) {
    if (auth == null || auth.length() == 0) {
      return -1;
    }
    try {
      HttpGet request = new HttpGet(CollectionUrls.COLLECTION_API_URL);
      request.addHeader("Cookie", "wdj_auth=" + auth);
      HttpResponse response = new PhoenixHttpClient().execute(request);
      if (response.getStatusLine().getStatusCode() != 200) {
        return -1;
      }
      return new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8")).optInt("total", 0);
    } catch (Exception e) {
      Log.w("CollectionController", "collection not loaded: " + e);
      return -1;
    }
  }
}
