package com.brarofen.xibaibai.util;

import java.util.HashMap;

/**
 * Parameters of the wash's analytics events.
 */
public final class WashEventParams {

  private WashEventParams() {}

  /**
   * {"size": n}, for example a wash that added 3 results.
   */
  public static HashMap<String, String> ofSize(int size) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("size", String.valueOf(size));
    return params;
  }
}
