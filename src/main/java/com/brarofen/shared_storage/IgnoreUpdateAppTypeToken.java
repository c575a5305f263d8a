package com.brarofen.shared_storage;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson's type of the stored lines of AppIgnoreUpdateStorage.
 */
final class IgnoreUpdateAppTypeToken extends TypeToken<List<AppIgnoreUpdateStorage.IgnoreUpdateApp>> {
  IgnoreUpdateAppTypeToken(AppIgnoreUpdateStorage storage) {
  }
}
