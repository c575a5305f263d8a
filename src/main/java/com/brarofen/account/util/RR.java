package com.brarofen.account.util;

import android.content.Context;

/**
 * Finds the account library's resources by name in the host application's package, for hosts
 * whose R class differs from the library's.
 */
public class RR {

  private static Context context;

  private RR() {}

  public static void init(Context appContext) {
    context = appContext;
  }

  public static int getId(String type, String name) {
    return context == null ? 0
        : context.getResources().getIdentifier(name, type, context.getPackageName());
  }
}
