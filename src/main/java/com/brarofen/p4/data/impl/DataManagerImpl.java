package com.brarofen.p4.data.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brarofen.p4.data.DataManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the chosen city in its own preferences and tells the listeners when it changes.
 */
public class DataManagerImpl implements DataManager {

  static final String PREFS = "p4_data_manager";
  static final String KEY_CITY = "city_name";

  private final SharedPreferences preferences;
  private final List<DataChangeListener> listeners =
      new CopyOnWriteArrayList<DataChangeListener>();

  public DataManagerImpl(Context context) {
    preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  @Override
  public String getCity() {
    return getCityName();
  }

  @Override
  public String getCityName() {
    return preferences.getString(KEY_CITY, "");
  }

  @Override
  public String getQueryParam() {
    String city = getCityName();
    return TextUtils.isEmpty(city) ? "" : "city=" + city;
  }

  @Override
  public void setCityName(String cityName) {
    preferences.edit().putString(KEY_CITY, cityName).apply();
    for (DataChangeListener listener : listeners) {
      listener.onCityChanged(cityName);
    }
  }

  @Override
  public void registerListener(DataChangeListener listener) {
    listeners.add(listener);
  }

  @Override
  public void unregisterListener(DataChangeListener listener) {
    listeners.remove(listener);
  }
}
