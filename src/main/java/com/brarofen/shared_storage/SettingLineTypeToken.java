package com.brarofen.shared_storage;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson's type of the stored lines of SharedSettings.
 */
final class SettingLineTypeToken extends TypeToken<List<SharedSettings.SettingLine>> {
  SettingLineTypeToken(SharedSettings settings) {
  }
}
