package com.brarofen.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;
import java.util.Set;

/** SharedPreferences that also keep objects, as JSON. */
public class Preferences implements SharedPreferences {

  private static final Gson GSON = new Gson();

  private final SharedPreferences preferences;

  private Preferences(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  /** The preferences file of that name. */
  public static Preferences getById(Context context, String id) {
    return new Preferences(context.getSharedPreferences(id, Context.MODE_PRIVATE));
  }

  /**
   * The object stored under the key, or the fallback when there is none or it can't be read; the
   * type may be generic, such as a list of some class.
   */
  public <T> T getObject(String key, java.lang.reflect.Type type, T fallback) {
    String json = preferences.getString(key, null);
    if (json == null) {
      return fallback;
    }
    try {
      T value = GSON.fromJson(json, type);
      return value == null ? fallback : value;
    } catch (JsonSyntaxException e) {
      return fallback;
    }
  }

  public <T> T getObject(String key, Class<T> type, T fallback) {
    return getObject(key, (java.lang.reflect.Type) type, fallback);
  }

  @Override
  public Editor edit() {
    return new Editor(preferences.edit());
  }

  @Override
  public Map<String, ?> getAll() {
    return preferences.getAll();
  }

  @Override
  public String getString(String key, String defValue) {
    return preferences.getString(key, defValue);
  }

  @Override
  public Set<String> getStringSet(String key, Set<String> defValues) {
    return preferences.getStringSet(key, defValues);
  }

  @Override
  public int getInt(String key, int defValue) {
    return preferences.getInt(key, defValue);
  }

  @Override
  public long getLong(String key, long defValue) {
    return preferences.getLong(key, defValue);
  }

  @Override
  public float getFloat(String key, float defValue) {
    return preferences.getFloat(key, defValue);
  }

  @Override
  public boolean getBoolean(String key, boolean defValue) {
    return preferences.getBoolean(key, defValue);
  }

  @Override
  public boolean contains(String key) {
    return preferences.contains(key);
  }

  @Override
  public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    preferences.registerOnSharedPreferenceChangeListener(listener);
  }

  @Override
  public void unregisterOnSharedPreferenceChangeListener(
      OnSharedPreferenceChangeListener listener) {
    preferences.unregisterOnSharedPreferenceChangeListener(listener);
  }

  /** An editor that also stores objects. */
  public static class Editor implements SharedPreferences.Editor {
    private final SharedPreferences.Editor editor;

    Editor(SharedPreferences.Editor editor) {
      this.editor = editor;
    }

    public Editor putObject(String key, Object value) {
      editor.putString(key, value == null ? null : GSON.toJson(value));
      return this;
    }

    @Override
    public Editor putString(String key, String value) {
      editor.putString(key, value);
      return this;
    }

    @Override
    public Editor putStringSet(String key, Set<String> values) {
      editor.putStringSet(key, values);
      return this;
    }

    @Override
    public Editor putInt(String key, int value) {
      editor.putInt(key, value);
      return this;
    }

    @Override
    public Editor putLong(String key, long value) {
      editor.putLong(key, value);
      return this;
    }

    @Override
    public Editor putFloat(String key, float value) {
      editor.putFloat(key, value);
      return this;
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
      editor.putBoolean(key, value);
      return this;
    }

    @Override
    public Editor remove(String key) {
      editor.remove(key);
      return this;
    }

    @Override
    public Editor clear() {
      editor.clear();
      return this;
    }

    @Override
    public boolean commit() {
      return editor.commit();
    }

    @Override
    public void apply() {
      editor.apply();
    }
  }
}
