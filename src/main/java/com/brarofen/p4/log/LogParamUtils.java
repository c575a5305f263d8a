package com.brarofen.p4.log;

import java.util.HashMap;

/**
 * The parameter map of a log event with a single entry.
 */
public final class LogParamUtils {

  private LogParamUtils() {
  }

  public static HashMap<String, String> buildParams(String name, String value) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put(name, value);
    return params;
  }
}
