// Stand-in for Umeng feedback's resource helper (com.umeng.fb.util.Res): the feedback SDK's own
// resources don't exist here, so the package it would look them up in is only kept.
package com.umeng.fb.util;

public class Res {
  private static String packageName;

  public static void setPackageName(String name) {
    packageName = name;
  }
}
