package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;

import java.util.List;

/**
 * Tells a listener of the history rows that were rewritten.
 */
final class HistoryUpdatedCallback implements MultimediaManager.ListenerCallback {

  private final List<Long> historyIds;

  HistoryUpdatedCallback(MultimediaManager manager, List<Long> historyIds) {
    this.historyIds = historyIds;
  }

  @Override
  public void accept(ChangeListener listener) {
    listener.onUpdated(historyIds);
  }
}
