package com.brarofen.p4.subscribe.core;

import android.os.Handler;
import android.os.Looper;

import com.brarofen.p4.subscribe.http.model.SubscribeChangedEvent;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.p4.subscribe.task.SubscribeTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the screens when publishers are subscribed or unsubscribed. Listeners are called on the
 * main thread.
 */
public final class SubscribeManager {

  private static SubscribeManager instance;

  /**
   * Hears of subscription changes.
   */
  public interface SubscribeStateListener {
    void onPublisherAdded(SubscribeInfo info);

    void onPublisherRemoved(SubscribeInfo info);

    void onSyncStarted(SubscribeInfo info);

    void onSyncFinished(SubscribeInfo info);
  }

  private final List<SubscribeStateListener> listeners = new ArrayList<SubscribeStateListener>();
  private final Handler handler = new Handler(Looper.getMainLooper());

  private SubscribeManager() {}

  public static synchronized SubscribeManager getInstance() {
    if (instance == null) {
      instance = new SubscribeManager();
    }
    return instance;
  }

  public void addListener(SubscribeStateListener listener) {
    synchronized (listeners) {
      if (listener != null && !listeners.contains(listener)) {
        listeners.add(listener);
      }
    }
  }

  public void registerListener(SubscribeStateListener listener) {
    addListener(listener);
  }

  public void addStateListener(SubscribeStateListener listener) {
    addListener(listener);
  }

  public void removeListener(SubscribeStateListener listener) {
    synchronized (listeners) {
      listeners.remove(listener);
    }
  }

  /**
   * Posts publishers subscribed together: each, with the event's source, is sent to the subscribe
   * server, and the listeners hear of its start and of its end.
   */
  public void post(SubscribeChangedEvent event) {
    for (SubscribePublisher publisher : event.getPublishers()) {
      publisher.setSource(event.getSource());
      SubscribeTask.createSubscribeAction(publisher).execute();
    }
  }

  /**
   * Tells the listeners that a subscription is being changed (started true), or that it was
   * (started false) and whether the publisher is now subscribed.
   */
  public void notifyStateChanged(final SubscribeInfo info, final boolean started,
      final boolean subscribed) {
    for (final SubscribeStateListener listener : copyListeners()) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          if (started) {
            listener.onSyncStarted(info);
            return;
          }
          listener.onSyncFinished(info);
          if (subscribed) {
            listener.onPublisherAdded(info);
          } else {
            listener.onPublisherRemoved(info);
          }
        }
      });
    }
  }

  private List<SubscribeStateListener> copyListeners() {
    synchronized (listeners) {
      return new ArrayList<SubscribeStateListener>(listeners);
    }
  }
}
