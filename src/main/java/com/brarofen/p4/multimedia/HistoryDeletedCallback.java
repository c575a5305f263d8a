package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;

import java.util.Collections;

/**
 * Tells a listener of the deleted history row.
 */
final class HistoryDeletedCallback implements MultimediaManager.ListenerCallback {

  private final long historyId;

  HistoryDeletedCallback(MultimediaManager manager, long historyId) {
    this.historyId = historyId;
  }

  @Override
  public void accept(ChangeListener listener) {
    listener.onDeleted(Collections.singletonList(historyId));
  }
}
