package com.brarofen.base.app;

import android.content.Context;

import com.brarofen.base.config.GlobalConfig;

/**
 * The application context for library code, as the running Application registered it (the store
 * in GlobalConfig, the cleaner in AppContextHolder).
 */
public final class AppContext {

  private AppContext() {}

  public static Context getContext() {
    return GlobalConfig.getAppContext();
  }
}
