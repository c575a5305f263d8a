package com.brarofen.p4.webdownload.util;

import com.brarofen.base.config.GlobalConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The names that a process using web download sets at start: its own process name (such a
 * process gets the secondary proxy), the vendor folder and the proxy cache folder under the app's
 * root folder.
 */
public final class ProcessNameProvider {

  static final String DEFAULT_VENDOR_NAME = "webdownload";
  static final String DEFAULT_PROXY_NAME = "cache";

  private static final List<String> processNames = new ArrayList<String>();
  private static String vendorName = DEFAULT_VENDOR_NAME;
  private static String proxyName = DEFAULT_PROXY_NAME;

  private ProcessNameProvider() {
  }

  public static synchronized void setProcessName(String processName) {
    if (!processNames.contains(processName)) {
      processNames.add(processName);
    }
  }

  public static synchronized List<String> getProcessNames() {
    return new ArrayList<String>(processNames);
  }

  public static synchronized void setVendorName(String name) {
    vendorName = name;
  }

  public static synchronized void setProxyName(String name) {
    proxyName = name;
  }

  public static synchronized String getBaseDir() {
    return GlobalConfig.getAppRootDir() + File.separator + vendorName;
  }

  public static synchronized String getCacheRootPath() {
    return getBaseDir() + File.separator + proxyName;
  }
}
