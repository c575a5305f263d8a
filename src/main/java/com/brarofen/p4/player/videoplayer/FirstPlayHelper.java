package com.brarofen.p4.player.videoplayer;

import android.app.Activity;
import android.content.Context;

/** Remembers that the player has played a video for the first time on this device. */
public final class FirstPlayHelper {

  private static final String PREFERENCES = "video_player";
  private static final String KEY_FIRST_PLAY_DONE = "first_play_done";

  private FirstPlayHelper() {
  }

  public static void onFirstPlay(Activity activity) {
    if (activity == null) {
      return;
    }
    activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
        .putBoolean(KEY_FIRST_PLAY_DONE, true).apply();
  }
}
