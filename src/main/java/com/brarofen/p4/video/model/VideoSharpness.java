/*
 * Lists three sharpness levels, each labelled with a localized string read through the application
 * context when the enum class is initialized, so that context must exist before first use.
 * getVideoSharpness upper-cases its input and returns the matching constant, or null for null or
 * unknown names.
 */
package com.brarofen.p4.video.model;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;

public enum VideoSharpness {
  NORMAL(PhoenixApplication.getAppContext().getString(R.string.sharpness_normal)),

  HIGH(PhoenixApplication.getAppContext().getString(R.string.sharpness_high)),

  SUPER(PhoenixApplication.getAppContext().getString(R.string.sharpness_super));

  private String chineseName;

  private VideoSharpness(String chineseName) {
    this.chineseName = chineseName;
  }

  public static VideoSharpness getVideoSharpness(String typeStr) {
    VideoSharpness t = null;
    if (typeStr != null) {
      String tempStr = typeStr.toUpperCase();
      try {
        t = valueOf(tempStr);
      } catch (IllegalArgumentException e) {

      }
    }
    return t;
  }

  /**
   * 中文描述名称
   */
  public final String getChineseName() {
    return this.chineseName;
  }
}
