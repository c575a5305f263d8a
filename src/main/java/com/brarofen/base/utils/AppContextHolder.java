package com.brarofen.base.utils;

import android.content.Context;

/** Holds the application context for library code that has no context of its own. */
public final class AppContextHolder {

  public static Context appContext;

  private AppContextHolder() {}
}
