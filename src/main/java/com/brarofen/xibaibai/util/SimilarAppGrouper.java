package com.brarofen.xibaibai.util;

import android.text.TextUtils;

import com.brarofen.xibaibai.model.http.SimilarGroup;
import com.brarofen.xibaibai.model.http.WashApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the apps that stand more than once among the given ones: the same name under another
 * package.
 */
public final class SimilarAppGrouper {

  private SimilarAppGrouper() {}

  /**
   * The group of each app that shares its name with another, by package name; apps with a name of
   * their own, or none, have no entry.
   */
  public static Map<String, SimilarGroup> findSimilarGroups(List<WashApp> apps) {
    Map<String, SimilarGroup> byTitle = new HashMap<String, SimilarGroup>();
    for (WashApp app : apps) {
      if (TextUtils.isEmpty(app.getTitle())) {
        continue;
      }
      SimilarGroup group = byTitle.get(app.getTitle());
      if (group == null) {
        group = new SimilarGroup();
        byTitle.put(app.getTitle(), group);
      }
      group.getApps().add(app);
    }
    Map<String, SimilarGroup> groups = new HashMap<String, SimilarGroup>();
    for (SimilarGroup group : byTitle.values()) {
      if (group.getApps().size() > 1) {
        for (WashApp app : group.getApps()) {
          groups.put(app.getPackageName(), group);
        }
      }
    }
    return groups;
  }
}
