/*
 * Fetches the storage-cleaning configuration from a server, keeps the raw JSON in a private
 * SharedPreferences file, and turns it back into a checked CleanOnlineConfig on demand.
 * fetchOnlineConfig builds a request URL that carries device storage figures and the currently
 * loaded config's version and id. It posts that request and stores a 200 response body under the
 * CLEAN_ONLINE_CONFIG key only when the body differs from what is already stored. loadConfig reads
 * that key and checks the interval, entry types and thresholds, putting a built-in default in
 * place when anything is missing, unparsable or below its minimum. The stored string is checked
 * only when it is loaded, never when it is saved.
 */
package com.brarofen.p4.clean.onlineconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.SharePrefSubmitor;
import com.brarofen.base.utils.SystemUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.clean.onlineconfig.CleanOnlineConfig.CleanNotification;
import com.brarofen.p4.clean.onlineconfig.CleanOnlineConfig.NotifyType;
import com.brarofen.p4.http.delegate.DelegateHttpRequest;
import com.brarofen.udid.UDIDUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

public final class CleanOnlineConfigController
{

  /**
   * Lazily created single instance; fetchOnlineConfig synchronizes on it, so concurrent fetches
   * run one at a time.
   */
  private static CleanOnlineConfigController instance;
  /**
   * Preferences handle opened once by getPrefs and shared by loads and saves.
   */
  private static SharedPreferences prefs;

  public static synchronized CleanOnlineConfigController getInstance()
  {
    if (instance == null)
    {
      instance = new CleanOnlineConfigController();
    }
    return instance;
  }

  private static String getPrefString(String key)
  {
    // A missing key yields an empty string, which loadConfig treats as having no stored config.
    return getPrefs().getString(key, "");
  }

  public static CleanOnlineConfig loadConfig()
  {
    // Every call returns a new object, either parsed afresh or a new default, so callers never
    // share an instance.
    String cleanconfig = getPrefString("CLEAN_ONLINE_CONFIG");

    CleanOnlineConfig config = null;
    // The flag starts false, so any path that does not finish the checks, including a
    // JsonParseException, ends in the default.
    boolean isLegalConfig = false;
    if (!TextUtils.isEmpty(cleanconfig)) {
      Gson gson = new Gson();
      try {
        config = (CleanOnlineConfig) gson
            .fromJson(cleanconfig, new CleanOnlineConfigType().getType());
        if (config != null) {
          isLegalConfig = true;
          if (config == null || config.notification == null || config.notification.entries == null
              || config.notification.interval < 6 * 60 * 60 * 1000L) {
            isLegalConfig = false;
          } else {
            // A config missing that list, or an entry missing its type, falls back to the
            // default.
            for (CleanNotification notification : config.notification.entries) {
              if (notification == null || notification.notifyType == null) {
                isLegalConfig = false;
                break;
              }
              // 如果配置不合法，设置为false
              long threshold = 0l;
              // Each type has a minimum threshold. For example, a GARBAGE entry with threshold
              // 41,943,040 (40 MiB) is below 50 * 1024 * 1024 = 52,428,800 and rejects the config,
              // while an SDCARD entry needs at least 30.
              switch (notification.notifyType) {
                case SDCARD:
                  threshold = 30l;
                  break;
                case GARBAGE:
                  threshold = 50 * 1024 * 1024l;
                  break;
                case VIDEO:
                  threshold = 50 * 1024 * 1024l;
                  break;
                case EBOOK:
                  threshold = 10 * 1024 * 1024l;
                  break;
                case APK:
                  threshold = 10 * 1024 * 1024l;
                  break;
              }
              // One entry below its minimum invalidates the whole config, not just that entry, and
              // the loop stops at the first failure.
              if (notification.threshold < threshold) {
                isLegalConfig = false;
                break;
              }
            }
          }
        }
      } catch (JsonParseException ex) {
      }
    }

    // The fallback is built fresh each time, reading its notification texts from string resources.
    if (!isLegalConfig) {
      Log.d("CleanOnlineConfig", "use default clean config!!!");
      config = new DefaultCleanOnlineConfig();
    }

    return config;
  }

  private static synchronized SharedPreferences getPrefs()
  {
    // Lazy initialization under the class lock, so concurrent first calls open the preferences
    // file only once.
    if (prefs == null)
    {
      prefs = PhoenixApplication.getAppContext().getSharedPreferences(
                  "com.brarofen.phoenix2.cleanconfig", Context.MODE_PRIVATE);
    }
    return prefs;

  }

  private static String buildConfigUrl()
  {
    // The current config is loaded so the server receives its version and id; when the stored JSON
    // fails the checks, both are the default's 0.
    CleanOnlineConfig config = loadConfig();
    Context context = PhoenixApplication.getAppContext();
    String requestUrl = null;
    try
    {
      Uri.Builder builder = Uri.parse("http://cleaner.example/api/v1/config").buildUpon();
      // The query parameters report the device id, the app version code and total and available
      // internal and external storage, each as a decimal string.
      builder.appendQueryParameter("udid",
                  UDIDUtil.getUDID(context));
      builder.appendQueryParameter("vc",
                  SystemUtil.getVersionCode(context) + "");
      builder.appendQueryParameter("ms",
                  SystemUtil.getTotalInternalMemorySize() + "");
      builder.appendQueryParameter("rms",
                  SystemUtil.getAvailableInternalStorage() + "");
      builder.appendQueryParameter("sd_s",
                  SystemUtil.getTotalExternalMemorySize() + "");
      builder.appendQueryParameter("r_sd_s",
                  SystemUtil.getAvailableExternalStorage() + "");
      builder.appendQueryParameter("cv", config.configVersion + "");
      builder.appendQueryParameter("cid",
                  config.configId + "");
      Log.d("CleanOnlineConfig", "requestUrl: " + builder.build().toString());
      // Any exception while building leaves requestUrl null, and fetchOnlineConfig then returns
      // without sending a request.
      requestUrl = GlobalConfig.resolveUrl(builder.build().toString());
    } catch (Exception e)
    {
    }
    return requestUrl;
  }

  // 阻塞调用，fetch配置，写shared pref
  public final synchronized void fetchOnlineConfig()
  {
    Log.d("CleanOnlineConfig", "fetchOnlineConfig start");
    String result = "";
    try {
      String configUrl = buildConfigUrl();
      if (configUrl == null) {
        Log.d("CleanOnlineConfig", "fetchOnlineConfig end, result: " + result);
        return;
      }
      HttpPost request = new HttpPost(configUrl);

      DelegateHttpRequest delegateRequest = new DelegateHttpRequest();
      delegateRequest.setRequest(request);

      // Runs synchronously on the calling thread through PhoenixApplication.getDataCache();
      // fetchOnlineConfigAsync runs the whole fetch on a new thread instead.
      HttpResponse responseDelegate = PhoenixApplication.getDataCache().execute(delegateRequest);
      StatusLine statusLine = responseDelegate.getStatusLine();
      // Only a 200 status can touch the preferences; other statuses, empty bodies and caught
      // exceptions leave the stored config unchanged.
      if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
        result = EntityUtils.toString(responseDelegate.getEntity());
        if (!TextUtils.isEmpty(result)) {
          String oldCleanConfig = getPrefString("CLEAN_ONLINE_CONFIG");
          Log.d("CleanOnlineConfig", "in saveConfig, old Config: " + oldCleanConfig);
          // result不与old相一致时，才 真正保存
          if (!TextUtils.equals(oldCleanConfig, result)) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putString("CLEAN_ONLINE_CONFIG", result);
            // The body is saved raw, so a response that fails the checks is still kept, and
            // loadConfig falls back to the default each time it reads it.
            SharePrefSubmitor.submit(editor);
          }
        }
      } else {
        result = "";
      }
    } catch (ExecutionException ex) {
    } catch (UnsupportedEncodingException e) {
    } catch (IOException ex) {
    }

    Log.d("CleanOnlineConfig", "fetchOnlineConfig end, result: " + result);
  }

  // 异步调用，fetch配置，然后写shared pref
  public final void fetchOnlineConfigAsync()
  {
    (new Thread(new FetchConfigRunnable(this))).start();
  }

  /**
   * Default entries are built only inside DefaultCleanOnlineConfig, and each reads its title and
   * subtitle from string resources through the application context.
   */
  private static class DefaultSdcardNotification extends CleanNotification {

    private DefaultSdcardNotification() {
      super();
      this.entryId = 1;
      this.notifyType = NotifyType.SDCARD;
      this.notifyTitle = PhoenixApplication.getAppContext().getString(R.string.storage_clean_notification_title_percent);
      this.notifySubTitle = PhoenixApplication.getAppContext().getString(R.string.storage_clean_notification_subtitle_percent);
      // Defaults skip loadConfig's checks, though every default threshold is still above its
      // type's minimum (90 against 30 here).
      this.threshold = 90;
    }
  }

  private static class DefaultGarbageNotification extends CleanNotification {
    private DefaultGarbageNotification() {
      super();
      this.entryId = 2;
      this.notifyType = NotifyType.GARBAGE;
      this.notifyTitle = PhoenixApplication.getAppContext().getString(R.string.storage_clean_notification_title_size);
      this.notifySubTitle = PhoenixApplication.getAppContext().getString(R.string.storage_clean_notification_subtitle_size);
      // 300 * 1024 * 1024 = 314,572,800, computed in int arithmetic without overflow and then
      // widened to long.
      this.threshold = 300 * 1024 * 1024;
    }
  }

  private static class DefaultVideoNotification extends CleanNotification {
    private DefaultVideoNotification() {
      super();
      this.entryId = 3;
      this.notifyType = NotifyType.VIDEO;
      this.notifyTitle = PhoenixApplication.getAppContext().getString(R.string.video_clean_notification_title_size);
      this.notifySubTitle = PhoenixApplication.getAppContext().getString(R.string.storage_clean_notification_subtitle_size);
      this.threshold = 1024 * 1024 * 1024; // 1GB
    }
  }

  private static class DefaultEbookNotification extends CleanNotification {
    private DefaultEbookNotification() {
      super();
      this.entryId = 4;
      this.notifyType = NotifyType.EBOOK;
      this.notifyTitle = PhoenixApplication.getAppContext().getString(R.string.ebook_clean_notification_title_size);
      this.notifySubTitle = PhoenixApplication.getAppContext().getString(R.string.storage_clean_notification_subtitle_size);
      this.threshold = 300 * 1024 * 1024; // 300M
    }
  }

  private static class DefaultApkNotification extends CleanNotification {
    private DefaultApkNotification() {
      super();
      this.entryId = 5;
      this.notifyType = NotifyType.APK;
      this.notifyTitle = PhoenixApplication.getAppContext().getString(R.string.storage_clean_apk_notification_title);
      this.notifySubTitle = PhoenixApplication.getAppContext().getString(R.string.storage_clean_notification_subtitle_size);
      this.threshold = 300 * 1024 * 1024; // 300M
    }
  }

  /*
   * 一个默认在线配置内容
   */
  private static class DefaultCleanOnlineConfig extends CleanOnlineConfig {

    /**
     * The default has id 0 and version 0 and a 72-hour check interval (72 * 3600 * 1000 =
     * 259,200,000 ms, above the six-hour minimum). It holds five entries in type order, SDCARD
     * through APK, with entry ids 1 to 5.
     */
    private DefaultCleanOnlineConfig() {
      super();
      this.configId = 0;
      this.configVersion = 0;
      this.notification = new CleanNotifyOnlineConfig();
      this.notification.interval = 72 * 3600 * 1000L;
      this.notification.localTextColor = "#FFFF0000";
      this.notification.notificationId = 0;
      this.notification.entries = new ArrayList<>();
      notification.entries.add(new DefaultSdcardNotification());
      notification.entries.add(new DefaultGarbageNotification());
      notification.entries.add(new DefaultVideoNotification());
      notification.entries.add(new DefaultEbookNotification());
      notification.entries.add(new DefaultApkNotification());

      this.fileHide = new CleanHideConfig();
      this.fileHide.size = 1024 * 1024l;              //  默认隐藏文件大小阈值 1024 * 1024
      this.fileHide.interval = 30 * 1000L;          // 默认隐藏文件清理间隔 :30s
    }
  }
}
