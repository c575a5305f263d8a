package com.brarofen.xibaibai.model.http;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Apps of this device that are copies of one app: the same name under several packages.
 */
public class SimilarGroup implements Serializable {
  private final List<WashApp> apps = new ArrayList<WashApp>();

  public List<WashApp> getApps() {
    return apps;
  }
}
