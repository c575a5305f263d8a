package com.brarofen.comm.ftp;

import android.content.Context;

import java.io.File;

/**
 * The file service's context and the folder that FTP sessions see as "/".
 */
public final class ContextHolder {

  private static Context context;
  private static File rootDirectory = new File("/");

  private ContextHolder() {
  }

  public static synchronized Context getContext() {
    return context;
  }

  public static synchronized void setContext(Context value) {
    context = value;
  }

  public static synchronized File getRootDirectory() {
    return rootDirectory;
  }

  public static synchronized void setRootDirectory(File directory) {
    rootDirectory = directory;
  }
}
