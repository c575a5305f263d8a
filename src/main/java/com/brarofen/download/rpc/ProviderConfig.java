package com.brarofen.download.rpc;

/**
 * Authorities of the downloads: the package authority (the store's package name) also names the
 * store's folder on external storage.
 */
public final class ProviderConfig {

  public static final String DOWNLOAD_PROVIDER_AUTHORITY = "com.brarofen.phoenix2.download";
  public static final String DOWNLOAD_PACKAGE_PROVIDER_AUTHORITY = "com.brarofen.phoenix2";

  private ProviderConfig() {
  }
}
