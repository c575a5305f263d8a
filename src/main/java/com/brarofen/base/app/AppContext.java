package com.brarofen.base.app;

import android.content.Context;

import com.brarofen.base.utils.AppContextHolder;

/**
 * The application context for library code, as the running Application registered it in
 * AppContextHolder.
 */
public final class AppContext {

  private AppContext() {}

  public static Context getContext() {
    return AppContextHolder.appContext;
  }
}
