package com.brarofen.p4.log;

import org.apache.http.NameValuePair;

import java.util.HashMap;

/**
 * Turns name-value pairs into the parameter map of a log event.
 */
public final class LogUtils {

  private LogUtils() {
  }

  public static HashMap<String, String> buildParams(NameValuePair[] pairs) {
    return LogHelper2.buildParams(pairs);
  }
}
