package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;

/**
 * Tells a listener of a new history row: the history list changed.
 */
final class HistoryInsertedCallback implements MultimediaManager.ListenerCallback {

  private final long historyId;

  HistoryInsertedCallback(MultimediaManager manager, long historyId) {
    this.historyId = historyId;
  }

  @Override
  public void accept(ChangeListener listener) {
    listener.onChanged();
  }
}
