package com.brarofen.base.config;

import android.content.Context;

/**
 * Process-wide settings of the libraries: the application context, the app's root folder, the
 * debug switch, and the server that stands in for the web APIs in tests and tries.
 */
public final class GlobalConfig {

  /**
   * The setting that points the HTTP clients at the stand-in server: its base URL, such as
   * "http://127.0.0.1:34567". Unset, the clients call the hosts their URLs name.
   */
  public static final String SERVER_PROPERTY = "ixvilin.stub.server";

  private static Context appContext;
  private static String appRootDir;
  private static boolean debug;

  private GlobalConfig() {}

  /** Each program's Application sets it here; the cleaner also sets it in AppContextHolder. */
  public static Context getAppContext() {
    return appContext != null ? appContext : com.brarofen.base.utils.AppContextHolder.appContext;
  }

  public static void setAppContext(Context context) {
    appContext = context == null ? null : context.getApplicationContext() != null
        ? context.getApplicationContext() : context;
  }

  public static String getAppRootDir() {
    return appRootDir;
  }

  public static void setAppRootDir(String rootDir) {
    appRootDir = rootDir;
  }

  public static boolean isDebug() {
    return debug;
  }

  public static void setDebug(boolean isDebug) {
    debug = isDebug;
  }

  /** The stand-in server's base URL, or null when requests go to their own hosts. */
  public static String getServer() {
    String server = System.getProperty(SERVER_PROPERTY);
    return server == null || server.isEmpty() ? null : server;
  }

  public static boolean isLoopbackHost(String host) {
    return host == null || host.equals("localhost") || host.startsWith("127.")
        || host.equals("::1") || host.equals("[::1]");
  }

  /**
   * The URL to call: unchanged, or with the stand-in server in place of its scheme, host and port
   * when that server is set.
   */
  public static String resolveUrl(String url) {
    String server = getServer();
    if (server == null || url == null) {
      return url;
    }
    int schemeEnd = url.indexOf("://");
    if (schemeEnd < 0) {
      return url;
    }
    int pathStart = url.indexOf('/', schemeEnd + 3);
    String authority = pathStart < 0 ? url.substring(schemeEnd + 3)
        : url.substring(schemeEnd + 3, pathStart);
    int query = authority.indexOf('?');
    if (query >= 0) {
      pathStart = schemeEnd + 3 + query;
      authority = authority.substring(0, query);
    }
    String host = authority.contains("@") ? authority.substring(authority.indexOf('@') + 1)
        : authority;
    if (host.startsWith("[")) {
      host = host.substring(0, host.indexOf(']') + 1);
    } else if (host.contains(":")) {
      host = host.substring(0, host.indexOf(':'));
    }
    if (isLoopbackHost(host)) {
      return url;
    }
    return server + (pathStart < 0 ? "/" : url.substring(pathStart));
  }
}
