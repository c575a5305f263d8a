package com.brarofen.p4.data;

/**
 * The user's location data that the store's lists are filtered by.
 */
public interface DataManager {

  interface DataChangeListener {
    void onCityChanged(String cityName);
  }

  String getCity();

  String getCityName();

  /**
   * The query parameter that passes the city to the web API; empty when no city is set.
   */
  String getQueryParam();

  void setCityName(String cityName);

  void registerListener(DataChangeListener listener);

  void unregisterListener(DataChangeListener listener);
}
