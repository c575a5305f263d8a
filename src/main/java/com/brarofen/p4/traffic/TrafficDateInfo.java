/*
 * Serializable holder of mobile data counts for one date, total bytes and background bytes. Plain
 * accessors set and read them, with no check between the two counts.
 */
package com.brarofen.p4.traffic;

import java.io.Serializable;
import java.util.Date;

public class TrafficDateInfo implements Serializable {
  private long backgroundMobileBytes;

  private Date date;

  private long totalMobileBytes;


  public long getBackgroundMobileBytes() {
    return backgroundMobileBytes;
  }

  public Date getDate() {
    return date;
  }

  public long getTotalMobileBytes() {
    return totalMobileBytes;
  }

  public void setBackgroundMobileBytes(long backgroundMobileBytes) {
    this.backgroundMobileBytes = backgroundMobileBytes;
  }

  public void setDate(Date date) {
    this.date = date;
  }

  public void setTotalMobileBytes(long totalMobileBytes) {
    this.totalMobileBytes = totalMobileBytes;
  }

}
