package com.brarofen.comm.ftp;

import android.content.Context;

/**
 * Intent extras that configure the file service, and its defaults.
 */
public final class FtpConstants {

  public static final String EXTRA_USERNAME = "com.brarofen.comm.ftp.USERNAME";
  public static final String EXTRA_PASSWORD = "com.brarofen.comm.ftp.PASSWORD";
  public static final String EXTRA_PORT = "com.brarofen.comm.ftp.PORT";
  public static final String EXTRA_PASSIVE_PORT = "com.brarofen.comm.ftp.PASSIVE_PORT";
  public static final String EXTRA_IDLE_TIMEOUT = "com.brarofen.comm.ftp.IDLE_TIMEOUT";
  public static final String EXTRA_ENCODING = "com.brarofen.comm.ftp.ENCODING";

  /**
   * Seconds a session may stay silent before it is closed.
   */
  public static final int DEFAULT_IDLE_TIMEOUT = 600;

  public static final int PREFERENCES_MODE = Context.MODE_PRIVATE;

  private FtpConstants() {
  }
}
