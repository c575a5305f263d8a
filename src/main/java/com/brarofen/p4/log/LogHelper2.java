package com.brarofen.p4.log;

import com.brarofen.appmanager.LocalAppInfo;

import org.apache.http.NameValuePair;

import java.util.HashMap;

/**
 * Builds the parameter maps that go with named log events.
 */
public final class LogHelper2 {

  private LogHelper2() {
  }

  /**
   * One entry a pair, in order; a later pair with the same name replaces the earlier one.
   */
  public static HashMap<String, String> buildParams(NameValuePair... pairs) {
    HashMap<String, String> params = new HashMap<String, String>();
    if (pairs != null) {
      for (NameValuePair pair : pairs) {
        if (pair != null) {
          params.put(pair.getName(), pair.getValue());
        }
      }
    }
    return params;
  }

  public static HashMap<String, String> toParams(NameValuePair... pairs) {
    return buildParams(pairs);
  }

  public static HashMap<String, String> toMap(NameValuePair[] pairs) {
    return buildParams(pairs);
  }

  public static HashMap<String, String> toParamMap(NameValuePair[] pairs) {
    return buildParams(pairs);
  }

  public static HashMap<String, String> buildParams(String action, int type) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("action", action);
    params.put("type", String.valueOf(type));
    return params;
  }

  public static HashMap<String, String> buildParams(LocalAppInfo appInfo, boolean important) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("package_name", appInfo.getPackageName());
    params.put("important", String.valueOf(important));
    return params;
  }

  public static HashMap<String, String> buildExtra(String extra) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("extra", extra);
    return params;
  }

  public static HashMap<String, String> buildExtra(String extra, String url) {
    HashMap<String, String> params = buildExtra(extra);
    params.put("url", url);
    return params;
  }

  public static HashMap<String, String> buildSourceExtra(String source) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("source", source);
    return params;
  }

  public static HashMap<String, String> buildSwitchExtra(boolean on) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("switch", on ? "on" : "off");
    return params;
  }
}
