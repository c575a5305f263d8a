package com.brarofen.p4.connection.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The computers this phone trusts for the PC connection (their ids, kept in preferences).
 */
public final class ConnectionUtils {

  static final String PREFS = "connection";
  static final String KEY_TRUSTED = "trusted_devices";

  private ConnectionUtils() {
  }

  private static SharedPreferences preferences(Context context) {
    return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  public static boolean hasTrustedDevices(Context context) {
    return !preferences(context).getStringSet(KEY_TRUSTED, Collections.<String>emptySet()).isEmpty();
  }

  public static void addTrustedDevice(Context context, String deviceId) {
    Set<String> devices = new HashSet<String>(
        preferences(context).getStringSet(KEY_TRUSTED, Collections.<String>emptySet()));
    devices.add(deviceId);
    preferences(context).edit().putStringSet(KEY_TRUSTED, devices).apply();
  }

  public static void clearTrustedDevices(Context context) {
    preferences(context).edit().remove(KEY_TRUSTED).apply();
  }
}
