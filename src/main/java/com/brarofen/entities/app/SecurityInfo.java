/*
 * Serializable record of a status, a provider and failure text, exposed through getters only. Each
 * field stays null until assigned.
 */
package com.brarofen.entities.app;

import java.io.Serializable;

public class SecurityInfo implements Serializable {
  
  private String status;
  private String provider;
  private String failedInfo;
  
  public String getStatus() {
    return this.status;
  }
  
  public String getProvider() {
    return this.provider;
  }
  
  public String getFailedInfo() {
    return this.failedInfo;
  }
}
