/*
 * Models a coupon code with its prompt text, confirm action and a numeric status.
 */
package com.brarofen.p4.search.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;

public class CouponCodeInfo implements BaseModel, Serializable {

  public String couponCode;
  public String promptTitle;
  public String promptMsg;
  public String confirmAction;
  public int status;

  public enum CouponCodeStatus {
    AVAILABLE,
    LIMITED,
    FINISHED;

    /**
     * Maps by declaration order: 0 is AVAILABLE, 1 LIMITED, 2 FINISHED; negative or larger ids
     * give null.
     */
    public static CouponCodeStatus parseStatus(int id) {
      return  ((id >= 0) && (id < CouponCodeStatus.values().length))? CouponCodeStatus.values()[id] : null;
    }
  }
}
