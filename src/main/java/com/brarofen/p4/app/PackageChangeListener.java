package com.brarofen.p4.app;

import android.preference.PreferenceManager;

import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.FileUtil;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;

/**
 * When an app that the store downloaded gets installed, its apk file is deleted if the user chose
 * so (setting "is_delete_after_install").
 */
public class PackageChangeListener implements LocalAppChangedListener {

  static final String KEY_DELETE_APK = "is_delete_after_install";

  @Override
  public void onAppAdded(final LocalAppInfo app) {
    if (!PreferenceManager.getDefaultSharedPreferences(PhoenixApplication.getAppContext())
        .getBoolean(KEY_DELETE_APK, false)) {
      return;
    }
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        DownloadInfo info = DownloadManager.getInstance().getDownloadInfo(app.getPackageName());
        if (info != null && info.getStatus() == DownloadInfo.Status.SUCCESS
            && info.getContentType() == DownloadInfo.ContentType.APP) {
          FileUtil.deleteFile(info.getFilePath());
        }
      }
    });
  }

  @Override
  public void onAppRemoved(String packageName) {
  }

  @Override
  public void onAppChanged(LocalAppInfo app) {
    onAppAdded(app);
  }
}
