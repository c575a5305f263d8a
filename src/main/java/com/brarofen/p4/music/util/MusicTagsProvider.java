package com.brarofen.p4.music.util;

import com.brarofen.p4.configs.Config;

/**
 * The tags the user picked for instant play, kept in the preferences as a bit mask: one bit per
 * tag index.
 */
public final class MusicTagsProvider {
  private static final String KEY_SELECTED_TAGS = "music_inst_play_selected_tags";

  private MusicTagsProvider() {
  }

  public static int getSelectedTags() {
    return Config.getPreferences().getInt(KEY_SELECTED_TAGS, 0);
  }

  public static void setSelectedTags(int selectedTags) {
    Config.getPreferences().edit().putInt(KEY_SELECTED_TAGS, selectedTags).apply();
  }
}
