package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;
import com.brarofen.utils.ListenerList;

/**
 * Runs one notification on the main thread for every listener of a type.
 */
final class ListenerNotifier implements Runnable {

  private final ListenerList<ChangeListener> listenerList;
  private final MultimediaManager.ListenerCallback callback;

  ListenerNotifier(MultimediaManager manager, ListenerList<ChangeListener> listenerList,
      MultimediaManager.ListenerCallback callback) {
    this.listenerList = listenerList;
    this.callback = callback;
  }

  @Override
  public void run() {
    for (ChangeListener listener : listenerList.getListeners()) {
      callback.accept(listener);
    }
  }
}
