/*
 * Wraps a list of AppLiteInfo entries behind a getter; the field has no initializer, so it starts
 * null.
 */
package com.brarofen.entities.app;

import java.io.Serializable;
import java.util.List;

public class CommonAppsInfo implements Serializable {

  private List<AppLiteInfo> apps;
  
  public List<AppLiteInfo> getApps() {
    return apps;
  }

}
