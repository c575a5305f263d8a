/*
 * Starts a background pre-download of an app's upgrade when an intent names the package as the
 * last path segment of its data URI. onHandleIntent runs a chain of checks and returns at the
 * first one that fails. Only when every check passes and no matching download already exists does
 * it queue a new DownloadRequest and log an analytics event.
 */
package com.brarofen.p4.predownload;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.AppSettingsManager;
import com.brarofen.p4.app.upgrade.UpgradeUtils;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.DownloadRequest;
import com.brarofen.p4.download.DownloadTask;

import java.util.HashMap;
import java.util.Map;

public class UpgradeIntentService extends IntentService {
  
  public UpgradeIntentService() {
    super("UpgradeIntentService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // Upgrades switched off in settings, a null intent or an intent without data end the work
    // before any lookup.
    if (!AppSettingsManager.isUpgradeEnabled() || intent == null || intent.getData() == null) {
      return;
    }
    
    String packagename = intent.getData().getLastPathSegment();
    if (TextUtils.isEmpty(packagename)) {
      return;
    }
    
    LocalAppInfo localAppInfo = AppManager.getInstance().getLocalAppInfo(packagename);
    // Packages unknown to AppManager, upgrades marked ignored and upgrades blocked by UpgradeUtils
    // get nothing.
    if (localAppInfo == null || localAppInfo.isUpgradeIgnored() || UpgradeUtils.isUpgradeBlocked(localAppInfo)) {
      return;
    }
    
    LocalAppInfo.UpgradeInfo upgradeInfo = localAppInfo.getUpgradeInfo();
    // A missing upgrade info, or an upgrade task already running for this package and info, stops
    // here so the same upgrade is not started twice.
    if (upgradeInfo == null || DownloadTask.isUpgradeTaskRunning(packagename, upgradeInfo)) {
      return;
    }
    
    DownloadRequest request = DownloadRequestFactory.create(localAppInfo);
    DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(packagename);
    // An existing download is kept only when isSameRequest matches it to the new request;
    // otherwise, or with no prior record, the request goes to DownloadManager.
    if (downloadInfo == null || !DownloadRequestFactory.isSameRequest(downloadInfo, request)) {
      DownloadManager.getInstance().download(request);
      
      Map<String, String> map = new HashMap<String, String>();
      // The event's "pn" key carries the package name.
      map.put("pn", packagename);
      Analytics.getInstance().onEvent("app", "download", "do_pre_download", map);
    }
  }

}
