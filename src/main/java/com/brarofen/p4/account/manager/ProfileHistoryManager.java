package com.brarofen.p4.account.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brarofen.p4.configs.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's history: the videos played or downloaded on this device, newest first, each once,
 * at most {@link #MAX_HISTORY} of them, kept in the preferences.
 */
public final class ProfileHistoryManager {

  private static final String KEY_VIDEO_HISTORY = "profile_video_history";
  private static final int MAX_HISTORY = 100;
  private static ProfileHistoryManager instance;

  /** Told when the user's app or game history changes. */
  public interface AppHistoryObserver {
    void onAppHistoryChanged();
  }

  /** Told when the user's video history changes. */
  public interface VideoHistoryObserver {
    void onVideoHistoryChanged();
  }

  private final List<AppHistoryObserver> appObservers =
      new CopyOnWriteArrayList<AppHistoryObserver>();
  private final List<VideoHistoryObserver> videoObservers =
      new CopyOnWriteArrayList<VideoHistoryObserver>();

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
    for (VideoHistoryObserver observer : videoObservers) {
      observer.onVideoHistoryChanged();
    }
  }

  public void addAppHistoryObserver(AppHistoryObserver observer) {
    appObservers.add(observer);
  }

  public void addVideoHistoryObserver(VideoHistoryObserver observer) {
    videoObservers.add(observer);
  }

  public void removeAppHistoryObserver(AppHistoryObserver observer) {
    appObservers.remove(observer);
  }

  public void removeVideoHistoryObserver(VideoHistoryObserver observer) {
    videoObservers.remove(observer);
  }
}
