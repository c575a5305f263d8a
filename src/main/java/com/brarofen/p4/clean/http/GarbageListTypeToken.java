package com.brarofen.p4.clean.http;

import com.brarofen.p4.clean.http.model.GarbageBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The Gson type of the server's garbage rule list. */
final class GarbageListTypeToken extends TypeToken<List<GarbageBean>> {

  GarbageListTypeToken(GarbageOnlineConfig config) {
  }
}
