/*
 * Shared constants: plugin name strings and platform release numbers.
 */
package com.brarofen.plugin.bridge;

public final class PluginDefine {

  public final static String WALKMAN = "walkman";
  public final static String AUTOINSTALL = "autoinstall";
  public final static String SYNC = "sync";
  public final static String QR = "qr";
  public final static String UI = "ui";
  public final static String PAY = "pay";

  public static final class PLATFORM {
    private static int loadVersionInt() {
      return VERSION_CODES.RELEASE_11;
    }

    /**
     * Set through a method call, so unlike the VERSION_CODES fields it is not a compile-time
     * constant and is read at run time rather than inlined into callers; its value is 11.
     */
    public static final int VERSION_INT = loadVersionInt();

    public static final class VERSION_CODES {
      public static final int RELEASE_2 = 2;
      public static final int RELEASE_3 = 3;
      public static final int RELEASE_4 = 4;
      public static final int RELEASE_5 = 5;
      public static final int RELEASE_6 = 6;
      public static final int RELEASE_7 = 7;
      public static final int RELEASE_8 = 8;
      public static final int RELEASE_9 = 9;
      public static final int RELEASE_10 = 10;
      public static final int RELEASE_11 = 11;
    }
  }

}
