package com.brarofen.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listeners that can be added and removed while they are being called: every walk goes over a copy
 * taken when it starts.
 */
public class ListenerList<T> {

  private final List<T> listeners = new ArrayList<T>();

  public synchronized void add(T listener) {
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public synchronized void remove(T listener) {
    listeners.remove(listener);
  }

  public synchronized int size() {
    return listeners.size();
  }

  /** A copy of the listeners of this moment. */
  public synchronized List<T> getListeners() {
    return Collections.unmodifiableList(new ArrayList<T>(listeners));
  }

  public ListenerIterator<T> iterate() {
    return new ListenerIterator<T>(getListeners());
  }

  public ListenerIterator<T> iterator() {
    return iterate();
  }

  public Cursor<T> cursor() {
    return new Cursor<T>(getListeners());
  }

  public Snapshot<T> snapshot() {
    return new Snapshot<T>(getListeners());
  }

  /** Walks a copy of the listeners; next() gives null after the last one. */
  public static class ListenerIterator<T> {
    private final List<T> items;
    private int position;

    ListenerIterator(List<T> items) {
      this.items = items;
    }

    public T next() {
      return position < items.size() ? items.get(position++) : null;
    }

    public List<T> getListeners() {
      return items;
    }
  }

  public static class Cursor<T> extends ListenerIterator<T> {
    Cursor(List<T> items) {
      super(items);
    }
  }

  /** The listeners of one moment, to be called later, for example on the main thread. */
  public static class Snapshot<T> extends ListenerIterator<T> {
    Snapshot(List<T> items) {
      super(items);
    }
  }
}
