package com.brarofen.p4;

import android.os.Environment;

import java.io.File;

/**
 * Checks that external storage is mounted and writable before a cache folder is put there.
 */
public final class ExternalStorageCheck {

  private ExternalStorageCheck() {
  }

  public static final class Builder {

    public final boolean check() {
      if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
        return false;
      }
      File dir = Environment.getExternalStorageDirectory();
      return dir != null && dir.canWrite();
    }
  }
}
