package com.brarofen.p4.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.p4.offline.push.PushStore;

/**
 * The push store in the app's preferences.
 */
final class PushStoreImpl implements PushStore {

  private static final String KEY_LAST_RECEIVED_TIME = "push_last_received_time";

  private final SharedPreferences preferences;

  PushStoreImpl(Context context) {
    preferences = context.getSharedPreferences("push", Context.MODE_PRIVATE);
  }

  @Override
  public long getLastReceivedTime() {
    return preferences.getLong(KEY_LAST_RECEIVED_TIME, 0);
  }

  @Override
  public void setLastReceivedTime(long time) {
    preferences.edit().putLong(KEY_LAST_RECEIVED_TIME, time).apply();
  }
}
