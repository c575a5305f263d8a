package com.brarofen.p4.clean.storage;

import com.brarofen.base.utils.KeyUtils;

/**
 * The keys under which the rule server knows packages and storage-relative paths: their MD5.
 */
public final class Md5Helper {

  private Md5Helper() {}

  public static String packageNameMd5(String packageName) {
    return KeyUtils.fromPackageName(packageName);
  }

  public static String pathMd5(String path) {
    return KeyUtils.fromPath(path);
  }
}
