package com.brarofen.p4.search.manage;

import android.content.Context;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.lbs.LocationFix;
import com.brarofen.lbs.Locator;

import java.util.UUID;

/**
 * State shared by the searches of one search session: the session id that the search API
 * groups them by, and the device's location (asked for once when searching begins). A session
 * ends with {@link #release}; the next search starts a new one.
 */
public final class SearchManager {

  private static final long LOCATION_TIMEOUT_MS = 10000;

  private static SearchManager instance;

  private String searchSession;
  private Locator locator;
  private volatile LocationFix location;

  private SearchManager() {
  }

  public static synchronized SearchManager getInstance() {
    if (instance == null) {
      instance = new SearchManager();
    }
    return instance;
  }

  /**
   * Starts looking up the location for the coming searches.
   */
  public synchronized void prepare() {
    Context context = GlobalConfig.getAppContext();
    if (locator != null || context == null) {
      return;
    }
    locator = new Locator();
    locator.init(context);
    locator.setListener(new Locator.UpdateListener() {
      @Override
      public void onLocationUpdate(LocationFix fix) {
        location = fix;
      }

      @Override
      public void onFinalLocation(LocationFix finalLocation) {
        if (finalLocation != null) {
          location = finalLocation;
        }
      }
    });
    locator.start(LOCATION_TIMEOUT_MS);
  }

  /**
   * The current session's id; the first call of a session makes it.
   */
  public synchronized String getSearchSession() {
    if (searchSession == null) {
      searchSession = UUID.randomUUID().toString();
    }
    return searchSession;
  }

  public String getSessionId() {
    return getSearchSession();
  }

  /**
   * The last location found, or null.
   */
  public LocationFix getLocation() {
    return location;
  }

  /**
   * Ends the session and stops the location lookup.
   */
  public synchronized void release() {
    searchSession = null;
    if (locator != null) {
      locator.release();
      locator = null;
    }
  }
}
