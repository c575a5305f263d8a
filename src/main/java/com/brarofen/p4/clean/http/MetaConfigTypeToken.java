package com.brarofen.p4.clean.http;

import com.brarofen.p4.clean.http.model.MetaConfig;
import com.google.gson.reflect.TypeToken;

/** The Gson type of the server's clean meta data. */
final class MetaConfigTypeToken extends TypeToken<MetaConfig> {

  MetaConfigTypeToken(GarbageOnlineConfig config) {
  }
}
