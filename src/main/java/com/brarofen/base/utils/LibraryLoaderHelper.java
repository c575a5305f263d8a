package com.brarofen.base.utils;

import android.content.Context;

import com.brarofen.base.log.Log;

public final class LibraryLoaderHelper {

  private LibraryLoaderHelper() {}

  /** Loads the native library; false instead of a crash when it can't be loaded. */
  public static boolean loadLibrarySafety(Context context, String name) {
    try {
      System.loadLibrary(name);
      return true;
    } catch (UnsatisfiedLinkError e) {
      Log.w("LibraryLoader", "can't load " + name + ": " + e.getMessage());
      return false;
    } catch (SecurityException e) {
      return false;
    }
  }
}
