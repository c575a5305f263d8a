package com.brarofen.p4.app;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.brarofen.appmanager.AppManager;
import com.brarofen.base.log.Log;
import com.brarofen.p4.PhoenixApplication;

import java.io.File;

/**
 * Installs downloaded apps through the system installer: an ACTION_VIEW intent on the apk file.
 * Silent install needs system rights that the store doesn't have, so a silent request is shown
 * to the user too.
 */
public final class AppInstaller {

  private static final String TAG = "AppInstaller";
  public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

  private AppInstaller() {
  }

  public static Intent buildInstallIntent(String apkPath) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(FileProvider.getUriForFile(PhoenixApplication.getAppContext(),
        AppManager.FILES_AUTHORITY, new File(apkPath)), APK_MIME_TYPE);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    return intent;
  }

  /**
   * Returns false when the file is missing.
   */
  public static boolean install(String apkPath, String packageName, boolean silent) {
    if (apkPath == null || !new File(apkPath).isFile()) {
      Log.w(TAG, "No apk to install for " + packageName + ": " + apkPath);
      return false;
    }
    Context context = PhoenixApplication.getAppContext();
    context.startActivity(buildInstallIntent(apkPath));
    return true;
  }

  /**
   * A patch is installed once it has been applied to the installed apk, which gives the ".apk"
   * beside it (same name without ".patch").
   */
  public static boolean installPatch(String patchPath, String packageName, boolean silent) {
    if (patchPath == null || !patchPath.endsWith(".patch")) {
      return false;
    }
    return install(patchPath.substring(0, patchPath.length() - ".patch".length()) + ".apk",
        packageName, silent);
  }
}
