package com.brarofen.p4.onlineconfig;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The store's online configuration: fetched from the web API ("config", an OnlineConfigResult as
 * JSON), each value kept in the preferences under Config.ONLINE_PREFIX, where Config's getters
 * read it; the listeners hear of each fetch that changed it.
 */
public final class OnlineConfig {

  private static final String TAG = "OnlineConfig";

  public interface OnlineConfigListener {
    void onConfigChanged();
  }

  /**
   * The free-traffic program's switches.
   */
  public static final class FreeTrafficConfig {
    private final boolean open;
    private final boolean wifiAllowed;

    FreeTrafficConfig(boolean open, boolean wifiAllowed) {
      this.open = open;
      this.wifiAllowed = wifiAllowed;
    }

    public boolean isOpen() {
      return open;
    }

    public boolean isWifiAllowed() {
      return wifiAllowed;
    }
  }

  private static OnlineConfig instance;

  private final List<OnlineConfigListener> listeners =
      new CopyOnWriteArrayList<OnlineConfigListener>();
  private volatile boolean fetched;

  private OnlineConfig() {
  }

  public static synchronized OnlineConfig getInstance() {
    if (instance == null) {
      instance = new OnlineConfig();
    }
    return instance;
  }

  public static void init() {
    getInstance();
  }

  /**
   * Fetches the configuration in the background when it was not fetched in this process yet.
   */
  public static void load() {
    final OnlineConfig config = getInstance();
    if (!config.fetched) {
      ThreadPool.execute(new Runnable() {
        @Override
        public void run() {
          config.fetchOnlineConfig();
        }
      });
    }
  }

  public static void ensureLoaded() {
    load();
  }

  /**
   * Fetches the configuration again in the background.
   */
  public static void refresh() {
    final OnlineConfig config = getInstance();
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        config.fetchOnlineConfig();
      }
    });
  }

  public static String getTrailerUrl() {
    return Config.getOnlineConfigValue("game_trailer_url");
  }

  public final FreeTrafficConfig getFreeTrafficConfig() {
    return new FreeTrafficConfig(
        Boolean.parseBoolean(Config.getOnlineConfigValue("free_traffic_open", "false")),
        Boolean.parseBoolean(Config.getOnlineConfigValue("free_traffic_wifi_allowed", "true")));
  }

  public final void addListener(OnlineConfigListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public final void removeListener(OnlineConfigListener listener) {
    listeners.remove(listener);
  }

  /**
   * Fetches and stores the configuration (blocking). Returns whether a value changed.
   */
  public final boolean fetchOnlineConfig() {
    OnlineConfigResult result;
    HttpURLConnection connection = null;
    try {
      URL url = new URL(GlobalConfig.resolveUrl(Config.getApiUrlPrefix() + "config"));
      connection = (HttpURLConnection) url.openConnection();
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return false;
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n; (n = in.read(buffer)) != -1;) {
        out.write(buffer, 0, n);
      }
      in.close();
      result = GsonHolder.getGson().fromJson(out.toString("UTF-8"), OnlineConfigResult.class);
    } catch (IOException e) {
      Log.w(TAG, "Can't fetch the online config: " + e);
      return false;
    } catch (JsonParseException e) {
      Log.w(TAG, "Bad online config: " + e);
      return false;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
    fetched = true;
    return result != null && store(result.toMap());
  }

  final boolean store(Map<String, String> values) {
    SharedPreferences preferences = Config.getPreferences();
    SharedPreferences.Editor editor = preferences.edit();
    boolean changed = false;
    for (Map.Entry<String, String> entry : values.entrySet()) {
      String key = Config.ONLINE_PREFIX + entry.getKey();
      String value = entry.getValue();
      if (TextUtils.isEmpty(value)) {
        continue;
      }
      if (!value.equals(preferences.getString(key, null))) {
        editor.putString(key, value);
        changed = true;
      }
    }
    editor.apply();
    if (changed) {
      for (OnlineConfigListener listener : listeners) {
        listener.onConfigChanged();
      }
    }
    return changed;
  }
}
