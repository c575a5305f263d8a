/*
 * A TagInfo that also carries an int icon resource value, which can be read and set.
 */
package com.brarofen.entities.app;

public class RecommendAppCategoryInfo extends TagInfo {
  
  private int iconRes;
  
  public int getIconRes() {
    return iconRes;
  }
  
  public void setIconRes(int iconRes) {
    this.iconRes = iconRes;
  }
}
