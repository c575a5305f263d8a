/*
 * Traffic report card holding a reporting window, whether the report is SERVER or LOCAL, a per-app
 * traffic list and two byte totals. The constructor tags it as a TRAFFIC card, and clone produces
 * a copy with its own list.
 */
package com.brarofen.xibaibai.model.card;

import com.brarofen.p4.model.TrafficAppInfo;

import java.util.ArrayList;
import java.util.List;

public class TrafficReportInfo extends BaseCardModel {

  public enum TrafficReportType {
    SERVER, LOCAL
  }

  private long reportEndTime;
  private long reportStartTime;
  private TrafficReportType reportType;
  private List<TrafficAppInfo> trafficApps;
  /**
   * Both totals start at zero and change only through their setters; nothing here sums them from
   * trafficApps.
   */
  private long totalBackgroundBytes = 0;
  private long totalMobileBytes = 0;

  public TrafficReportInfo() {
    setCardType(CardType.TRAFFIC);
  }

  /**
   * Builds a fresh instance instead of calling Object.clone, so no Cloneable is needed. The list
   * is copied but its TrafficAppInfo elements are shared. trafficApps must be non-null, because
   * the ArrayList copy constructor throws NullPointerException on null.
   */
  @Override
  public TrafficReportInfo clone() {
    TrafficReportInfo clone = new TrafficReportInfo();
    clone.setCreateTime(getCreateTime());
    clone.setReportType(reportType);
    clone.setReportStartTime(reportStartTime);
    clone.setReportEndTime(reportEndTime);
    clone.setTrafficApps(new ArrayList<TrafficAppInfo>(trafficApps));
    clone.setTotalBackgroundBytes(totalBackgroundBytes);
    clone.setTotalMobileBytes(totalMobileBytes);
    return clone;
  }

  public long getReportEndTime() {
    return reportEndTime;
  }

  public long getReportStartTime() {
    return reportStartTime;
  }

  public TrafficReportType getReportType() {
    return reportType;
  }

  public long getTotalBackgroundBytes() {
    return totalBackgroundBytes;
  }

  public long getTotalMobileBytes() {
    return totalMobileBytes;
  }

  public List<TrafficAppInfo> getTrafficApps() {
    return trafficApps;
  }

  public void setReportEndTime(long reportEndTime) {
    this.reportEndTime = reportEndTime;
  }

  public void setReportStartTime(long reportStartTime) {
    this.reportStartTime = reportStartTime;
  }

  public void setReportType(TrafficReportType reportType) {
    this.reportType = reportType;
  }

  public void setTotalBackgroundBytes(long totalBackgroundBytes) {
    this.totalBackgroundBytes = totalBackgroundBytes;
  }

  public void setTotalMobileBytes(long totalMobileBytes) {
    this.totalMobileBytes = totalMobileBytes;
  }

  public void setTrafficApps(List<TrafficAppInfo> trafficApps) {
    this.trafficApps = trafficApps;
  }

}
