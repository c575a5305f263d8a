package com.brarofen.p4.http.json;

import com.google.gson.Gson;

/**
 * The store's one shared Gson.
 */
public final class GsonHolder {

  private static final Gson gson = new Gson();

  private GsonHolder() {
  }

  public static Gson getGson() {
    return gson;
  }
}
