package com.ixvilin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvilin.app.IxviLinApplication;

/**
 * The cleaner's own settings, kept in one preferences file.
 */
public class PreferenceUtils {

    private static SharedPreferences prefs() {
        return IxviLinApplication.getInstance().getSharedPreferences("ixvilin", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void put(String key, long value) {
        putLong(key, value);
    }
}
