/*
 * Keeps in-app search state: operation results and pending app-info entries are persisted in two
 * preference stores, while a per-package search counter lives only in memory. A single lazily
 * created instance registers an install listener built with itself. When onAppInstalled is given
 * an installed app with a stored pending entry and a new enough version, it logs the open, runs a
 * SearchAppInfoTask and deletes the entry. saveAppInfo must run before the matching install for
 * that launch to happen. The static helpers take the manager explicitly so callers outside the
 * instance can reach its preference stores.
 */
package com.brarofen.p4.search.manage;

import com.brarofen.appmanager.AppInstallListener;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.Preferences;
import com.brarofen.base.utils.SharePrefSubmitor;
import com.brarofen.logv3.model.packages.ConsumptionEvent;
import com.brarofen.logv3.model.packages.OpenTypePackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.search.task.SearchAppInfoTask;
import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.brarofen.p4.search.model.InAppSearchResult;
import com.brarofen.p4.search.model.SearchItem;
import com.brarofen.p4.search.utils.SearchLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class InAppSearchManager {

  private static InAppSearchManager instance;
  /**
   * Static and never persisted, so counts reset with the process and are shared by every caller.
   */
  private static Map<String, Integer> searchCounts = new HashMap<String, Integer>();
  /**
   * Initialized before the constructor body runs, so the listener registered there is already set.
   */
  private AppInstallListener appListener = new AppInstallListenerImpl(this);

  /**
   * Stores InAppSearchResult objects keyed by operation id.
   */
  Preferences operationPrefs = Preferences.getById(PhoenixApplication.getAppContext(), "pref_in_app_operations");
  /**
   * Stores SearchAppInfoTitleWrapper entries keyed by package name until that package is
   * installed.
   */
  Preferences titleWrapperPrefs = Preferences.getById(PhoenixApplication.getAppContext(), "pref_ias_op_search_app_info_title_wrapper");

  private InAppSearchManager() {
    AppManager.getInstance().addListener(appListener);
  }

  /**
   * Synchronized so concurrent first calls create one instance and register one listener.
   */
  public static synchronized InAppSearchManager getInstance() {
    if (instance == null) {
      instance = new InAppSearchManager();
    }
    return instance;
  }

  static InAppSearchResult loadResult(InAppSearchManager manager, String operationId) {
    // Returns null when nothing is stored under operationId.
    return manager.operationPrefs.getObject(operationId, InAppSearchResult.class, null);
  }

  // Opens the pending in-app search intent once a new enough version of the app is installed.
  static void onAppInstalled(InAppSearchManager manager, LocalAppInfo info) {
    String packageName = info.getPackageName();
    SearchAppInfoTitleWrapper wrapper = manager.titleWrapperPrefs.getObject(packageName,
        SearchAppInfoTitleWrapper.class, null);
    if (wrapper != null) {
      BaseSearchResultItem.SearchAppInfo searchAppInfo = wrapper.searchAppInfo;
      // Example: a stored minVersion of 120 with an installed versionCode of 119 leaves the entry
      // in place so a later upgrade can still trigger it; 120 or above proceeds.
      if (info.getVersionCode() >= searchAppInfo.getIntentInfo().minVersion) {
        SearchLogger.logConsumption(info.getPackageName(), info.getTitle(), wrapper.title,
            searchAppInfo.getIntentInfo().intent, OpenTypePackage.OpenType.IAS_APP, "installed",
            ConsumptionEvent.Type.OPEN);
        new SearchAppInfoTask(PhoenixApplication.getAppContext(), searchAppInfo).execute();
        // Removing the entry after the launch makes each saved entry fire at most once.
        SharePrefSubmitor.submit(manager.titleWrapperPrefs.edit().remove(packageName));
      }
    }
  }

  public static void saveAppInfo(String packageName, SearchItem searchItem,
      String operationId) {
    // Other SearchItem kinds are ignored and nothing is stored for them.
    if (searchItem instanceof BaseSearchResultItem.SearchAppInfo) {
      InAppSearchManager instance = InAppSearchManager.getInstance();
      // The operation id goes into the wrapper's title field, which onAppInstalled later passes to
      // the consumption log; a second save for the same package replaces the first.
      SearchAppInfoTitleWrapper wrapper = new SearchAppInfoTitleWrapper(
          (BaseSearchResultItem.SearchAppInfo) searchItem, operationId);
      SharePrefSubmitor.submit(instance.titleWrapperPrefs.edit()
          .putObject(packageName, wrapper));
    }
  }

  static void removeResult(InAppSearchManager manager, String operationId) {
    SharePrefSubmitor.submit(manager.operationPrefs.edit().remove(operationId));
  }

  public static void incrementCount(String packageName) {
    Integer searchCount = searchCounts.get(packageName);
    if (searchCount != null) {
      searchCount = searchCount + 1;
    } else {
      searchCount = 1;
    }
    searchCounts.put(packageName, searchCount);
  }

  /**
   * False for a package never counted; counts start at 1 and only grow, so any increment makes
   * this true.
   */
  public static boolean hasSearchCount(String packageName) {
    Integer i = searchCounts.get(packageName);
    return (i != null && i != 0);
  }

  /**
   * Overwrites any result already stored under the same operation id; loadResult reads it back and
   * removeResult deletes it.
   */
  public final void saveResult(String operationId, InAppSearchResult result) {
    SharePrefSubmitor.submit(operationPrefs.edit()
        .putObject(operationId, result));
  }

  public static class SearchAppInfoTitleWrapper implements Serializable {
    public BaseSearchResultItem.SearchAppInfo searchAppInfo;
    public String title;

    public SearchAppInfoTitleWrapper(BaseSearchResultItem.SearchAppInfo searchAppInfo, String title) {
      this.searchAppInfo = searchAppInfo;
      this.title = title;
    }
  }
}
