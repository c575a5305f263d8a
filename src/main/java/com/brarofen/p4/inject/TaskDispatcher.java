package com.brarofen.p4.inject;

import android.content.Context;

import java.io.File;

/**
 * Names the dex files that the loader modules unpack under the app's files folder: the base
 * module and the optional music module.
 */
public final class TaskDispatcher {

  static final String DEX_DIR = "dex";

  private TaskDispatcher() {
  }

  public static InjectionTarget getBaseTarget(Context context) {
    return new InjectionTarget(dexFile(context, "base.jar"));
  }

  public static InjectionTarget getMusicTarget(Context context) {
    return new SpecialInjectionTarget(dexFile(context, "music.jar"));
  }

  private static String dexFile(Context context, String name) {
    return new File(new File(context.getFilesDir(), DEX_DIR), name).getAbsolutePath();
  }
}
