package com.brarofen.utils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;

/**
 * The cookies the app's web API answers set, kept for the process; installed as the default
 * CookieHandler so URL connections store into it.
 */
public final class CookieStore2 {

  private static CookieStore2 instance;

  private final CookieManager manager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

  private CookieStore2() {
    if (CookieHandler.getDefault() == null) {
      CookieHandler.setDefault(manager);
    }
  }

  public static synchronized CookieStore2 getInstance() {
    if (instance == null) {
      instance = new CookieStore2();
    }
    return instance;
  }

  /** The kept cookies as a Cookie header: "name=value; name2=value2". */
  public String getCookie() {
    StringBuilder builder = new StringBuilder();
    for (HttpCookie cookie : manager.getCookieStore().getCookies()) {
      if (builder.length() > 0) {
        builder.append("; ");
      }
      builder.append(cookie.getName()).append('=').append(cookie.getValue());
    }
    return builder.toString();
  }
}
