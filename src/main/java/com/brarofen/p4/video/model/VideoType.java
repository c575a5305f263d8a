/*
 * Lists the video categories used as tabs, each with a name string resource, a lowercase tab id
 * and its option fields. getVideoType matches the constant name ignoring case, while
 * getVideoTypeByTabId matches the tab id exactly. For example, "short" finds SHORT_VIDEO by tab id
 * but gives null from getVideoType, because the constant name is SHORT_VIDEO.
 */
package com.brarofen.p4.video.model;

import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.entities.app.TabCategory;
import com.brarofen.p4.video2.VideoOptionFields;

public enum VideoType implements TabCategory {

  TV(R.string.video_tab_tv, "tv", VideoOptionFields.VIDEO_TV_LITE),

  MOVIE(R.string.video_tab_movie, "movie", VideoOptionFields.VIDEO_MOVIE_LITE),

  VARIETY(R.string.video_tab_variety, "variety", VideoOptionFields.VIDEO_VARIETY_LITE),

  COMIC(R.string.video_tab_comic, "comic", VideoOptionFields.VIDEO_COMIC_LITE),

  SHORT_VIDEO(R.string.video_tab_short_video, "short", VideoOptionFields.VIDEO_SHORT_VIDEO_LITE);

  int nameResId;
  String tabId;
  VideoOptionFields optionFields;

  private VideoType(int nameResId, String tabId, VideoOptionFields optionFields) {
    this.nameResId = nameResId;
    this.tabId = tabId;
    this.optionFields = optionFields;
  }

  public static VideoType getVideoType(String typeStr) {
    VideoType t = null;
    if (!TextUtils.isEmpty(typeStr)) {
      String tempStr = typeStr.toUpperCase();
      try {
        t = valueOf(tempStr);
      } catch (IllegalArgumentException e) {

      }
    }
    return t;
  }

  /**
   * The comparison is case-sensitive, so "TV" returns null and only "tv" finds TV; an empty or
   * null id also gives null.
   */
  public static VideoType getVideoTypeByTabId(String tabId) {
    if (!TextUtils.isEmpty(tabId)) {
      for (VideoType videoType : VideoType.values()) {
        if (tabId.equals(videoType.getTabId())) {
          return videoType;
        }
      }
    }
    return null;
  }


  public final int getNameResId() {
    return nameResId;
  }

  public final VideoOptionFields getOptionFields() {
    return optionFields;
  }

  @Override
  public final String getTabId() {
    return tabId;
  }
}
