package com.brarofen.p4.log;

import org.apache.http.NameValuePair;

import java.util.HashMap;

/**
 * The parameter map of a log event, from name-value pairs.
 */
public final class EventParams {

  private EventParams() {
  }

  public static HashMap<String, String> of(NameValuePair... pairs) {
    return LogHelper2.buildParams(pairs);
  }
}
