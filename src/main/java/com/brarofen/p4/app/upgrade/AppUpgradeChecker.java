package com.brarofen.p4.app.upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.AppSettingsManager;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.AppManagerCallback;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Asks the store's web API ("apps/upgrade", with the installed user apps and their version codes)
 * which apps have a newer version, hands the answers to AppManager and tells the listeners the new
 * number of upgradable apps.
 */
public final class AppUpgradeChecker {

  private static final String TAG = "AppUpgradeChecker";

  public interface UpgradeListener {
    void onUpgradeCountChanged(int count);
  }

  /** One app's upgrade as the web API gives it. */
  static final class UpgradeRecord {
    String packageName;
    int versionCode;
    String versionName;
    String url;
    long size;
    String patchUrl;
    long patchSize;
    boolean important;
  }

  private static final List<UpgradeListener> listeners =
      new CopyOnWriteArrayList<UpgradeListener>();
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  private AppUpgradeChecker() {
  }

  public static void addListener(UpgradeListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public static void removeListener(UpgradeListener listener) {
    listeners.remove(listener);
  }

  public static int getUpgradeCount() {
    return UpgradeUtils.getUpgradableApps().size();
  }

  /**
   * Checks in the background. Unless forced, nothing is checked while the user has turned the
   * upgrade check off.
   */
  public static void checkUpgrade(boolean showNotification, boolean force) {
    if (!force && !AppSettingsManager.isUpgradeEnabled()) {
      return;
    }
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        check();
      }
    });
  }

  /**
   * Returns the number of upgrades found, or -1 when the web API couldn't be asked.
   */
  static int check() {
    Context context = PhoenixApplication.getAppContext();
    List<LocalAppInfo> apps = AppManager.getInstance().getNonSystemApps();
    if (apps == null || apps.isEmpty()) {
      return 0;
    }
    StringBuilder packages = new StringBuilder();
    List<String> names = new ArrayList<String>();
    for (LocalAppInfo app : apps) {
      if (packages.length() > 0) {
        packages.append(',');
      }
      packages.append(app.getPackageName()).append(':').append(app.getVersionCode());
      names.add(app.getPackageName());
    }
    List<UpgradeRecord> records;
    HttpURLConnection connection = null;
    try {
      URL url = new URL(GlobalConfig.resolveUrl(Config.getApiUrlPrefix() + "apps/upgrade?packages="
          + URLEncoder.encode(packages.toString(), "UTF-8")));
      connection = (HttpURLConnection) url.openConnection();
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return -1;
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n; (n = in.read(buffer)) != -1;) {
        out.write(buffer, 0, n);
      }
      in.close();
      records = GsonHolder.getGson().fromJson(out.toString("UTF-8"),
          new TypeToken<List<UpgradeRecord>>() {}.getType());
    } catch (IOException e) {
      Log.w(TAG, "Upgrade check failed: " + e);
      return -1;
    } catch (JsonParseException e) {
      Log.w(TAG, "Bad upgrade answer: " + e);
      return -1;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
    for (String name : names) {
      AppManagerCallback.putUpgradeInfo(name, null);
    }
    int found = 0;
    if (records != null) {
      for (UpgradeRecord record : records) {
        if (record == null || TextUtils.isEmpty(record.packageName)) {
          continue;
        }
        AppManagerCallback.putUpgradeInfo(record.packageName, new LocalAppInfo.UpgradeInfo(
            record.versionCode, record.versionName, record.url, record.size, record.patchUrl,
            record.patchSize, record.important));
        found++;
      }
    }
    AppManager.getInstance().refreshPackages(names);
    final int count = getUpgradeCount();
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        for (UpgradeListener listener : listeners) {
          listener.onUpgradeCountChanged(count);
        }
      }
    });
    return found;
  }
}
