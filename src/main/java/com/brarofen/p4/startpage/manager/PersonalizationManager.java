package com.brarofen.p4.startpage.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.p4.PhoenixApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The interests chosen on the personalization page. A choice is pending until the page is saved
 * (commitChanges keeps it) or cancelled (discardChanges drops it); an interest never chosen keeps
 * the selection the server gave it.
 */
public final class PersonalizationManager {

  private static final String PREFERENCES = "personalization";
  private static PersonalizationManager instance;

  private final Map<String, Boolean> pending = new HashMap<String, Boolean>();

  private PersonalizationManager() {}

  public static synchronized PersonalizationManager getInstance() {
    if (instance == null) {
      instance = new PersonalizationManager();
    }
    return instance;
  }

  private static SharedPreferences preferences() {
    return PhoenixApplication.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }

  private static String key(String category, String interest) {
    return category + "/" + interest;
  }

  public synchronized boolean isSelected(String category, String interest, boolean serverSelected) {
    String key = key(category, interest);
    Boolean choice = pending.get(key);
    if (choice != null) {
      return choice;
    }
    return preferences().getBoolean(key, serverSelected);
  }

  public synchronized void setSelected(String category, String interest, boolean selected) {
    pending.put(key(category, interest), selected);
  }

  public synchronized void discardChanges() {
    pending.clear();
  }

  public synchronized void commitChanges() {
    SharedPreferences.Editor editor = preferences().edit();
    for (Map.Entry<String, Boolean> choice : pending.entrySet()) {
      editor.putBoolean(choice.getKey(), choice.getValue());
    }
    editor.apply();
    pending.clear();
  }
}
