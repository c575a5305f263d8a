/*
 * Wraps a server reply holding an error code, a message, an alert and a raw data string. That
 * string is decoded with Gson on request into an app-count or account shape.
 */
package com.brarofen.p4.app.freetraffic.http.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

public class CheckableResult implements ApiResult, Serializable {
  /**
   * The default of "1" makes a reply without an error field count as a failure, since isOkay
   * accepts only "0" or empty.
   */
  private String error = "1";
  private String data;
  private String msg;
  private String alert;

  public String getAlert() {
    return alert;
  }

  public String getMsg() {
    return msg;
  }

  public static class QueryAppData implements Serializable {
    private long accounts = 0;
    private long pns = 0;

    public long getAccounts() {
      return accounts;
    }

    public long getPns() {
      return pns;
    }
  }

  public static class QueryAccountData implements Serializable {
    private double balance = 0.0;
    private double traffic = 0.0;

    public double getBalance() {
      return balance;
    }

    public double getTraffic() {
      return traffic;
    }
  }

  public boolean isOkay() {
    return "0".equals(error) || TextUtils.isEmpty(error);
  }

  /**
   * Builds a new Gson for each call; malformed data yields null, and null data also decodes to
   * null.
   */
  public QueryAppData getQueryAppData() {
    try {
      Gson gson = new Gson();
      QueryAppData ret = gson.fromJson(data, QueryAppData.class);
      return ret;
    } catch (Exception e) {
      return null;
    }
  }

  public QueryAccountData getQueryAccountData() {
    try {
      Gson gson = new Gson();
      QueryAccountData ret = gson.fromJson(data, QueryAccountData.class);
      return ret;
    } catch (Exception e) {
      return null;
    }
  }
}
