package com.brarofen.base.dexs;

import android.content.Context;

import com.brarofen.base.log.Log;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Puts the classes of a dex or apk file in front of the context's class loader, so that classes
 * split off the main dex can be loaded by name.
 */
public final class ContextClassLoaderUtility {

  private static final String TAG = "ContextClassLoader";

  private ContextClassLoaderUtility() {}

  /** True when the file's classes were joined in; false when there is no such file or it fails. */
  public static boolean inject(Context context, String dexPath) {
    if (dexPath == null || !new File(dexPath).isFile()) {
      return false;
    }
    ClassLoader loader = context.getClassLoader();
    try {
      File optimizedDir = context.getDir("dex_opt", Context.MODE_PRIVATE);
      DexClassLoader dexLoader = new DexClassLoader(dexPath, optimizedDir.getAbsolutePath(),
          null, loader.getParent());
      Field parent = ClassLoader.class.getDeclaredField("parent");
      parent.setAccessible(true);
      parent.set(loader, dexLoader);
      return true;
    } catch (Throwable e) {
      Log.w(TAG, "inject " + dexPath + " failed: " + e);
      return false;
    }
  }
}
