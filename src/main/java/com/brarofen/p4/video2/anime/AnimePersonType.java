/*
 * Labels anime staff roles, each constant carrying a display string read from app resources. The
 * strings are resolved once, when the enum class is first initialized. So the application context
 * must already exist at that point, and the labels stay in the locale active at that moment.
 */
package com.brarofen.p4.video2.anime;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;

public enum AnimePersonType
{
  ORIGINAL(PhoenixApplication.getAppContext().getString(R.string.video_anime_original_name)), SUPERVISOR(PhoenixApplication.getAppContext().getString(R.string.video_anime_supervisor_name)), CHARACTER(PhoenixApplication.getAppContext().getString(R.string.video_anime_charater_name)), MUSIC_SUPERVISIONS(PhoenixApplication.getAppContext().getString(R.string.video_anime_music_supervisor_name)), THEME_SINGER(PhoenixApplication.getAppContext().getString(R.string.video_anime_theme_singer_name)), CREATIVE(PhoenixApplication.getAppContext().getString(R.string.video_anime_creative_name)), SEIYU(PhoenixApplication.getAppContext().getString(R.string.video_anime_seiyu_name));

  private String chineseName;

  private AnimePersonType(String chineseName)
  {
    this.chineseName = chineseName;
  }

  public final String getChineseName()
  {
    return this.chineseName;
  }
}
