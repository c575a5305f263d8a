package com.brarofen.logv3.toolkit.cardshow;

import android.support.v7.widget.RecyclerView;

/**
 * Whether the cards of a RecyclerView are being tracked.
 */
class RecyclerCardShowTracker {

  private boolean tracking;

  void startTracking(RecyclerView recyclerView) {
    tracking = true;
  }

  void stopTracking() {
    tracking = false;
  }
}
