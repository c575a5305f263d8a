package com.brarofen.xibaibai.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.base.config.GlobalConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.brarofen.xibaibai.model.card.AppWashCardModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the wash keeps across starts: its cards, the platform signatures, the pirate and ad
 * counts, and when it last notified and last found something new.
 */
public final class WashDataStore {

  private static final String PREFERENCES = "xibaibai_wash_data";

  private static WashDataStore instance;

  private final Gson gson = new Gson();

  private WashDataStore() {}

  public static synchronized WashDataStore getInstance() {
    if (instance == null) {
      instance = new WashDataStore();
    }
    return instance;
  }

  private static SharedPreferences preferences() {
    return GlobalConfig.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }

  public HashSet<String> getKnownSignatures() {
    return new HashSet<String>(preferences().getStringSet("known_signatures",
        new HashSet<String>()));
  }

  public void saveKnownSignatures(Set<String> signatures) {
    preferences().edit().putStringSet("known_signatures", new HashSet<String>(signatures)).apply();
  }

  /** The saved cards; none when nothing was saved or the saved text no longer reads. */
  public List<AppWashCardModel> getCards() {
    String json = preferences().getString("cards", null);
    List<AppWashCardModel> cards = null;
    if (json != null) {
      try {
        cards = gson.fromJson(json, new TypeToken<List<AppWashCardModel>>() {}.getType());
      } catch (JsonParseException e) {
        cards = null;
      }
    }
    return cards == null ? new ArrayList<AppWashCardModel>() : cards;
  }

  public void saveCards(List<AppWashCardModel> cards) {
    String json;
    synchronized (cards) {
      json = gson.toJson(cards);
    }
    preferences().edit().putString("cards", json).apply();
  }

  public int getPirateCount() {
    return preferences().getInt("pirate_count", 0);
  }

  public void savePirateCount(int count) {
    preferences().edit().putInt("pirate_count", count).apply();
  }

  public int getAdCount() {
    return preferences().getInt("ad_count", 0);
  }

  public void saveAdCount(int count) {
    preferences().edit().putInt("ad_count", count).apply();
  }

  public long getNotificationTime() {
    return preferences().getLong("notification_time", 0L);
  }

  public void setNotificationTime(long time) {
    preferences().edit().putLong("notification_time", time).apply();
  }

  public long getNewResultTime() {
    return preferences().getLong("new_result_time", 0L);
  }

  public void setNewResultTime(long time) {
    preferences().edit().putLong("new_result_time", time).apply();
  }
}
