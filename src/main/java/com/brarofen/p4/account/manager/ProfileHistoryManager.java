package com.brarofen.p4.account.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brarofen.p4.configs.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's history: the videos played or downloaded on this device, newest first, each once,
 * at most {@link #MAX_HISTORY} of them, kept in the preferences.
 */
public final class ProfileHistoryManager {

  private static final String KEY_VIDEO_HISTORY = "profile_video_history";
  private static final int MAX_HISTORY = 100;
  private static ProfileHistoryManager instance;

  private ProfileHistoryManager() {
  }

  public static synchronized ProfileHistoryManager getInstance() {
    if (instance == null) {
      instance = new ProfileHistoryManager();
    }
    return instance;
  }

  public synchronized void addVideoHistory(long videoId) {
    List<String> ids = new ArrayList<String>();
    ids.add(String.valueOf(videoId));
    SharedPreferences preferences = Config.getPreferences();
    for (String id : preferences.getString(KEY_VIDEO_HISTORY, "").split(",")) {
      if (!id.isEmpty() && !ids.contains(id) && ids.size() < MAX_HISTORY) {
        ids.add(id);
      }
    }
    preferences.edit().putString(KEY_VIDEO_HISTORY, TextUtils.join(",", ids)).apply();
  }
}
