package com.brarofen.xibaibai.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.base.config.GlobalConfig;

import java.util.HashSet;
import java.util.Set;

/**
 * The apps the user told the useless-app cards to leave alone, kept across starts.
 */
public final class IgnoredAppController {

  private static final String PREFERENCES = "xibaibai_ignored_apps";
  private static final String KEY_PACKAGES = "packages";

  private static IgnoredAppController instance;

  private IgnoredAppController() {}

  public static synchronized IgnoredAppController getInstance() {
    if (instance == null) {
      instance = new IgnoredAppController();
    }
    return instance;
  }

  public synchronized void addIgnoredApp(String packageName) {
    SharedPreferences preferences =
        GlobalConfig.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    Set<String> packages =
        new HashSet<String>(preferences.getStringSet(KEY_PACKAGES, new HashSet<String>()));
    packages.add(packageName);
    preferences.edit().putStringSet(KEY_PACKAGES, packages).apply();
  }
}
