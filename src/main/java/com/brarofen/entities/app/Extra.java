/*
 * Holds one AppOperatorRemark behind a getter and setter; the field has no initializer, so it is
 * null until set.
 */
package com.brarofen.entities.app;

import java.io.Serializable;

public class Extra implements Serializable {

  private AppOperatorRemark appOperatorRemark;

  public AppOperatorRemark getAppOperatorRemark() {
    return appOperatorRemark;
  }
  
  public void setAppOperatorRemark(AppOperatorRemark appOperatorRemark) {
    this.appOperatorRemark = appOperatorRemark;
  }
}
