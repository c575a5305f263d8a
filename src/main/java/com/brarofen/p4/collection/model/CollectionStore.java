package com.brarofen.p4.collection.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * How many items the user has collected, as last loaded.
 */
public final class CollectionStore {

  /** Told the new number of collected items. */
  public interface Listener {
    void onCollectionChanged(int count);
  }

  private static CollectionStore instance;

  private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
  private int count;

  public static synchronized CollectionStore getInstance() {
    if (instance == null) {
      instance = new CollectionStore();
    }
    return instance;
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
    for (Listener listener : listeners) {
      listener.onCollectionChanged(count);
    }
  }
}
