package com.brarofen.base.utils;

import android.content.Context;

/** The application context for library code that has no context of its own. */
public final class ContextHolder {

  public static Context appContext;

  private ContextHolder() {}
}
