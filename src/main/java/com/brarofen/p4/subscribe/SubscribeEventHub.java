package com.brarofen.p4.subscribe;

import com.brarofen.p4.subscribe.core.SubscribeInfo;
import com.brarofen.p4.subscribe.core.SubscribeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the feed screens that the user's subscriptions changed (a publisher added or removed),
 * so what they show from the subscribe feed is out of date. Listeners are called on the main
 * thread.
 */
public final class SubscribeEventHub implements SubscribeManager.SubscribeStateListener {

  /** Hears that the subscriptions changed. */
  public interface SubscribeChangeListener {
    void onSubscribeChanged(SubscribeInfo info);
  }

  private static SubscribeEventHub instance;

  private final List<SubscribeChangeListener> listeners = new ArrayList<SubscribeChangeListener>();

  private SubscribeEventHub() {
  }

  public static synchronized SubscribeEventHub getInstance() {
    if (instance == null) {
      instance = new SubscribeEventHub();
      SubscribeManager.getInstance().addListener(instance);
    }
    return instance;
  }

  public synchronized void addListener(SubscribeChangeListener listener) {
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public synchronized void removeListener(SubscribeChangeListener listener) {
    listeners.remove(listener);
  }

  private void notifyChanged(SubscribeInfo info) {
    List<SubscribeChangeListener> copy;
    synchronized (this) {
      copy = new ArrayList<SubscribeChangeListener>(listeners);
    }
    for (SubscribeChangeListener listener : copy) {
      listener.onSubscribeChanged(info);
    }
  }

  @Override
  public void onPublisherAdded(SubscribeInfo info) {
    notifyChanged(info);
  }

  @Override
  public void onPublisherRemoved(SubscribeInfo info) {
    notifyChanged(info);
  }

  @Override
  public void onSyncStarted(SubscribeInfo info) {
  }

  @Override
  public void onSyncFinished(SubscribeInfo info) {
  }
}
