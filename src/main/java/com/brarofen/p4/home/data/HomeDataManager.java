package com.brarofen.p4.home.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners of the home page's data, such as the cover's image view.
 */
public final class HomeDataManager {

  /**
   * Told when the home page's data changes.
   */
  public interface Listener {
    void onHomeDataChanged();
  }

  private static HomeDataManager instance;

  private final List<Listener> listeners = new ArrayList<Listener>();

  private HomeDataManager() {
  }

  public static synchronized HomeDataManager getInstance() {
    if (instance == null) {
      instance = new HomeDataManager();
    }
    return instance;
  }

  public synchronized void addListener(Listener listener) {
    listeners.add(listener);
  }

  public synchronized void removeListener(Listener listener) {
    listeners.remove(listener);
  }
}
