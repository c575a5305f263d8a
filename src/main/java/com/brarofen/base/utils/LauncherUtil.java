package com.brarofen.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.util.List;

public final class LauncherUtil {

  private LauncherUtil() {}

  /**
   * The authority of the installed provider that is read with a permission of the given name, such
   * as the launcher's favorites under "...permission.READ_SETTINGS"; null when there is none.
   */
  public static String getAuthorityFromPermission(Context context, String permission) {
    List<PackageInfo> packages =
        context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
    for (PackageInfo info : packages) {
      if (info.providers == null) {
        continue;
      }
      for (ProviderInfo provider : info.providers) {
        String read = provider.readPermission;
        String write = provider.writePermission;
        if ((read != null && read.endsWith(permission))
            || (write != null && write.endsWith(permission))) {
          return provider.authority;
        }
      }
    }
    return null;
  }
}
