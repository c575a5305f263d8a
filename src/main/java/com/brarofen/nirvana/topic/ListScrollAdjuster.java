package com.brarofen.nirvana.topic;

import android.widget.AbsListView;

/**
 * Finishes a scroll that stopped half way over the cover: the list glides on until the cover's
 * bottom meets the action bar.
 */
final class ListScrollAdjuster implements Runnable {

  private static final int DURATION = 300;

  private final TopicListViewScrollListener listener;
  private final int distance;
  private final AbsListView listView;

  ListScrollAdjuster(TopicListViewScrollListener listener, int distance, AbsListView listView) {
    this.listener = listener;
    this.distance = distance;
    this.listView = listView;
  }

  @Override
  public void run() {
    listView.smoothScrollBy(distance, DURATION);
  }
}
