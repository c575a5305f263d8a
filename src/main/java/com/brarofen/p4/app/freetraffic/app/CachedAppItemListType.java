package com.brarofen.p4.app.freetraffic.app;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The stored type of the cached apps, for reading them back from the preferences.
 */
final class CachedAppItemListType extends TypeToken<List<CachedAppsListHelper.CachedAppItem>> {

  CachedAppItemListType(CachedAppsListHelper helper) {
  }
}
