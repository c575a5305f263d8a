package com.brarofen.p4.log;

import java.util.HashMap;

/**
 * The parameter map of a status event: what happened and its detail.
 */
public final class LogParamHelper {

  private LogParamHelper() {
  }

  public static HashMap<String, String> buildParams(String status, String detail) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("status", status);
    params.put("detail", detail);
    return params;
  }
}
