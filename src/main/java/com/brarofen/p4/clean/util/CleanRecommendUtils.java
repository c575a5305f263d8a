package com.brarofen.p4.clean.util;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;

import java.util.Arrays;

/**
 * Where the store recommends its own clean: on the pages of competing clean apps, whose packages
 * a resource lists.
 */
public final class CleanRecommendUtils {

  private CleanRecommendUtils() {}

  public static boolean isCompetingApp(String packageName) {
    return packageName != null && Arrays.asList(PhoenixApplication.getAppContext().getResources()
        .getStringArray(R.array.clean_competing_apps)).contains(packageName);
  }
}
