package com.brarofen.xibaibai.controller;

import com.brarofen.p4.model.TrafficAppInfo;

import java.util.Comparator;

/**
 * Orders apps by the mobile data they spent, the biggest spender first.
 */
public final class TrafficAppComparators {

  private TrafficAppComparators() {}

  public static final Comparator<TrafficAppInfo> totalMobileComparator =
      new Comparator<TrafficAppInfo>() {
        @Override
        public int compare(TrafficAppInfo first, TrafficAppInfo second) {
          return Long.compare(second.getTotalMobileBytes(), first.getTotalMobileBytes());
        }
      };

  public static final Comparator<TrafficAppInfo> backgroundMobileComparator =
      new Comparator<TrafficAppInfo>() {
        @Override
        public int compare(TrafficAppInfo first, TrafficAppInfo second) {
          return Long.compare(second.getBackgroundMobileBytes(), first.getBackgroundMobileBytes());
        }
      };
}
