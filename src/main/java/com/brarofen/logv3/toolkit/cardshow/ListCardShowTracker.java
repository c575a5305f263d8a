package com.brarofen.logv3.toolkit.cardshow;

import android.view.View;
import android.widget.AbsListView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Remembers which card views of a list were shown since tracking started, so that a card is
 * logged once until its view is recycled.
 */
class ListCardShowTracker {

  private final Set<View> shownViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
  private boolean tracking;

  void startTracking(AbsListView listView) {
    tracking = true;
  }

  void stopTracking() {
    tracking = false;
    shownViews.clear();
  }

  /**
   * True when the card is to be logged: tracking is on and the view was not shown before.
   */
  boolean onCardShow(View cardView) {
    return tracking && shownViews.add(cardView);
  }

  void onCardRecycled(View cardView) {
    shownViews.remove(cardView);
  }
}
