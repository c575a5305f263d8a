/*
 * Reply to an exchange call with data and message; isOkay accepts an error of "0" or empty, and a
 * missing error defaults to failure.
 */
package com.brarofen.p4.app.freetraffic.http.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ExchangeResult implements ApiResult, Serializable {

  private String error = "1";
  private String data;
  private String msg;

  public String getData() {
    return data;
  }

  public String getMsg() {
    return msg;
  }

  public boolean isOkay() {
    return "0".equals(error) || TextUtils.isEmpty(error);
  }
}
