/*
 * Maps a name, ignoring case, to the single ANIME constant; an empty, null or unknown string gives
 * null.
 */
package com.brarofen.p4.video.model;

import android.text.TextUtils;

/**
 * 视频子类型
 */
public enum VideoSubType {
  ANIME;
  
  public static VideoSubType getVideoSubType(String typeStr) {
    VideoSubType t = null;
    if (!TextUtils.isEmpty(typeStr)) {
      String tempStr = typeStr.toUpperCase();
      try {
        t = valueOf(tempStr);
      } catch (IllegalArgumentException e) {

      }
    }

    return t;
  }
}
