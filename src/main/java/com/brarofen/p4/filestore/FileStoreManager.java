package com.brarofen.p4.filestore;

import android.content.Context;

import com.brarofen.p4.configs.Config;

import java.io.File;

/**
 * Creates the store's folders on external storage (one per content kind under the app's root
 * folder) so that downloads and exports have a place to go.
 */
public final class FileStoreManager {

  private static Context appContext;

  private FileStoreManager() {
  }

  public static synchronized void init(Context context) {
    appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    for (Config.ContentDir dir : Config.ContentDir.values()) {
      getDir(dir);
    }
  }

  /**
   * The folder of one content kind, created when missing; null when it can't be made (no
   * external storage).
   */
  public static File getDir(Config.ContentDir dir) {
    File file = new File(Config.getExternalPath(dir));
    if (!file.isDirectory() && !file.mkdirs()) {
      return null;
    }
    return file;
  }

  public static boolean isInitialized() {
    return appContext != null;
  }
}
