/*
 * Serializable pair of total and weekly count strings, with package-private fields and getters
 * only.
 */
package com.brarofen.entities.app;

import java.io.Serializable;

public class StatLiteInfo implements Serializable {
  
  String totalStr;
  String weeklyStr;
  
  public String getTotalStr() {
    return totalStr;
  }
  
  public String getWeeklyStr() {
    return weeklyStr;
  }
  
}
