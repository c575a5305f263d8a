// Stand-in for Umeng analytics (com.umeng.analytics.AnalyticsConfig): settings of an outside
// analytics service that records nothing here.
package com.umeng.analytics;

public class AnalyticsConfig {

  public static void setChannel(String channel) {
  }

  public static void enableEncrypt(boolean encrypt) {
  }
}
